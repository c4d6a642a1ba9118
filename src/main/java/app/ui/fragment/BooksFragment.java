/*
 * Lists book summaries that arrive through the fragment arguments. onCreate registers with the
 * shared BookEventBus, reads the list and hands it to a new BookListAdapter, which onCreateView
 * attaches to the RecyclerView. A text size change from the bus sets the new size and then passes
 * the same list again.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BookEventBus;
import app.ui.adapter.BookListAdapter;
import com.sollevo.thekjvbible.R;
import model.BookSummary;

import java.util.ArrayList;

public class BooksFragment extends AdFragment implements BookEventBus.BookListener {

    ArrayList<BookSummary> books;
    public RecyclerView booksRecyclerView;
    public BookListAdapter booksAdapter;

    public BooksFragment() {
    }

    /**
     * The list travels in the arguments under "BOOKS", and onCreate reads it back from there.
     */
    public static BooksFragment newInstance(ArrayList<BookSummary> books) {
        BooksFragment fragment = new BooksFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BOOKS", books);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookEventBus.getInstance().register(this);
        // An empty bundle leaves books null, and setBooks then receives null.
        if (!getArguments().isEmpty()) {
            books = getArguments().getParcelableArrayList("BOOKS");
        }
        booksAdapter = new BookListAdapter();
        booksAdapter.setBooks(books);
        BookEventBus.getInstance().attach(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_books, container, false);
        booksRecyclerView = mainView.findViewById(R.id.bookListView);
        // The adapter outlives the view: it is built once in onCreate and reattached each time the
        // view is inflated.
        booksRecyclerView.setAdapter(booksAdapter);
        return mainView;
    }

    @Override
    public void onTextSizeChanged(float size) {
        booksAdapter.setTextSize(size);
        booksAdapter.setBooks(books);
    }

}
