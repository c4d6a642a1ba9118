// Stand-in for the Google Mobile Ads SDK (not served here): the cache service client. There are no Google Play services here: every connect fails.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public class ol extends BaseGmsClient<rl> {
    private static final int SERVICE_ID = 123;

    public ol(Context context, Looper looper, BaseConnectionCallbacks connectionCallbacks,
              BaseOnConnectionFailedListener failedListener) {
        super(context, looper, SERVICE_ID, connectionCallbacks, failedListener, null);
    }

    @Override
    protected rl createServiceInterface(IBinder binder) {
        return (rl) binder.queryLocalInterface(getServiceDescriptor());
    }

    @Override
    protected String getServiceDescriptor() {
        return rl.class.getName();
    }

    @Override
    protected String getStartServiceAction() {
        return ol.class.getName();
    }

    public boolean j0() {
        return isConnected();
    }
}
