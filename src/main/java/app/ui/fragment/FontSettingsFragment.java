/*
 * Settings screen where the reading font size is stepped down or up by one between 11 and 24 and
 * shown as text. The starting value is read from OmniApp when the view is built; changes stay in
 * the field until the exit button saves them and MainActivity closes the screen. A top ad is
 * loaded with a listener that hides the placeholder view once the ad arrives.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.sollevo.thekjvbible.MainActivity;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;

public class FontSettingsFragment extends AdFragment implements View.OnClickListener {
    ImageView decreaseButton;
    ImageView increaseButton;
    Button exitButton;
    TextView fontSizeText;
    float fontSize;

    ImageView placeholderView;

    /**
     * Stops at 24: from 23 the size becomes 24, from 24 it stays; the label shows the float, such
     * as "24.0", either way.
     */
    private void increaseFontSize() {
        if (fontSize < 24)
            fontSize++;
        fontSizeText.setText(String.valueOf(fontSize));
    }

    private void exitSettings() {
        // The only place the size is saved; leaving the screen another way keeps the old stored
        // value.
        OmniApp.setFontSize(getActivity(), fontSize);
        ((MainActivity) getActivity()).closeSettings();
    }

    public FontSettingsFragment() {
    }

    public static FontSettingsFragment newInstance() {
        FontSettingsFragment fragment = new FontSettingsFragment();
        return fragment;
    }

    /**
     * Stops at 11: from 12 it becomes 11, from 11 it stays.
     */
    private void decreaseFontSize() {
        if (fontSize > 11)
            fontSize--;
        fontSizeText.setText(String.valueOf(fontSize));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_font_settings, container, false);
        loadTopAd(mainView, R.id.adViewSettings);

        // placeholderAdListener is a field initializer, so it exists by the time onCreateView runs
        // even though it is declared at the end.
        AdListener listener = placeholderAdListener;
        if(listener!=null){
            setAdListener(listener);
        }

        decreaseButton = mainView.findViewById(R.id.reducirFuente);
        increaseButton = mainView.findViewById(R.id.aumentarFuente);
        exitButton = mainView.findViewById(R.id.salirSettings);
        fontSizeText = mainView.findViewById(R.id.currentFontSize);
        placeholderView = mainView.findViewById(R.id.placeholder);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        fontSize = OmniApp.getFontSize(getActivity());
        fontSizeText.setText(String.valueOf(fontSize));
        return mainView;
    }

    @Override
    public void onClick(View view) {
        if (view == decreaseButton)
            decreaseFontSize();
        else if (view == increaseButton)
            increaseFontSize();
        else if (view == exitButton)
            exitSettings();
    }

    // Hides the placeholder once the ad has loaded.
    AdListener placeholderAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The listener is attached before placeholderView is looked up, so this guards a
            // callback that comes before that assignment.
            if(placeholderView!=null){
                placeholderView.setVisibility(View.GONE);
            }
        }
    };
}
