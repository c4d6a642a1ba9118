// Stand-in for the Google Mobile Ads SDK (not served here): a value factory.
package com.google.android.gms.internal.ads;

public interface e44 {
    Object b();
}
