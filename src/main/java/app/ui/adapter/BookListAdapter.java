/*
 * RecyclerView adapter that shows book names in book_item rows and forwards a tapped row's book to
 * MainActivity.openChapters. setBooks replaces the adapter's own list and refreshes it.
 * onBindViewHolder hands each holder its book plus the current text size, and the holder keeps
 * that book so its click listener knows what to open.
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
import java.util.List;

import model.BookSummary;

/**
 * Adapts a list of Book Names to a RecyclerView, and implements single-clicks.
 * A click on a book opens its chapters.
 */

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {
    /**
     * Owned by the adapter: setBooks copies elements in, so later changes to the caller's list are
     * not seen here.
     */
    List<BookSummary> books = new ArrayList<>();
    float textSize = 14f;

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.book_item, parent, false);
        BookViewHolder holder = new BookViewHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        holder.bind(books.get(position), textSize);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Only stores the size with no refresh, so rows already on screen keep their old size until
     * they are bound again.
     */
    public void setTextSize(float fontSize) {
        textSize = fontSize;
    }

    public void setBooks(List<BookSummary> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BookSummary book;

        public TextView titleView;
        Context context;

        public BookViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            titleView = itemView.findViewById(R.id.bookTitle);
            itemView.setOnClickListener(this);
        }

        void bind(BookSummary aBook, float fontSize) {
            book = aBook;
            titleView.setText(book.getName());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        /**
         * Requires the row's context to be a MainActivity; the cast fails otherwise.
         */
        @Override
        public void onClick(View v) {
            ((MainActivity)context).openChapters(book);
        }
    }
}
