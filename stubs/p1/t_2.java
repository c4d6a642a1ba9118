// Stand-in for the Google Mobile Ads SDK (not served here): the main thread runner.
package p1;

import android.os.Handler;
import android.os.Looper;

public class t_2 {
    private static final t_2 INSTANCE = new t_2();

    private t_2() {
    }

    public static t_2 v() {
        return INSTANCE;
    }

    public static t_2 d() {
        return INSTANCE;
    }

    public Looper b() {
        return Looper.getMainLooper();
    }

    public void c(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
