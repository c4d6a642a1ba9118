/*
 * Entry point for ad loading. load first calls wq.c with the context, then either hands an
 * AdLoadTask to the le0.b executor or does the same p70 construction and b call inline on the
 * caller's thread.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.internal.ads.le0;
import com.google.android.gms.internal.ads.p70;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.wq;

import adrequest.AdOptions;
import adrequest.AdRequest;

import adclient.AdProvider;
import adclient.AdServices;

public class AdLoader {
    private final AdProvider provider;

    public AdLoader(AdProvider adSource) {
        this.provider = adSource;
    }

    public static void load(Context context, AdRequest adRequest, AdOptions loaderOptions, AdListener onLoadListener) {
        wq.c(context);
        // Both flags must be true to use the executor; because && short-circuits, the AdServices
        // flag is read only when ps.k.e() is true.
        if (ps.k.e().booleanValue() && AdServices.getInstance().getFlag(wq.w9)) {
            le0.b.execute(new AdLoadTask(context, adRequest, loaderOptions, onLoadListener));
        } else {
            new p70(context, adRequest, loaderOptions == null ? null : loaderOptions.getParams()).b(onLoadListener);
        }
    }

    public String getAdUnitId() {
        return provider.getAdUnitId();
    }
}
