/*
 * RecyclerView adapter listing a book's chapters by number, reusing the book_item row layout and
 * its bookTitle view. setBook stores the book, copies its chapters and refreshes. Each holder
 * keeps its Chapter, and a tap asks MainActivity to open that book at the chapter's number,
 * starting from verse 1.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevo.thekjvbible.MainActivity;
import com.sollevo.thekjvbible.R;

import java.util.ArrayList;

import model.Book;
import model.BookSummary;
import model.Chapter;

/**
 * Adapts a list of Chapters to a RecyclerView, and implements single-clicks.
 * A click on a chapter opens its verses.
 */

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    Book book;
    BookSummary summary;
    /**
     * Filled only by setBook; until then it is empty and the list shows no rows.
     */
    ArrayList<Chapter> chapters = new ArrayList<>();
    float textSize = 14f;

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.book_item, parent, false);
        ChapterViewHolder holder = new ChapterViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        holder.bind(chapters.get(position), textSize);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * Must be called before any row is clicked, since onClick reads book; aBook must not be null
     * because its chapters are read here.
     */
    public void setBook(Book aBook) {
        book = aBook;
        chapters.clear();
        chapters.addAll(aBook.getChapters());
        notifyDataSetChanged();
    }

    public void setSummary(BookSummary aBook) {
        summary = aBook;
    }

    /**
     * Stored without a refresh, so the new size reaches only rows bound after this call.
     */
    public void setTextSize(float fontSize) {
        textSize = fontSize;
    }

    class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Chapter chapter;
        public TextView titleView;
        Context context;

        ChapterViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            titleView = itemView.findViewById(R.id.bookTitle);
            itemView.setOnClickListener(this);
        }

        void bind(Chapter aChapter, float fontSize) {
            chapter = aChapter;
            // The row text is just the chapter number, for example chapter 12 shows as 12.
            titleView.setText(String.format("%d",aChapter.getChapter()));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        @Override
        public void onClick(View v) {
            ((MainActivity)context).openVerses(book, chapter.getChapter(), 1);
        }
    }
}
