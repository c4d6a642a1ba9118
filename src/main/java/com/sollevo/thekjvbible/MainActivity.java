/*
 * Runs the main screen with a bottom bar of home, books, search and share items, a tutorial
 * overlay and a font settings panel. onCreate binds the views, registers this activity as the
 * click handler for all of them, loads favorites and starts chapter loading, passing itself as the
 * listener. Once onChaptersLoaded fills books, the books, search and share items start responding.
 * Favorites are saved again in onStop.
 */
package com.sollevo.thekjvbible;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.BaseNavActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sollevo.thekjvbible.components.ItemBar;
import model.BookSummary;

import java.util.ArrayList;

public class MainActivity extends BaseNavActivity implements BookLoader.ChaptersListener, View.OnClickListener {

    /**
     * Once the back stack is empty after popping, the home item becomes the only selected bar.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showBottomBar();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            deselectBars();
            homeBar.setSelected(true);
        }
    }

    ItemBar homeBar, booksBar, shareBar, searchBar;
    View bottomBar;
    FrameLayout tutorialScreen;
    Button exitTutorialButton;
    FrameLayout settingsFrame;
    ImageView fontSizeButton;
    /**
     * Filled only by onChaptersLoaded, and empty until the first delivery.
     */
    ArrayList<BookSummary> books = new ArrayList<BookSummary>();


    @Override
    public void onClick(View v) {
        // Views are compared by identity, so each branch matches only the exact view bound in
        // onCreate.
        if (v == homeBar) {
            deselectBars();
            homeBar.setSelected(true);
            openHome();
            return;
        }

        // Books, search and share do nothing until onChaptersLoaded has filled books.
        if (v == booksBar && !books.isEmpty()) {
            showBooks();
            return;
        }

        if (v == searchBar && !books.isEmpty()) {
            openHome();
            deselectBars();
            searchBar.setSelected(true);
            openSearch();
            return;
        }

        if (v == shareBar && !books.isEmpty()) {
            openShare();
            return;
        }

        if (v == exitTutorialButton) {
            // The flag is saved before the overlay is hidden, so showTutorialIfNeeded will not
            // show it again.
            OmniApp.markTutorialSeen(getApplicationContext());
            tutorialScreen.setVisibility(View.GONE);
            return;
        }

        if (v == fontSizeButton) {
            // The button hides itself while the panel is open. closeSettings brings it back.
            fontSizeButton.setVisibility(View.GONE);
            settingsFrame.setVisibility(View.VISIBLE);
            openFontSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The completion listener is empty, so the screen goes on without waiting for ad setup.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        setContentView(R.layout.activity_main);
        hideSystemUi();
        homeBar = findViewById(R.id.ibHome);
        booksBar = findViewById(R.id.ibBooks);
        shareBar = findViewById(R.id.ibShare);
        searchBar = findViewById(R.id.ibSearch);
        bottomBar = findViewById(R.id.bottomBar);
        // These fields are inherited, and showProgress and hideProgress need them set.
        progressImage = findViewById(R.id.aniImageView);
        progressFrame = findViewById(R.id.progressFrameLayout);
        tutorialScreen = findViewById(R.id.tutorialScreen);
        exitTutorialButton = findViewById(R.id.salirTutorial);
        // The tutorial starts hidden and only appears through showTutorial or
        // showTutorialIfNeeded.
        tutorialScreen.setVisibility(View.GONE);

        settingsFrame = findViewById(R.id.settingsFrameLayout);
        settingsFrame.setVisibility(View.GONE);
        fontSizeButton = findViewById(R.id.fontSizeButton);
        homeBar.setOnClickListener(this);
        booksBar.setOnClickListener(this);
        shareBar.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        exitTutorialButton.setOnClickListener(this);
        fontSizeButton.setOnClickListener(this);
        OmniApp.getStorage().loadFavorites(getFilesDir());
        // Must come before startChapterLoading, because the loader task is given the assets field
        // at the moment it is created.
        OmniApp.getBookLoader().setAssets(getAssets());
        try {
            OmniApp.getBookLoader().startChapterLoading(this);
        } catch (BookLoader.ListenerNotSetException e) {
            // not thrown: the listener is this activity
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with loadFavorites in onCreate, using the same files directory.
        OmniApp.getStorage().saveFavorites(getFilesDir());
    }

    public void closeSettings() {
        closeFontSettings();
        settingsFrame.setVisibility(View.GONE);
        fontSizeButton.setVisibility(View.VISIBLE);
    }

    public void hideSystemUi() {
        // Replaces all other system UI flags with the fullscreen flag alone.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void showBooks() {
        openHome();
        deselectBars();
        if (booksBar != null) {
            booksBar.setSelected(true);
        }
        if (books != null) { openBooks(books); }
    }

    public void showTutorial() {
        tutorialScreen.setVisibility(View.VISIBLE);
    }

    public void showTutorialIfNeeded() {
        if (OmniApp.shouldShowTutorial(getApplicationContext())) {
            tutorialScreen.setVisibility(View.VISIBLE);
        }
    }

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    public void showFontButton() {
        fontSizeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChaptersLoaded(ArrayList<BookSummary> summaries) {
        // Appends to what books already holds, so each delivery adds its entries again.
        books.addAll(summaries);
        // The search index gets the loader only after chapters arrive. This is when BookLoader
        // reports through its main-looper handler, so it runs on the main thread.
        OmniApp.getSearchIndex().setBookLoader(BookLoader.getInstance());
        openHome();
    }

    public void deselectBars() {
        // Does nothing unless all four bars are bound, so it is harmless if called before onCreate
        // finishes binding them.
        if (homeBar != null && booksBar != null && searchBar != null && shareBar != null) {
            homeBar.setSelected(false);
            booksBar.setSelected(false);
            searchBar.setSelected(false);
            shareBar.setSelected(false);
        }
    }


}
