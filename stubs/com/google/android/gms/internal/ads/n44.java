// Stand-in for the Google Mobile Ads SDK (not served here): a null check.
package com.google.android.gms.internal.ads;

public class n44 {

    private n44() {
    }

    public static <T> T b(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
