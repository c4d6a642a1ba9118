// Stand-in for the Google Mobile Ads SDK (not served here): on failure, clears the service and the connection in ll.
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

final class kl implements BaseGmsClient.BaseOnConnectionFailedListener {
    private final ll connector;

    kl(ll connector) {
        this.connector = connector;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        synchronized (ll.e(connector)) {
            ll.k(connector, null);
            ll.f(connector, ll.c(connector));
        }
    }
}
