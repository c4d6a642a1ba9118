// Stand-in for the Google Mobile Ads SDK (not served here): the cache service.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface rl extends IInterface {
    long i4(pl request) throws RemoteException;

    ml L5(pl request) throws RemoteException;

    ml r4(pl request) throws RemoteException;
}
