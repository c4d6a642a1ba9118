/*
 * Helpers let subclass screens find an AdView in their layout by id and load it with OmniApp's
 * shared options. setAdListener reaches only the top view, so loadTopAd must run first.
 */
package app.ui.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.sollevo.thekjvbible.OmniApp;

public abstract class AdFragment extends BaseFragment {

    private AdView topAdView;
    private AdView bottomAdView;
    private AdListener adListener;

    void loadTopAd(View mainView, int id) {
        topAdView = mainView.findViewById(id);
        topAdView.loadAd(OmniApp.getInstance().getOptions());
    }

    void loadBottomAd(View mainView, int id) {
        bottomAdView = mainView.findViewById(id);
        bottomAdView.loadAd(OmniApp.getInstance().getOptions());
    }

    void setAdListener(AdListener listener) {
        adListener = listener;
        topAdView.setAdListener(listener);
    }

}
