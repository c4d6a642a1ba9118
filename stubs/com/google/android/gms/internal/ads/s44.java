// Stand-in for the Google Mobile Ads SDK (not served here): a provider.
package com.google.android.gms.internal.ads;

public interface s44 {
}
