package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollevo.thekjvbible.ProgressActivity;
import com.sollevo.thekjvbible.R;

import java.util.ArrayList;

import app.ui.fragment.BooksFragment;
import app.ui.fragment.ChaptersFragment;
import app.ui.fragment.FavoritesFragment;
import app.ui.fragment.FontSettingsFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.PrayerFragment;
import app.ui.fragment.SearchFragment;
import app.ui.fragment.ShareFragment;
import app.ui.fragment.VersePageFragment;
import model.Book;
import model.BookSummary;
import model.ContentItem;

/**
 * Screen navigation in the fragment container. Home is the root; every other screen goes onto
 * the back stack above it. Each open shows the progress, which the new screen hides.
 */
public class BaseNavActivity extends ProgressActivity {

    public void openHome() {
        showProgress();
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragmentContainer);
        if (manager.getBackStackEntryCount() > 0) {
            // Back to the Home at the root, which shows itself anew.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (current instanceof HomeFragment) {
            // Home (also one restored after a recreation) shows itself anew in place, so it stays
            // attached for the ad answers it still waits for. One transaction would undo itself.
            manager.beginTransaction().detach(current).commitNow();
            manager.beginTransaction().attach(current).commitNow();
        } else {
            // Committed at once, so Home is up before a screen opened right after it replaces it.
            manager.beginTransaction()
                    .replace(R.id.fragmentContainer, HomeFragment.newInstance())
                    .commitNow();
        }
    }

    public void openBooks(ArrayList<BookSummary> books) {
        open(BooksFragment.newInstance(books));
    }

    public void openChapters(BookSummary book) {
        open(ChaptersFragment.newInstance(book));
    }

    public void openVerses(Book book, int chapter, int verse) {
        open(VersePageFragment.newInstance(book, chapter, verse));
    }

    public void openPrayers(ContentItem prayer) {
        open(PrayerFragment.newInstance(prayer));
    }

    public void openFavorites() {
        open(FavoritesFragment.newInstance());
    }

    public void openSearch() {
        open(SearchFragment.newInstance());
    }

    public void openShare() {
        open(ShareFragment.newInstance());
    }

    public void openFontSettings() {
        showProgress();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settingsFrameLayout, FontSettingsFragment.newInstance())
                .commit();
    }

    public void closeFontSettings() {
        Fragment settings = getSupportFragmentManager().findFragmentById(R.id.settingsFrameLayout);
        if (settings != null) {
            getSupportFragmentManager().beginTransaction().remove(settings).commit();
        }
    }

    private void open(Fragment fragment) {
        showProgress();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit();
    }
}
