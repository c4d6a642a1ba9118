// Stand-in for the Google Mobile Ads SDK (not served here): the listener of AdLoader loads.
package app.ads3;

public abstract class AdListener extends com.google.android.gms.ads.AdListener {
}
