// Stand-in for the Google Mobile Ads SDK (not served here): reads flags, the same values FlagReader gives.
package adclient;

import com.google.android.gms.internal.ads.FlagReader;
import com.google.android.gms.internal.ads.oq;

public class AdServices {
    private static final AdServices INSTANCE = new AdServices();

    private AdServices() {
    }

    public static AdServices getInstance() {
        return INSTANCE;
    }

    public boolean getFlag(oq<?> flag) {
        return Boolean.TRUE.equals(FlagReader.getInstance().read(flag));
    }
}
