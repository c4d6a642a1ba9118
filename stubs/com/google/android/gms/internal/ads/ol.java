// Stand-in for the Google Mobile Ads SDK (not served here): the cache service connection. The service cannot be reached here: every connect fails.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ol extends j2.c_2 {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Handler handler;
    private final j2.c_2.a_2 connectionCallbacks;
    private final j2.c_2.b_2 failedListener;
    private volatile int state = DISCONNECTED;
    private volatile rl service;

    public ol(Context context, Looper looper, j2.c_2.a_2 connectionCallbacks, j2.c_2.b_2 failedListener) {
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    // Connects: the failure is posted to the looper, unless l() came first.
    public void q() {
        state = CONNECTING;
        handler.post(() -> {
            if (state != CONNECTING) {
                return;
            }
            state = DISCONNECTED;
            if (failedListener != null) {
                failedListener.onConnectionFailed();
            }
        });
    }

    public boolean a() {
        return state == CONNECTED;
    }

    public boolean f() {
        return state == CONNECTING;
    }

    public boolean j0() {
        return state == CONNECTED;
    }

    public void l() {
        state = DISCONNECTED;
        service = null;
    }

    // The connected service, for the connection callbacks; null unless connected.
    public rl getService() {
        return state == CONNECTED ? service : null;
    }
}
