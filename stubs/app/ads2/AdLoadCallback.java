// Stand-in for the Google Mobile Ads SDK (not served here): the rewarded interstitial load callback. No ad network: only failures arrive.
package app.ads2;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
