// Stand-in for the ad library's internal class that ll runs against: just the listener field.
package com.google.android.gms.internal;

public class le {
    public Listener a_5;

    public interface Listener {
        void hw();
    }
}
