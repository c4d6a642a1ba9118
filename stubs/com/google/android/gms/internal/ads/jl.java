// Stand-in for the Google Mobile Ads SDK (not served here): on connection, stores the service in ll; on suspension, drops it.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.internal.BaseGmsClient;

final class jl implements BaseGmsClient.BaseConnectionCallbacks {
    private final ll connector;

    jl(ll connector) {
        this.connector = connector;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        synchronized (ll.e(connector)) {
            ol connection = ll.c(connector);
            try {
                ll.k(connector, connection == null ? null : connection.getService());
            } catch (DeadObjectException e) {
                ll.k(connector, null);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        synchronized (ll.e(connector)) {
            ll.k(connector, null);
        }
    }
}
