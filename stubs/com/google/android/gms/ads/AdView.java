// Stand-in for the Google Mobile Ads SDK (not served here): the banner view. No ad network: every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.ads.NoAdNetwork;

public class AdView extends View {
    private volatile AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Loads the banner: the failure is posted, and goes to the listener set at delivery time.
    public void loadAd(AdRequest request) {
        NoAdNetwork.post(() -> {
            AdListener current = listener;
            if (current != null) {
                current.onAdFailedToLoad(NoAdNetwork.error());
            }
        });
    }
}
