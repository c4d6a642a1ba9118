// Stand-in for the Google Mobile Ads SDK (not served here): the background executor. Not final, so it can be swapped.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class le0 {
    public static Executor b = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        return thread;
    });

    private le0() {
    }
}
