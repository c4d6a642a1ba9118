// Stand-in for the Google Mobile Ads SDK (not served here): the scheduled disconnect of ll.
package com.google.android.gms.internal.ads;

final class hl implements Runnable {
    private final ll connector;

    hl(ll connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        ll.h(connector);
    }
}
