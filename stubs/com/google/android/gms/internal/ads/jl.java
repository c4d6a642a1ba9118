// Stand-in for the Google Mobile Ads SDK (not served here): on connection, stores the service in ll.
package com.google.android.gms.internal.ads;

final class jl implements j2.c_2.a_2 {
    private final ll connector;

    jl(ll connector) {
        this.connector = connector;
    }

    @Override
    public void onConnected() {
        synchronized (ll.e(connector)) {
            ol connection = ll.c(connector);
            ll.k(connector, connection == null ? null : connection.getService());
        }
    }
}
