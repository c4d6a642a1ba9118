// Stand-in for the Google Mobile Ads SDK (not served here): the rewarded ad load callback. No ad network: only failures arrive.
package app.ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
