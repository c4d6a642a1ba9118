/*
 * Finds every verse of the loader's books whose text contains a query, ignoring case, and hands
 * one list of the matches to each added listener. setBookLoader must be called before search,
 * because search reads the books through that loader. Matches come in the order the loader holds
 * books, chapters and verses, and listeners are called in the order they were added.
 */
package app.core;

import com.sollevo.thekjvbible.BookLoader;

import java.util.ArrayList;
import java.util.Locale;

import model.Book;
import model.Chapter;
import model.Verse;
import model.VerseRef;

/**
 * Searches the loaded books' verses and hands the matches to the listeners.
 */
public class SearchEventBus {
    private static final SearchEventBus instance = new SearchEventBus();
    private final ArrayList<SearchListener> listeners = new ArrayList<>();
    /**
     * Null until setBookLoader runs; search dereferences it, so a search before then throws
     * NullPointerException.
     */
    private BookLoader bookLoader;

    public static SearchEventBus getInstance() {
        return instance;
    }

    public void setBookLoader(BookLoader bookLoader) {
        this.bookLoader = bookLoader;
    }

    public void addListener(SearchListener listener) {
        // There is no duplicate check, so a listener added twice gets each result list twice.
        listeners.add(listener);
    }

    /**
     * Every verse whose text contains the query, ignoring case.
     */
    public void search(String query) {
        // Locale.ROOT on both sides keeps the match independent of the device language; for
        // example, the query "Light" and the text "God saw the LIGHT" both lower to "light" and
        // match.
        String needle = query.toLowerCase(Locale.ROOT);
        ArrayList<VerseRef> results = new ArrayList<>();
        for (Book book : bookLoader.getBooks()) {
            for (Chapter chapter : book.getChapters()) {
                for (Verse verse : chapter.getVerses()) {
                    if (verse.getText().toLowerCase(Locale.ROOT).contains(needle)) {
                        results.add(new VerseRef(book.getBookId(), book.getName(),
                                chapter.getChapter(), verse.getNumber()));
                    }
                }
            }
        }
        // Every listener receives the same list object, even when it is empty.
        for (SearchListener listener : listeners) {
            listener.onResults(results);
        }
    }

    public interface SearchListener {
        void onResults(ArrayList<VerseRef> results);
    }
}
