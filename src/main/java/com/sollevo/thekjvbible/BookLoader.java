/*
 * Loads Bible books and chapter summaries in the background and hands the results back to
 * listeners on the main thread. One shared instance is created when the class initializes.
 * startChapterLoading sends a BibleLoader onto a thread pool. That task fills the shared books and
 * summaries lists and reports through a Handler bound to the main looper. The handler sends
 * message 1 to the chapters listener and message 2 to the book callback. setAssets must run before
 * any loading, because both the loader task and getPrayers read the static assets field.
 */
package com.sollevo.thekjvbible;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.core.BibleLoader;
import model.Book;
import model.BookSummary;
import model.ContentItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BookLoader {

    public BookLoader() {
        // Core and maximum sizes are both cpuCount, so the pool stays at a fixed size. The
        // one-second keep-alive only affects threads above the core size, and there are none. The
        // queue is unbounded, so extra tasks wait instead of being rejected.
        executor =
                new ThreadPoolExecutor(
                        cpuCount,
                        cpuCount,
                        1,
                        keepAliveUnit,
                        taskQueue);
        books = new ArrayList<>();
        summaries = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj is cast without a check. A message that arrives while its listener is
                // null is dropped.
                if (msg.what == 1 && chaptersListener != null) {
                    chaptersListener.onChaptersLoaded((ArrayList<BookSummary>) msg.obj);
                }
                if (msg.what == 2 && bookCallback != null) {
                    bookCallback.onBookLoaded((Book) msg.obj);
                }
                // Returning false tells Handler to also run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    private static AssetManager assets;
    private BookCallback bookCallback;
    private static BookLoader instance = null;
    private ArrayList<Book> books;
    private ArrayList<BookSummary> summaries;
    private Book selectedBook;
    /**
     * Read once, when the class initializes, and used as the thread pool size.
     */
    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor executor;
    private ChaptersListener chaptersListener;
    Handler handler;

    // created after the pool settings above are initialized
    static {
        instance = new BookLoader();
    }

    public static BookLoader getInstance() {
        return instance;
    }
    /**
     * Calls the callback directly on the caller's thread, not through the handler. If findBook
     * throws, selectedBook keeps its previous value.
     */
    public void loadBook(int bookId) throws CallbackNotSetException, BookParser.BookNotFoundException {
        if (bookCallback == null) { throw new BookLoader.CallbackNotSetException();}
        selectedBook = BookParser.findBook(bookId, books);

        bookCallback.onBookLoaded(selectedBook);
    }

    public Book getBook(int bookId) throws BookParser.BookNotFoundException {
        // Once a book is selected, the id is ignored and the same book is returned until
        // loadBook replaces it.
        if (selectedBook == null) {
            selectedBook = BookParser.findBook(bookId, books);
        }
        return selectedBook;
    }

    public List<Book> getBooks() {
        return books;
    }

    public ArrayList<ContentItem> getPrayers() {
        // Needs assets to be set first. An IOException is logged and gives an empty list, so
        // callers cannot tell a read failure from a file with no prayers.
        try (InputStream in = assets.open("prayer.json")) {
            return BookParser.parsePrayers(in);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void startChapterLoading(BookLoader.ChaptersListener listener) throws BookLoader.ListenerNotSetException {
        this.chaptersListener = listener;
        // The listener is stored before this check, so a null argument also clears any earlier
        // listener.
        if (listener == null) {
            throw new ListenerNotSetException();
        }
        // Passes the shared books and summaries lists and the main-thread handler to BibleLoader.
        executor.execute(new BibleLoader(books, summaries, assets, handler));
    }

    public void setAssets(AssetManager assets) {
        // The field is static, so a call on any instance changes it for all of them.
        BookLoader.assets = assets;
    }
    public void setBookCallback(BookCallback callback) {
        bookCallback = callback;
    }
    public interface BookCallback {
        void onBookLoaded(Book book);
    }

    public interface ChaptersListener {
        void onChaptersLoaded(ArrayList<BookSummary> result);
    }

    public class ListenerNotSetException extends Exception {}
    public class CallbackNotSetException extends Exception {}


}
