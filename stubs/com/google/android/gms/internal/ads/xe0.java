// Stand-in for the Google Mobile Ads SDK (not served here): error logging.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class xe0 {

    private xe0() {
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
