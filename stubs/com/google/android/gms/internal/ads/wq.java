// Stand-in for the Google Mobile Ads SDK (not served here): the flags. All off; O3 is a delay in milliseconds.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class wq {
    public static final oq<Boolean> w9 = new oq<>(false);
    public static final oq<Boolean> M3 = new oq<>(false);
    public static final oq<Boolean> L3 = new oq<>(false);
    public static final oq<Boolean> N3 = new oq<>(false);
    public static final oq<Boolean> w4 = new oq<>(false);
    public static final oq<Long> O3 = new oq<>(10000L);

    private wq() {
    }

    // The flags need no set-up.
    public static void c(Context context) {
    }
}
