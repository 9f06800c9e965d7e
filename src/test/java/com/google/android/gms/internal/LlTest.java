/*
 * Runs ll against an le whose listener is first null, then set, and checks the listener ran
 * exactly once.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LlTest {
    @Test
    public void runCallsTheListenerOnlyWhenSet() {
        le outer = new le();
        // This run has no listener set; it must not throw and must not count as a call.
        new ll(outer).run();
        int[] calls = {0};
        outer.a_5 = () -> calls[0]++;
        new ll(outer).run();
        assertEquals(1, calls[0]);
    }
}
