// Stand-in for the Google Mobile Ads SDK (not served here): an ad request holding its request data, and its builder.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle data = new Bundle();

    public AdRequest() {
    }

    public Bundle a() {
        return data;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
