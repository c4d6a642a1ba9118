/*
 * Runnable wrapper for one ad load. It keeps the context, request, options and listener it was
 * built with, and run() builds a p70 from them and calls its b with the listener. It passes null
 * params when the options are null.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.internal.ads.p70;

import adrequest.AdOptions;
import adrequest.AdRequest;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final AdOptions config;
    public final AdListener listener;

    public AdLoadTask(Context context, AdRequest adSource, AdOptions loaderSpec, AdListener adLoadListener) {
        this.context = context;
        this.request = adSource;
        this.config = loaderSpec;
        this.listener = adLoadListener;
    }

    @Override
    public final void run() {
        new p70(this.context, this.request, this.config == null ? null : this.config.getParams()).b(this.listener);
    }
}
