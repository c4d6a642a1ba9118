// Stand-in for the Google Mobile Ads SDK (not served here): a value made by fm1.
package com.google.android.gms.internal.ads;

public class em1 {
}
