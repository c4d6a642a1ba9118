// Stand-in for the Google Mobile Ads SDK (not served here): the exception reporter. Reports to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class w70 {
    private static final w70 INSTANCE = new w70();

    private w70() {
    }

    public static w70 c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable error, String label) {
        Log.e("Ads", label, error);
    }
}
