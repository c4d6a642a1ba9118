// Stand-in for the Google Mobile Ads SDK (not served here): pairs an em1 with the executor it runs on.
package com.google.android.gms.internal.ads;

public class w81 {
    private final em1 value;
    private final ab3 executor;

    public w81(em1 value, ab3 executor) {
        this.value = value;
        this.executor = executor;
    }
}
