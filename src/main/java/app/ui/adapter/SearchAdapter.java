/*
 * RecyclerView adapter that lists favorite verse references in search_item rows and hands a tapped
 * row's VerseRef to the FavoritesFragment set through setSearcher. setResults installs the list,
 * and onBindViewHolder binds each reference with the current text size. Each holder fills its one
 * visible line from the fav_template string resource.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevo.thekjvbible.R;

import java.util.ArrayList;

import app.ui.fragment.FavoritesFragment;
import model.VerseRef;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    ArrayList<VerseRef> results = new ArrayList<VerseRef>();
    float textSize = 14f;

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.search_item, parent, false);
        SearchViewHolder holder = new SearchViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.SearchViewHolder holder, int position) {
        holder.bind(results.get(position), textSize);
    }

    /**
     * No refresh here; the size applies only to rows bound afterwards.
     */
    public void setTextSize(float fontSize) {
        this.textSize = fontSize;
    }

    /**
     * Must be set before a row is clicked, because onClick calls it directly.
     */
    FavoritesFragment searcher;
    public void setSearcher(FavoritesFragment searcher) {
        this.searcher = searcher;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes later show up
     * after the next refresh.
     */
    public void setResults(ArrayList<VerseRef> lines) {
        results = lines;
        notifyDataSetChanged();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        VerseRef result;
        public TextView titleView;
        public TextView nameView;
        Context context;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            titleView = itemView.findViewById(R.id.bookTitle);
            nameView = itemView.findViewById(R.id.bookName);
            itemView.setOnClickListener(this);
        }

        public void bind(VerseRef result, float fontSize) {
            this.result = result;
            titleView.setVisibility(View.GONE);
            nameView.setTextSize(fontSize);
            // The hidden title still gets 10/14 of the name size: 14 gives 10, 21 gives 15.
            titleView.setTextSize(10f * fontSize/14f);

            // fav_template is filled with book name, chapter and verse, in that order.
            String text = context.getResources().getString(R.string.fav_template);
            String text2 = String.format(text,
                    result.getBookName(), result.getChapter(), result.getVerse());

            nameView.setText(text2);
        }

        @Override
        public void onClick(View v) {
            searcher.openFavorite(this.result);
        }
    }
}
