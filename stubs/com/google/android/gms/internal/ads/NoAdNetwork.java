// Stand-in for the Google Mobile Ads SDK (not served here): the one load failure. No ad network: every load fails, reported later on the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public final class NoAdNetwork {
    public static final int CODE = 3;
    public static final String MESSAGE = "No ad network";

    private NoAdNetwork() {
    }

    public static LoadAdError error() {
        return new LoadAdError(CODE, MESSAGE);
    }

    // Runs the delivery later on the main thread, never inside the load call.
    public static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
