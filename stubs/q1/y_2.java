// Stand-in for the Google Mobile Ads SDK (not served here): the flag reader.
package q1;

import com.google.android.gms.internal.ads.oq;

public class y_2 {
    private static final y_2 INSTANCE = new y_2();

    private y_2() {
    }

    public static y_2 c() {
        return INSTANCE;
    }

    public Object b(oq<?> flag) {
        return flag.e();
    }
}
