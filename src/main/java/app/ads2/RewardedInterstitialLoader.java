/*
 * Loads a rewarded interstitial ad when run, passing adRequest.a() and the given callback to jb0.d
 * for this context and ad unit. An IllegalStateException from that call does not escape run; it is
 * caught and handed, with the label "RewardedInterstitialAd.load", to w70.c(context).a.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.jb0;
import com.google.android.gms.internal.ads.w70;

/**
 * All four fields are fixed at construction, so every run of one loader uses the same context,
 * unit, request and callback.
 */
public final class RewardedInterstitialLoader implements Runnable {
    public final Context context;

    public final String adUnitId;

    public final AdRequest adRequest;

    public final AdLoadCallback loadCallback;

    public RewardedInterstitialLoader(Context context, String adUnitId, AdRequest adRequest, AdLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }

    public final void run() {
        try {
            new jb0(context, adUnitId).d(adRequest.a(), loadCallback);
        } catch (IllegalStateException illegalStateException) {
            w70.c(context).a(illegalStateException, "RewardedInterstitialAd.load");
        }
    }
}
