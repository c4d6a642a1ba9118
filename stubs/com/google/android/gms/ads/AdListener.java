// Stand-in for the Google Mobile Ads SDK (not served here): the ad listener. No ad network: only failures arrive.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
