/*
 * When run, calls hw() on the held object's a_5 field, or does nothing if that field is null.
 */
package com.google.android.gms.internal;

final class ll implements Runnable {
    private le a;

    ll(le outer) {
        this.a = outer;
    }

    @Override
    public final void run() {
        if (this.a.a_5 != null) {
            this.a.a_5.hw();
        }
    }
}
