// Stand-in for the Google Mobile Ads SDK (not served here): an executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface ab3 extends Executor {
}
