// Stand-in for the Google Mobile Ads SDK (not served here): a cache service response.
package com.google.android.gms.internal.ads;

public class ml {
}
