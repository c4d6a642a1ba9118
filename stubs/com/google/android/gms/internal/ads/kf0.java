// Stand-in for the Google Mobile Ads SDK (not served here): the scheduler and an executor that hands tasks to le0.b. Not final, so they can be swapped.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class kf0 {
    public static ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();

    public static ab3 a = task -> le0.b.execute(task);

    private kf0() {
    }
}
