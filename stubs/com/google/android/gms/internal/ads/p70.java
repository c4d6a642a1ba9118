// Stand-in for the Google Mobile Ads SDK (not served here): the AdLoader load. No ad network: every load fails.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import adrequest.AdRequest;
import app.ads3.AdListener;

public class p70 {

    public p70(Context context, AdRequest request, Bundle params) {
    }

    public void b(AdListener listener) {
        NoAdNetwork.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NoAdNetwork.error());
            }
        });
    }
}
