// Stand-in for the Google Mobile Ads SDK (not served here): initialisation. Nothing to set up, so it is done at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void a(Context context, o1.c_2 listener) {
        if (listener != null) {
            listener.a(new o1.b_2());
        }
    }
}
