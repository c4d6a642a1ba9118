// Stand-in for the Google Mobile Ads SDK (not served here): the main thread runner.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static final MainThread INSTANCE = new MainThread();

    private MainThread() {
    }

    public static MainThread getInstance() {
        return INSTANCE;
    }

    public Looper getLooper() {
        return Looper.getMainLooper();
    }

    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
