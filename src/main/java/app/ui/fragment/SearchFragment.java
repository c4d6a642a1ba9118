/*
 * Runs a live verse search and opens the chosen verse. Each edit in the search box clears the
 * result list. Once the text has two or more characters, it also asks the shared search index to
 * search, and results come back through onResults, which appends them to the adapter. Tapping a
 * result leads to onVerseClicked, which remembers the verse, shows progress and asks the shared
 * book loader for its book. onBookLoaded then records that book as the last one and opens it at
 * the remembered chapter and verse.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SearchResultAdapter;
import com.sollevo.thekjvbible.BookLoader;
import com.sollevo.thekjvbible.BookParser;
import com.sollevo.thekjvbible.MainActivity;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;
import app.core.BookEventBus;
import app.core.SearchEventBus;
import model.Book;
import model.VerseRef;

import java.util.ArrayList;

public class SearchFragment extends AdFragment
        implements SearchEventBus.SearchListener,
        BookLoader.BookCallback,
        BookEventBus.BookListener {

    EditText searchBox;

    SearchResultAdapter resultAdapter;
    RecyclerView searchResults;
    /**
     * Set in onVerseClicked and read in onBookLoaded, so the loaded book opens at the verse whose
     * tap started the load.
     */
    VerseRef selectedVerse;

    public SearchFragment()
    {

    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookEventBus.getInstance().register(this);
        // Adding the listener here is what routes search results to onResults.
        OmniApp.getSearchIndex().addListener(this);
        // Made once per fragment instance rather than per view, so onCreateView reuses the same
        // adapter each time the view is rebuilt.
        resultAdapter = new SearchResultAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        loadTopAd(view, R.id.adView);
        // Makes this fragment the loader's callback, so onBookLoaded fires for loads started from
        // this screen.
        OmniApp.getBookLoader().setBookCallback(this);
        searchResults = view.findViewById(R.id.searchrecyclerView);
        searchBox = view.findViewById(R.id.searchBox);
        searchResults.setAdapter(resultAdapter);
        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });


        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only search once at least two characters were typed
                if(editable.length() > 1) {
                    // The list is cleared before each search because onResults only appends;
                    // typing "lo" clears and searches, while deleting back to "l" only clears.
                    resultAdapter.clear();
                    OmniApp.getSearchIndex().search(editable.toString());
                }
                else {
                    // With zero or one character the list is emptied and no search is made.
                    resultAdapter.clear();
                }
            }
        });

        // Gives the adapter this fragment so a tapped result can call back into onVerseClicked.
        resultAdapter.setSearcher(this);
        BookEventBus.getInstance().attach(getActivity());
        return view;
    }

    @Override
    public void onResults(ArrayList<VerseRef> results) {
        resultAdapter.addResults(results);
    }

    public void onVerseClicked(VerseRef verseRef) {
        selectedVerse = verseRef;
        ((MainActivity)getActivity()).showProgress();
        try {
            // The loaded book is not returned here; it arrives through onBookLoaded.
            OmniApp.getBookLoader().loadBook(verseRef.getBookId());

        } catch (BookParser.BookNotFoundException e) {
            ((MainActivity)getActivity()).hideProgress();
        } catch (BookLoader.CallbackNotSetException e) {
            ((MainActivity)getActivity()).hideProgress();
            // The progress is hidden and this fragment is set as the callback again, so a later
            // tap can load; the current tap is not retried.
            OmniApp.getBookLoader().setBookCallback(this);
        }
    }

    @Override
    public void onBookLoaded(Book book) {
        // The book id and name are stored as the last book before the verses are opened.
        OmniApp.setLastBook(getActivity(), book.getBookId(), book.getName());
        ((MainActivity)getActivity()).openVerses(book, selectedVerse.getChapter(), selectedVerse.getVerse());
    }

    @Override
    public void onTextSizeChanged(float textSize) {
        // The box text is 12/14 of the requested size, so 14 gives 12 and 21 gives 18.
        searchBox.setTextSize(12f * textSize / 14f);
        resultAdapter.setTextSize(textSize);
    }

}
