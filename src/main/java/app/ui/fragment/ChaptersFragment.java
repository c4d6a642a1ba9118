/*
 * Shows the chapters of one book. The summary from the arguments fills the adapter and the title;
 * onCreateView then records it as the last book and asks the shared BookLoader for the full book,
 * whose reply comes through onBookLoaded. The adapter is attached to the RecyclerView only there,
 * so the list stays empty until a book arrives. The loader's single callback points at this
 * fragment from onCreateView and onResume until onPause.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BookEventBus;
import app.ui.adapter.ChapterListAdapter;
import com.sollevo.thekjvbible.BookLoader;
import com.sollevo.thekjvbible.BookParser;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;
import model.Book;
import model.BookSummary;

public class ChaptersFragment extends AdFragment implements BookLoader.BookCallback, BookEventBus.BookListener {
    /**
     * Null when the arguments are empty; onCreateView calls getName on it, so the fragment needs a
     * book from newInstance.
     */
    BookSummary book;
    public RecyclerView chaptersRecyclerView;
    public ChapterListAdapter chaptersAdapter;
    TextView titleTextView;

    public ChaptersFragment() {
    }

    public static ChaptersFragment newInstance(BookSummary book) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOOK", book);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookEventBus.getInstance().register(this);
        chaptersAdapter = new ChapterListAdapter();
        if (!getArguments().isEmpty()) {
            book = getArguments().getParcelable("BOOK");
            chaptersAdapter.setSummary(book);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_chapters, container, false);
        // Set before loadBook so the loader has this fragment as its callback when the load runs.
        OmniApp.getBookLoader().setBookCallback(this);
        chaptersRecyclerView = mainView.findViewById(R.id.chapterListView);
        titleTextView = mainView.findViewById(R.id.titleTextView);
        titleTextView.setText(book.getName());
        OmniApp.setLastBook(getActivity(), book.getBookId(), book.getName());
        try {
            OmniApp.getBookLoader().loadBook(book.getBookId());
        } catch (BookParser.BookNotFoundException exception) {
            // Missing book: the chapter list stays empty
        } catch (BookLoader.CallbackNotSetException e) {
            // Only the callback is restored here; the load itself is not repeated.
            OmniApp.getBookLoader().setBookCallback(this);
        }
        BookEventBus.getInstance().attach(getActivity());
        return mainView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the shared callback keeps a hidden fragment from receiving books meant for
        // another; onResume sets it back.
        OmniApp.getBookLoader().setBookCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        OmniApp.getBookLoader().setBookCallback(this);
    }

    @Override
    public void onBookLoaded(Book loadedBook) {
        chaptersAdapter.setBook(loadedBook);
        // Attaching here rather than in onCreateView keeps the list empty until the loaded book
        // has reached the adapter.
        chaptersRecyclerView.setAdapter(chaptersAdapter);
    }

    @Override
    public void onTextSizeChanged(float size) {
        chaptersAdapter.setTextSize(size);
        // Sets the summary again after the new size, in the same order as onCreate.
        chaptersAdapter.setSummary(book);
    }
}
