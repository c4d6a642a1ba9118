// Stand-in for the Google Mobile Ads SDK (not served here): load options, the request data and params of a load.
package adrequest;

import android.os.Bundle;

public class AdOptions {
    private final Bundle requestData = new Bundle();
    private final Bundle params = new Bundle();

    public Bundle getRequestData() {
        return requestData;
    }

    public Bundle getParams() {
        return params;
    }
}
