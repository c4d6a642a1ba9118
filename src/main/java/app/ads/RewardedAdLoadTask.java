/*
 * Runs a rewarded ad load as a Runnable: run builds a za0 from the stored context and ad unit id,
 * then calls d on it with the request data and the callback, so all four fields must be set before
 * run executes.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.w70;
import com.google.android.gms.internal.ads.za0;

import adrequest.AdOptions;

public final class RewardedAdLoadTask implements Runnable{
    public final Context context;
    public final String adUnitId;
    public final AdOptions request;
    public final AdLoadCallback callback;

    public RewardedAdLoadTask(Context context, String adUnitId, AdOptions request, AdLoadCallback callback) {
        this.context=context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            za0 adLoader = new za0(context, adUnitId);
            adLoader.d(request.getRequestData(), callback);
        }catch (IllegalStateException ex){
            // Catching here keeps an IllegalStateException from escaping run and reaching whatever
            // thread executes the task; it is passed on with the tag "RewardedAd.load".
            w70.c(context).a(ex, "RewardedAd.load");
        }
    }

}
