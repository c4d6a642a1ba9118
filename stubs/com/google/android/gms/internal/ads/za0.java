// Stand-in for the Google Mobile Ads SDK (not served here): the rewarded ad loader. No ad network: every load fails.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import app.ads.AdLoadCallback;

public class za0 {

    public za0(Context context, String adUnitId) {
    }

    public void d(Bundle requestData, AdLoadCallback callback) {
        NoAdNetwork.post(() -> {
            if (callback != null) {
                callback.onAdFailedToLoad(NoAdNetwork.error());
            }
        });
    }
}
