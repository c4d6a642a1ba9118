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
    VerseRef favorite;

    public FavoritesFragment() {
    }

    /**
     * Empty arguments; this fragment reads nothing from them.
     */
    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle bundle = new Bundle();
        fragment.Q1(bundle);
        return fragment;
    }

    @Override
    public void H0(Bundle savedInstanceState) {
        super.H0(savedInstanceState);
        BookEventBus.getInstance().register(this);
    }

    @Override
    public View M0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_favoritos, container, false);
        loadTopAd(mainView, R.id.adView);
        favoritesAdapter = new SearchAdapter();
        favoritesRecyclerView = mainView.findViewById(R.id.recyclerViewFavs);
        favoritesRecyclerView.setAdapter(favoritesAdapter);
        // Registers for storage changes before loading the current list, so onFavoritesChanged
        // keeps it up to date.
        OmniApp.getStorage().setListener(this);
        favoritesAdapter.setResults(OmniApp.getStorage().getFavorites());
        favoritesAdapter.setSearcher(this);
        BookEventBus.getInstance().attachContext(B());
        return mainView;
    }

    @Override
    public void Y0() {
        super.Y0();
        // Cleared here and set again in d1, so the shared loader notifies this fragment only
        // between those calls.
        OmniApp.getBookLoader().setBookCallback(null);
    }

    @Override
    public void d1() {
        super.d1();
        OmniApp.getBookLoader().setBookCallback(this);
    }

    @Override
    public void onFavoritesChanged(ArrayList<VerseRef> favorites) {
        favoritesAdapter.setResults(favorites);
    }

    public void openFavorite(VerseRef selectedFavorite) {
        // Stored before loadBook because onBookLoaded reads its book, chapter and verse.
        favorite = selectedFavorite;
        try {
            OmniApp.getInstance().getBookLoader().loadBook(favorite.getBookId());
        } catch (BookParser.BookNotFoundException exception) {
            ((MainActivity) B()).hideProgress();
        } catch (BookLoader.CallbackNotSetException e) {
            ((MainActivity) B()).hideProgress();
            // The callback is restored but the load is not retried, so the favorite must be opened
            // again.
            OmniApp.getInstance().getBookLoader().setBookCallback(this);
        }
    }

    @Override
    public void onBookLoaded(Book loadedBook) {
        ((MainActivity) B()).hideProgress();
        // Records the favorite's book as the last one before opening it at its chapter and verse.
        OmniApp.setLastBook(B(), favorite.getBookId(), favorite.getBookName());
        ((MainActivity) B()).openVerses(loadedBook, favorite.getChapter(), favorite.getVerse());
    }

    @Override
    public void onTextSizeChanged(float size) {
        favoritesAdapter.setTextSize(size);
        favoritesAdapter.setResults(OmniApp.getStorage().getFavorites());
    }
}
