package app.core;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import com.sollevo.thekjvbible.BookParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.Book;
import model.BookSummary;

/**
 * Fills the caller's lists on a worker thread and reports back through the handler. Entries
 * already in the lists are replaced, so each load holds every book once.
 */
public class BibleLoader implements Runnable {

    List<model.Book> books;
    List<model.BookSummary> summaries;
    AssetManager assets;
    Handler handler;

    public BibleLoader(List<model.Book> books, List<model.BookSummary> summaries, AssetManager assets,
                       Handler handler) {


        this.books = books;
        this.summaries = summaries;
        this.assets = assets;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // Lowers this thread's priority so parsing doesn't compete with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            InputStream stream = this.assets.open("superbible.json");
            ArrayList<Book> books = BookParser.parseBooks(stream);
            this.books.clear();
            this.books.addAll(books);

            // One summary for each book of this run.
            this.summaries.clear();
            for (Book book : this.books) {
                this.summaries.add(new BookSummary(book));
            }

            // Sends what=1 with the summaries as obj to the handler's thread. After an IOException
            // nothing is sent.
            Message message = this.handler.obtainMessage(1, this.summaries);
            message.sendToTarget();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
