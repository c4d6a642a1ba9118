// Stand-in for the Google Mobile Ads SDK (not served here): on failure, clears the service and the connection in ll.
package com.google.android.gms.internal.ads;

final class kl implements j2.c_2.b_2 {
    private final ll connector;

    kl(ll connector) {
        this.connector = connector;
    }

    @Override
    public void onConnectionFailed() {
        synchronized (ll.e(connector)) {
            ll.k(connector, null);
            ll.f(connector, ll.c(connector));
        }
    }
}
