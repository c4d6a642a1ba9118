/*
 * Lists saved verse references and opens one in the reader. The list comes from OmniApp's storage,
 * which notifies this fragment through onFavoritesChanged while the view exists. openFavorite
 * keeps the chosen reference and asks the shared BookLoader for its book; when onBookLoaded
 * arrives it hides the progress, stores that book as the last one and has MainActivity open the
 * verses at the saved chapter and verse. A text size change from BookEventBus resizes the rows and
 * reloads the list.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BookEventBus;
import app.core.FavoritesManager;
import app.ui.adapter.SearchAdapter;
import com.sollevo.thekjvbible.BookLoader;
import com.sollevo.thekjvbible.BookParser;
import com.sollevo.thekjvbible.MainActivity;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;
import model.Book;
import model.VerseRef;

import java.util.ArrayList;

public class FavoritesFragment extends AdFragment implements FavoritesManager.ChangeListener, BookLoader.BookCallback, BookEventBus.BookListener {
    RecyclerView favoritesRecyclerView;
    SearchAdapter favoritesAdapter;
    /**
     * Written by openFavorite before loadBook and read by onBookLoaded, which needs it already
     * set.
     */
    VerseRef favorite;

    public FavoritesFragment() {
    }

    /**
     * The arguments bundle is empty; nothing is passed in.
     */
    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookEventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_favoritos, container, false);
        loadTopAd(mainView, R.id.adView);
        favoritesAdapter = new SearchAdapter();
        favoritesRecyclerView = mainView.findViewById(R.id.recyclerViewFavs);
        favoritesRecyclerView.setAdapter(favoritesAdapter);
        OmniApp.getStorage().setListener(this);
        // Filled from storage once here; later changes arrive through onFavoritesChanged.
        favoritesAdapter.setResults(OmniApp.getStorage().getFavorites());
        favoritesAdapter.setSearcher(this);
        BookEventBus.getInstance().attach(getActivity());
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set in onCreateView; a screen without its view lets the shared storage go.
        OmniApp.getStorage().setListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the shared loader notifies this fragment only
        // between those calls.
        OmniApp.getBookLoader().setBookCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        OmniApp.getBookLoader().setBookCallback(this);
    }

    @Override
    public void onFavoritesChanged(ArrayList<VerseRef> favorites) {
        favoritesAdapter.setResults(favorites);
    }

    public void openFavorite(VerseRef selectedFavorite) {
        favorite = selectedFavorite;
        try {
            // Both failures hide the progress here, since on success onBookLoaded does it.
            OmniApp.getInstance().getBookLoader().loadBook(favorite.getBookId());
        } catch (BookParser.BookNotFoundException exception) {
            ((MainActivity) getActivity()).hideProgress();
        } catch (BookLoader.CallbackNotSetException e) {
            ((MainActivity) getActivity()).hideProgress();
            // Restores the callback for later taps; the current load is not retried.
            OmniApp.getInstance().getBookLoader().setBookCallback(this);
        }
    }

    @Override
    public void onBookLoaded(Book loadedBook) {
        ((MainActivity) getActivity()).hideProgress();
        // Records the book from the saved reference rather than from loadedBook.
        OmniApp.setLastBook(getActivity(), favorite.getBookId(), favorite.getBookName());
        ((MainActivity) getActivity()).openVerses(loadedBook, favorite.getChapter(), favorite.getVerse());
    }

    @Override
    public void onTextSizeChanged(float size) {
        favoritesAdapter.setTextSize(size);
        // Reloads the list from storage after setting the size, as onCreateView does on first
        // display.
        favoritesAdapter.setResults(OmniApp.getStorage().getFavorites());
    }
}
