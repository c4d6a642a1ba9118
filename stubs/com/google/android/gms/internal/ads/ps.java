// Stand-in for the Google Mobile Ads SDK (not served here): a flag read by AdLoader.
package com.google.android.gms.internal.ads;

public class ps {
    public static final oq<Boolean> k = new oq<>(false);

    private ps() {
    }
}
