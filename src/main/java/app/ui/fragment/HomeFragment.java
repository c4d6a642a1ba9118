/*
 * Home screen with entries for four prayers, the book list, the last reading, favorites and a
 * tutorial, each dispatched through onClick to MainActivity. Two ads are loaded; a listener on the
 * top one hides the progress and shows the font button whether it loads or fails, which is where
 * the progress ends because BaseFragment leaves it to this screen. The last visit from OmniApp
 * decides whether the last-reading entry is shown; tapping it asks the shared BookLoader for the
 * book, and onBookLoaded opens the verses at the saved chapter and verse. Font changes from
 * BookEventBus go through applyFontSize.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.core.BookEventBus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.sollevo.thekjvbible.BookLoader;
import com.sollevo.thekjvbible.BookParser;
import com.sollevo.thekjvbible.MainActivity;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;
import com.sollevo.thekjvbible.components.HomeItem;
import model.Book;
import model.ContentItem;
import model.VerseRef;

import java.util.ArrayList;

public class HomeFragment extends AdFragment implements View.OnClickListener, BookLoader.BookCallback, BookEventBus.BookListener {
    public HomeItem ourFatherPrayer;
    public HomeItem aveMariaPrayer;
    public HomeItem credoPrayer;
    public HomeItem salvePrayer;
    public HomeItem laBiblia;
    public HomeItem lastReading;
    public HomeItem selectedReading;
    Button tutorialButton;
    public TextView titleText;
    public TextView subtitleText;
    /**
     * Set in onAttach from the host context, so the host must be a MainActivity or the cast fails.
     */
    MainActivity mainActivity;
    /**
     * Its book id, name, chapter and verse are what openLastReading and onBookLoaded use.
     */
    public VerseRef currentReading;
    /**
     * Prayer texts from the loader; onClick maps the four prayer entries to indexes 0 to 3, so the
     * list needs at least four items.
     */
    ArrayList<ContentItem> readings;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookEventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_home, container, false);
        loadTopAd(mainView, R.id.adView1);
        loadBottomAd(mainView, R.id.adView2);
        // Attached only to the top ad, so the bottom ad's outcome does not affect the progress or
        // the font button.
        setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Failure does the same as success so the progress does not stay up when no ad is
                // available.
                super.onAdFailedToLoad(error);
                ((MainActivity) getActivity()).hideProgress();
                ((MainActivity) getActivity()).showFontButton();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ((MainActivity) getActivity()).hideProgress();
                ((MainActivity) getActivity()).showFontButton();
            }
        });
        OmniApp.getBookLoader().setBookCallback(this);
        readings = OmniApp.getBookLoader().getPrayers();
        currentReading = OmniApp.getLastVisit(getContext());
        titleText = mainView.findViewById(R.id.fragment_home_title);
        subtitleText = mainView.findViewById(R.id.fragment_home_subtitle);
        ourFatherPrayer = mainView.findViewById(R.id.ourFatherPrayer);
        aveMariaPrayer = mainView.findViewById(R.id.aveMariaPrayer);
        credoPrayer = mainView.findViewById(R.id.credoPrayer);
        salvePrayer = mainView.findViewById(R.id.salvePrayer);
        laBiblia = mainView.findViewById(R.id.laBiblia);
        lastReading = mainView.findViewById(R.id.lastReading);
        selectedReading = mainView.findViewById(R.id.selectedReading);

        ourFatherPrayer.setOnClickListener(this);
        aveMariaPrayer.setOnClickListener(this);
        credoPrayer.setOnClickListener(this);
        salvePrayer.setOnClickListener(this);
        laBiblia.setOnClickListener(this);
        lastReading.setOnClickListener(this);
        selectedReading.setOnClickListener(this);

        // An empty book name means there is no last visit, so the entry is hidden; its subtitle is
        // still set from the same reference.
        if (currentReading.getBookName().isEmpty()) {
            lastReading.setVisibility(View.GONE);
        }
        lastReading.setSubtitle(currentReading);

        tutorialButton = mainView.findViewById(R.id.buttonTutorial);
        tutorialButton.setOnClickListener(this);

        BookEventBus.getInstance().attach(getActivity());
        return mainView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the shared loader's callback for other screens while this one is not in front.
        OmniApp.getBookLoader().setBookCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each call so a tap opens the newest last visit; visibility and subtitle are
        // set only in onCreateView.
        currentReading = OmniApp.getLastVisit(getActivity());
        OmniApp.getBookLoader().setBookCallback(this);
        ((MainActivity) getActivity()).showFontButton();
    }

    void openLastReading() {
        try {
            // Both failures hide the progress here, since on success onBookLoaded does it.
            OmniApp.getBookLoader().loadBook(currentReading.getBookId());
        } catch (BookParser.BookNotFoundException exception) {
            ((MainActivity) getActivity()).hideProgress();
        } catch (BookLoader.CallbackNotSetException e) {
            ((MainActivity) getActivity()).hideProgress();
            // Only the callback is restored; the load is not repeated.
            OmniApp.getBookLoader().setBookCallback(this);
        }
    }

    /**
     * Passes the size to each entry and scales the two headings from a base of 14: at size 14 the
     * title is 18sp and the subtitle 12sp; at 21 they are 27sp and 18sp.
     */
    public void applyFontSize(float fontSize) {
        ourFatherPrayer.setFontSize(fontSize);
        aveMariaPrayer.setFontSize(fontSize);
        credoPrayer.setFontSize(fontSize);
        salvePrayer.setFontSize(fontSize);
        laBiblia.setFontSize(fontSize);
        lastReading.setFontSize(fontSize);
        selectedReading.setFontSize(fontSize);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 18 / 14);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 12 / 14);
    }

    @Override
    public void onClick(View view) {
        if (view == ourFatherPrayer) {
            // get(0) through get(3) follow the order of getPrayers, so reordering that list
            // changes which text each entry opens.
            mainActivity.openPrayers(readings.get(0));
        } else if (view == aveMariaPrayer) {
            mainActivity.openPrayers(readings.get(1));
        } else if (view == credoPrayer) {
            mainActivity.openPrayers(readings.get(2));
        } else if (view == salvePrayer) {
            mainActivity.openPrayers(readings.get(3));
        } else if (view == laBiblia) {
            mainActivity.showBooks();
        } else if (view == lastReading) {
            // Set again before loading, since onPause of this or another fragment may have cleared it.
            OmniApp.getBookLoader().setBookCallback(this);
            // Matches the hidden state set in onCreateView: with no last visit there is no book to
            // load.
            if (!currentReading.getBookName().isEmpty()) {
                openLastReading();
            }
        } else if (view == selectedReading) {
            mainActivity.openFavorites();
        } else if (view == tutorialButton) {
            mainActivity.showTutorial();
        }
    }

    @Override
    public void onBookLoaded(Book loadedBook) {
        ((MainActivity) getActivity()).hideProgress();
        // Records the book from currentReading, refreshed in onResume, not from loadedBook.
        OmniApp.setLastBook(getActivity(), currentReading.getBookId(), currentReading.getBookName());
        mainActivity.openVerses(loadedBook, currentReading.getChapter(), currentReading.getVerse());
    }

    @Override
    public void onTextSizeChanged(float size) {
        applyFontSize(size);
    }
}
