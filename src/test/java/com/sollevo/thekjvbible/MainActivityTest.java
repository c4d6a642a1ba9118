/*
 * Drives MainActivity the way a user does under Robolectric: each test starts with emptied
 * favorites and an empty book list, launches through AppHost, then taps views, types text, flings
 * pages and reads back what the screen shows. The helpers look views up on the activity field, so
 * after each launch or recreate that field must be replaced with the new activity. AppHost.idle is
 * called after each tap or scroll and before reading the screen, because results such as a hidden
 * progress view only appear after it. FavoritesManager and OmniApp's book loader outlive any
 * activity, which is why start clears them and why tests can check what carries over between
 * launches.
 */
package com.sollevo.thekjvbible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import app.core.FavoritesManager;
import app.ui.fragment.BooksFragment;
import app.ui.fragment.FavoritesFragment;
import app.ui.fragment.FontSettingsFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.PrayerFragment;
import app.ui.fragment.SearchFragment;
import app.ui.fragment.ShareFragment;
import app.ui.fragment.VersePageFragment;
import model.Book;
import model.Chapter;
import model.Verse;
import model.VerseRef;

/** What the app does, from the launcher's start of MainActivity through taps and typing. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Controller of the running activity; launch and recreate replace it, and finish closes it
     * after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // What a new process starts with: the singletons are empty.
        forgetFavorites();
        // The favorites, the manager's verses and the loaded books are all emptied, so no test
        // sees state left by the test before.
        FavoritesManager.getInstance().clearVerses();
        OmniApp.getBookLoader().getBooks().clear();
        launch();
    }

    private static void forgetFavorites() {
        for (VerseRef favorite : FavoritesManager.getInstance().getFavorites()) {
            FavoritesManager.getInstance().removeFavorite(favorite);
        }
    }

    /** Ends the activity as a finished one ends, so its screens are gone before the next start. */
    @After
    public void finish() {
        controller.close();
    }

    private void launch() {
        // The old activity is closed first, so a relaunch inside one test never leaves two
        // activities running; the first launch, from start, has nothing to close.
        if (controller != null) {
            finish();
        }
        controller = AppHost.launch();
        // Every helper reads from this field, so it must follow the controller each time the
        // controller changes.
        activity = controller.get();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private void tap(View view) {
        // performClick returns false when the view has no click listener, so the test fails on a
        // dead button instead of silently going on.
        assertTrue(view.performClick());
        AppHost.idle();
    }

    private RecyclerView.ViewHolder row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list is scrolled first so that the row gets laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not bound on screen.
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private String rowText(int listId, int position, int textId) {
        return ((TextView) row(listId, position).itemView.findViewById(textId)).getText().toString();
    }

    private int count(int listId) {
        // Counts adapter items, not laid-out rows, so rows off screen are included.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object screen() {
        return AppHost.screen(activity);
    }

    private void openChapter(int bookRow, int chapterRow) {
        tap(R.id.ibBooks);
        tap(row(R.id.bookListView, bookRow).itemView);
        tap(row(R.id.chapterListView, chapterRow).itemView);
    }

    private String header() {
        // Row 0 of the verse list is the header, such as "Genesis\nChapter 3"; verse n sits at row
        // n, which is why taps on row 1 mark verse 1.
        return rowText(R.id.versesListView, 0, R.id.versesTextView);
    }

    private int verseBackground(int verse) {
        // A row's background is read as a ColorDrawable; marking a verse switches it between the
        // highlight color and transparent.
        return ((ColorDrawable) row(R.id.versesListView, verse).itemView.getBackground()).getColor();
    }

    private void fling(View view, float fromX, float toX, float fromY, float toY) {
        // Down, move and up share one down time and are 10 ms apart, so the page sees them as one
        // quick gesture.
        long now = SystemClock.uptimeMillis();
        // Over the banner: outside the list and the tap zones, so the page itself takes it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The move event passes through the midpoint of the path.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        AppHost.idle();
    }

    @Test
    public void startOpensHomeOnceTheBooksAreLoaded() {
        assertTrue(screen() instanceof HomeFragment);
        for (int id : new int[] {R.id.bottomBar, R.id.ibHome, R.id.ibBooks, R.id.ibSearch, R.id.ibShare,
                R.id.fontSizeButton, R.id.laBiblia}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressFrameLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tutorialScreen).getVisibility());
        // The loaded data holds four books with Genesis first; other tests depend on Ruth being
        // row 1.
        assertEquals("Genesis", OmniApp.getBookLoader().getBooks().get(0).getName());
        assertEquals(4, OmniApp.getBookLoader().getBooks().size());
    }

    @Test
    public void aRecreationAndASecondLaunchComeBackToHomeWithEachBookOnce() {
        tap(R.id.ibBooks);
        tap(row(R.id.bookListView, 1).itemView);
        tap(row(R.id.chapterListView, 0).itemView);
        // Back from the verse page, then two recreations: each time the new activity must come
        // back to Home, not to the chapter last shown.
        activity.onBackPressed();
        AppHost.idle();
        controller = AppHost.awaitHome(controller.recreate());
        activity = controller.get();
        assertTrue(activity.findViewById(R.id.ourFatherPrayer).isShown());
        controller = AppHost.awaitHome(controller.recreate());
        activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.progressFrameLayout).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A new launch in the same process reuses the loaded book list; four rows show the books
        // were not added a second time.
        launch();
        tap(R.id.ibBooks);
        assertEquals(4, count(R.id.bookListView));
        tap(R.id.ibSearch);
        ((EditText) activity.findViewById(R.id.searchBox)).setText("mercy");
        AppHost.idle();
        // "mercy" matches two verses in the loaded books; a doubled book list would give four.
        assertEquals(2, count(R.id.searchrecyclerView));
    }

    @Test
    public void homeHidesTheProgressWhenItsTopAdAnswers() {
        // The click is made without idling, so the progress view is still up; it goes only once
        // pending work, the top ad's answer, has run.
        activity.findViewById(R.id.ibHome).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressFrameLayout).getVisibility());
        AppHost.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressFrameLayout).getVisibility());
        assertTrue(activity.findViewById(R.id.fontSizeButton).isShown());
    }

    @Test
    public void homePrayerItemsOpenTheirPrayers() {
        int[] items = {R.id.ourFatherPrayer, R.id.aveMariaPrayer, R.id.credoPrayer, R.id.salvePrayer};
        String[] titles = {"Our Father", "Hail Mary", "The Apostles' Creed", "Hail Holy Queen"};
        // Items and titles are paired by index, and each content is compared with the prayer at
        // the same index, so the order of the prayer data must match these four items.
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            assertTrue(screen() instanceof PrayerFragment);
            assertEquals(titles[i], text(R.id.oracionTextView));
            assertEquals(OmniApp.getBookLoader().getPrayers().get(i).getContent(), text(R.id.contenidoTextView));
            activity.onBackPressed();
            AppHost.idle();
        }
        // After backing out of each prayer, the Home button is selected again.
        assertTrue(activity.findViewById(R.id.ibHome).isSelected());
    }

    @Test
    public void booksOpenAChapterListAndAChapterItsVerses() {
        tap(R.id.ibBooks);
        assertTrue(screen() instanceof BooksFragment);
        assertTrue(activity.findViewById(R.id.ibBooks).isSelected());
        assertEquals("Ruth", rowText(R.id.bookListView, 1, R.id.bookTitle));
        tap(row(R.id.bookListView, 1).itemView);
        assertEquals("Ruth", text(R.id.titleTextView));
        assertEquals("Ruth", OmniApp.getLastVisit(activity).getBookName());
        // Ruth has two chapters; chapter 2 gives 24 rows, the header plus 23 verses.
        assertEquals(2, count(R.id.chapterListView));
        tap(row(R.id.chapterListView, 1).itemView);
        assertTrue(screen() instanceof VersePageFragment);
        assertEquals("Ruth\nChapter 2", header());
        assertEquals(24, count(R.id.versesListView));
        assertTrue(rowText(R.id.versesListView, 1, R.id.versesTextView).startsWith("2:1 And Naomi had a kinsman"));

        // A page that is gone is let go, not kept by the font size hand-out.
        WeakReference<Object> closed = new WeakReference<>(screen());
        tap(R.id.ibHome);
        // System.gc is only a request, so it is repeated up to 20 times and stops as soon as the
        // closed page has been collected.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
        }
        assertNull(closed.get());
        // The laBiblia view on Home opens the book list.
        tap(R.id.laBiblia);
        assertTrue(screen() instanceof BooksFragment);
    }

    @Test
    public void tapZonesAndFlingsTurnChaptersWithinTheBook() {
        // Opens Genesis chapter 2; the loaded Genesis has three chapters, so a second next stays
        // on chapter 3, and three previous steps go 2, 1, then stay on 1.
        openChapter(0, 1);
        View page = ((VersePageFragment) screen()).getView();
        tap(R.id.nextPageZone);
        assertEquals("Genesis\nChapter 3", header());
        tap(R.id.nextPageZone);
        assertEquals("Genesis\nChapter 3", header());
        // The last visit follows every turn of the page, not only the chapter first opened.
        assertEquals(3, OmniApp.getLastVisit(activity).getChapter());
        tap(R.id.previosPageZone);
        tap(R.id.previosPageZone);
        tap(R.id.previosPageZone);
        assertEquals("Genesis\nChapter 1", header());
        assertEquals(1, OmniApp.getLastVisit(activity).getChapter());
        // A right-to-left fling, x 250 to 60, moves to the next chapter and left-to-right to the
        // previous; y stays between 10 and 20, over the banner.
        fling(page, 250, 60, 10, 20);
        assertEquals("Genesis\nChapter 2", header());
        assertEquals(2, OmniApp.getLastVisit(activity).getChapter());
        fling(page, 60, 250, 10, 20);
        assertEquals("Genesis\nChapter 1", header());
        // A level path, y 15 to 15, still counts as a fling.
        fling(page, 250, 60, 15, 15);
        assertEquals("Genesis\nChapter 2", header());
    }

    @Test
    public void tappedVersesAreMarkedSavedOnStopAndBackOnTheNextStart() throws Exception {
        openChapter(0, 0);
        int highlight = activity.getResources().getColor(R.color.colorHighlight);
        int clear = activity.getResources().getColor(R.color.transparent);
        tap(row(R.id.versesListView, 1).itemView);
        tap(row(R.id.versesListView, 3).itemView);
        assertEquals(highlight, verseBackground(1));
        assertEquals(highlight, verseBackground(3));
        // A second tap on a marked verse clears it, so only verse 1 is left marked.
        tap(row(R.id.versesListView, 3).itemView);
        assertEquals(clear, verseBackground(3));

        // Stopping the activity writes the marks to favs.json in the files directory; the file
        // holds only verse 1, with book id, book name and chapter.
        controller.pause().stop();
        String saved = new String(Files.readAllBytes(new File(activity.getFilesDir(), "favs.json").toPath()));
        assertEquals("[{\"bookId\":1,\"bookName\":\"Genesis\",\"chapter\":1,\"verse\":1}]", saved.trim());

        // The in-memory favorites are dropped before the relaunch, so the mark on verse 1 can only
        // come back from the file.
        forgetFavorites();
        launch();
        openChapter(0, 0);
        assertEquals(highlight, verseBackground(1));
        assertEquals(clear, verseBackground(2));
    }

    @Test
    public void selectedReadingsListTheMarkedVersesAndOpenOne() {
        openChapter(0, 1);
        // Row 7 is verse 7 of Genesis 2, listed later as "Ch. 2, 7".
        tap(row(R.id.versesListView, 7).itemView);
        tap(R.id.ibHome);
        tap(R.id.selectedReading);
        assertTrue(screen() instanceof FavoritesFragment);
        assertEquals(1, count(R.id.recyclerViewFavs));
        assertEquals("Genesis\nCh. 2, 7", rowText(R.id.recyclerViewFavs, 0, R.id.bookName));
        tap(row(R.id.recyclerViewFavs, 0).itemView);
        assertTrue(screen() instanceof VersePageFragment);
        RecyclerView verses = activity.findViewById(R.id.versesListView);
        // Opening a favorite scrolls the list so that row 6, one row above verse 7, is the first
        // in view.
        assertEquals(6, ((LinearLayoutManager) verses.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("Genesis\nChapter 2", header());
    }

    @Test
    public void lastReadingShowsOnlyAfterReadingAndOpensIt() {
        // Before any chapter has been read, the last-reading entry is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lastReading).getVisibility());
        openChapter(1, 1);
        tap(R.id.ibHome);
        assertTrue(activity.findViewById(R.id.lastReading).isShown());
        assertTrue(text(R.id.lastReading).endsWith("\nRuth 2"));
        tap(R.id.lastReading);
        assertTrue(screen() instanceof VersePageFragment);
        assertEquals("Ruth\nChapter 2", header());
    }

    @Test
    public void searchListsEveryVerseWithTheTextAndOpensOne() {
        tap(R.id.ibSearch);
        assertTrue(screen() instanceof SearchFragment);
        EditText box = activity.findViewById(R.id.searchBox);
        // The query is in capitals while the count below lowercases each verse, so search must
        // ignore case.
        box.setText("LIGHT");
        AppHost.idle();
        // Counts matching verses, not matches, so a verse with "light" twice counts once.
        int expected = 0;
        for (Book book : OmniApp.getBookLoader().getBooks()) {
            for (Chapter chapter : book.getChapters()) {
                for (Verse verse : chapter.getVerses()) {
                    expected += verse.getText().toLowerCase(Locale.ROOT).contains("light") ? 1 : 0;
                }
            }
        }
        // Makes sure the count compared below is several results, not a trivial zero or one.
        assertTrue(expected > 3);
        assertEquals(expected, count(R.id.searchrecyclerView));
        assertEquals("Genesis\nCh. 1, 3", rowText(R.id.searchrecyclerView, 0, R.id.bookName));

        // A one-letter query gives no results at all.
        box.setText("l");
        AppHost.idle();
        assertEquals(0, count(R.id.searchrecyclerView));

        box.setText("kinsman");
        AppHost.idle();
        assertEquals("Ruth\nCh. 2, 1", rowText(R.id.searchrecyclerView, 0, R.id.bookName));
        tap(row(R.id.searchrecyclerView, 0).itemView);
        assertTrue(screen() instanceof VersePageFragment);
        assertEquals("Ruth\nChapter 2", header());
    }

    @Test
    public void shareCardShowsTheMarkedVersesAndIsSentAsAPicture() throws Exception {
        openChapter(0, 0);
        tap(row(R.id.versesListView, 3).itemView);
        tap(row(R.id.versesListView, 1).itemView);
        tap(R.id.ibHome);
        tap(R.id.ibShare);
        assertTrue(screen() instanceof ShareFragment);
        // getChapter(1) is Genesis 1; verses marked in the order 3 then 1 show in verse order, and
        // the label gives the range from first to last, "1-3".
        List<Verse> verses = OmniApp.getBookLoader().getBooks().get(0).getChapter(1).getVerses();
        assertEquals(verses.get(0).getText() + " " + verses.get(2).getText() + " \n\nGenesis\nCap. 1, 1-3",
                text(R.id.contentTextView));

        View card = activity.findViewById(R.id.cardArt);
        int[] templates = {R.drawable.template2, R.drawable.template3, R.drawable.template4,
                R.drawable.template5, R.drawable.template1};
        // Each swap moves to the next card template, 2 through 5, then wraps around to 1.
        for (int template : templates) {
            tap(R.id.swapButton);
            assertEquals(template, shadowOf(card.getBackground()).getCreatedFromResId());
        }

        // Sharing sends ACTION_SEND with a PNG content URI from the app's provider, after writing
        // the picture to images/shared_image.png in the cache directory.
        tap(R.id.shareButton);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.thekjvbibleprovider", picture.getAuthority());
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.png").length() > 0);

        // The Facebook button starts the Facebook SDK's FacebookActivity.
        tap(R.id.faceButton);
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
    }

    @Test
    public void fontPanelStepsTheSizeWithinBoundsAndResizesTheOpenScreen() {
        tap(R.id.fontSizeButton);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settingsFrameLayout)
                instanceof FontSettingsFragment);
        assertFalse(activity.findViewById(R.id.fontSizeButton).isShown());
        // The font size starts at 16; ten steps up stop at 24 and fifteen steps down stop at 11,
        // so sizes move by 1 within 11..24.
        assertEquals("16.0", text(R.id.currentFontSize));
        for (int i = 0; i < 10; i++) {
            tap(R.id.aumentarFuente);
        }
        assertEquals("24.0", text(R.id.currentFontSize));
        for (int i = 0; i < 15; i++) {
            tap(R.id.reducirFuente);
        }
        assertEquals("11.0", text(R.id.currentFontSize));
        tap(R.id.aumentarFuente);
        tap(R.id.aumentarFuente);
        tap(R.id.salirSettings);

        // Two steps up from 11 give 13, which is saved and applied at once in sp to the open Home
        // screen's text.
        assertEquals(13f, OmniApp.getFontSize(activity), 0f);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                activity.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) activity.findViewById(R.id.ourFatherPrayer)).getTextSize(), 0.01f);
        assertEquals(View.GONE, activity.findViewById(R.id.settingsFrameLayout).getVisibility());
        assertTrue(activity.findViewById(R.id.fontSizeButton).isShown());
        // Leaving the panel hides its frame and removes the settings fragment.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.settingsFrameLayout));
    }

    @Test
    public void tutorialShowsOnTheFirstPageUntilDismissedAndAgainFromHome() {
        View tutorial = activity.findViewById(R.id.tutorialScreen);
        openChapter(0, 0);
        // The tutorial covers the first verse page opened until it is dismissed.
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tap(R.id.salirTutorial);
        assertEquals(View.GONE, tutorial.getVisibility());

        launch();
        openChapter(0, 0);
        // The dismissal outlives a relaunch; only Home's tutorial button brings it back.
        assertEquals(View.GONE, activity.findViewById(R.id.tutorialScreen).getVisibility());
        tap(R.id.ibHome);
        tap(R.id.buttonTutorial);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorialScreen).getVisibility());
        assertNotNull(screen());
    }
}
