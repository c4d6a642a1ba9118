/*
 * RecyclerView adapter for search hits. addResults appends a batch of VerseRefs to the existing
 * list and clear empties it, so results can arrive in several batches. Each row shows the book
 * name over the chapter and verse, and a tap passes its VerseRef to SearchFragment.onVerseClicked
 * through the searcher field.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.SearchFragment;

import com.sollevo.thekjvbible.R;

import java.util.ArrayList;

import model.VerseRef;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    ArrayList<VerseRef> results = new ArrayList<VerseRef>();
    float textSize = 14f;

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.search_item, parent, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.bind(results.get(position), textSize);
    }

    /**
     * Appends rather than replaces; the elements are copied in, so clearing the caller's list
     * afterwards does not change the shown rows.
     */
    public void addResults(ArrayList<VerseRef> lines) {
        results.addAll(lines);
        notifyDataSetChanged();
    }

    public void clear() {
        results.clear();
        notifyDataSetChanged();
    }

    /**
     * Refreshes at once, so visible rows are rebound with the new size.
     */
    public void setTextSize(float fontSize) {
        this.textSize = fontSize;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any row is clicked; clicks go to SearchFragment.onVerseClicked.
     */
    SearchFragment searcher;
    public void setSearcher(SearchFragment searcher) {
        this.searcher = searcher;
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private VerseRef result;
        public TextView titleView;
        public TextView nameView;
        Context context;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            titleView = itemView.findViewById(R.id.bookTitle);
            nameView = itemView.findViewById(R.id.bookName);
            itemView.setOnClickListener(this);
        }

        public void bind(VerseRef result, float fontSize) {
            this.result = result;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            // The title view is hidden, so only nameView is seen even though the title's size is
            // set above.
            titleView.setVisibility(View.GONE);
            // Two lines: for example, book Ruth, chapter 2, verse 5 gives "Ruth" and then "Ch. 2,
            // 5".
            nameView.setText(String.format("%s\nCh. %d, %d",
                    result.getBookName(),
                    result.getChapter(),
                    result.getVerse()
            ));
            // The name is drawn at 14/16 of the chosen size in sp: 16 gives 14, and 14 gives
            // 12.25.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize *14f/16f);
        }

        @Override
        public void onClick(View v) {
            searcher.onVerseClicked(this.result);
        }
    }
}
