// Stand-in for the Google Mobile Ads SDK (not served here): the provider of em1.
package com.google.android.gms.internal.ads;

public class fm1 implements s44 {

    public em1 b() {
        return new em1();
    }
}
