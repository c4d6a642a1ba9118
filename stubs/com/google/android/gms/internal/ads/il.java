// Stand-in for the Google Mobile Ads SDK (not served here): the connect task of ll.
package com.google.android.gms.internal.ads;

final class il implements Runnable {
    private final ll connector;

    il(ll connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        ll.g(connector);
    }
}
