// Stand-in for the Google Mobile Ads SDK (not served here): the flag reader.
package com.google.android.gms.internal.ads;

public class FlagReader {
    private static final FlagReader INSTANCE = new FlagReader();

    private FlagReader() {
    }

    public static FlagReader getInstance() {
        return INSTANCE;
    }

    public <T> T read(oq<T> flag) {
        return flag.e();
    }
}
