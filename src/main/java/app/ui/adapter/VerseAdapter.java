/*
 * RecyclerView adapter that shows one chapter as styled paragraphs and lets the reader toggle
 * verses as favorites. setBook clears the verse store and records the book. setChapter then builds
 * the rows, with index 0 as a header and index n as the nth verse, each with its fonts and colors
 * baked into spans. Binding and clicking map a row position straight to a verse number and consult
 * or update OmniApp storage, which holds favorites between binds.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;

import java.util.ArrayList;

import model.Book;
import model.Chapter;
import model.Verse;
import model.VerseRef;
import model.VerseWithText;

/**
 * Adapts a list of Verses to a RecyclerView, and implements single-clicks.
 */
public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseViewHolder> {
    private Book book;
    private Chapter chapter;
    private int chapterNumber;
    /**
     * Prebuilt styled rows; index 0 is the header and index n holds the verse at list index n-1.
     */
    private ArrayList<CharSequence> lines = new ArrayList<CharSequence>();
    float textSize = 14f;
    Context context;

    public VerseAdapter(Context context) {
        this.context = context;
    }

    private void addChapterHeader(int chapterNumber, String bookName) {
        // Header size scales 20 by textSize/14 and truncates: 14 gives 20, and 18 gives 25 (from
        // 25.7).
        int fontSize = (int)(20f*textSize/14f);
        String paraText = String.format("%s\nChapter %d", bookName, chapterNumber);
        SpannableStringBuilder para = new SpannableStringBuilder(paraText);
        para.setSpan(new StyleSpan(Typeface.BOLD), 0, paraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        para.setSpan(new ForegroundColorSpan(OmniApp.getColor(context, R.color.colorHeadline)), 0, paraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        para.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, paraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        lines.add(para);
    }

    private void addVerse(Verse verse) {
        // Verse size scales 16 the same way: 14 gives 16, and 18 gives 20 (from 20.6).
        int fontSize = (int)(16f*textSize/14f);
        String verseLabel = String.format("%d:%s", chapterNumber, verse.getNumber());
        // The label uses the chapterNumber field, as in "3:16"; newlines in the text become spaces
        // so each verse stays one paragraph.
        String paraText = String.format("%s %s", verseLabel, verse.getText().replace("\n"," "));

        SpannableStringBuilder para = new SpannableStringBuilder(paraText);
        // The label is bold and takes the verse-number color, the rest takes the paragraph color,
        // and one size span in dip covers everything.
        para.setSpan(new StyleSpan(Typeface.BOLD), 0, verseLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        para.setSpan(new ForegroundColorSpan(OmniApp.getColor(context, R.color.colorVerseNumber)), 0, verseLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        para.setSpan(new ForegroundColorSpan(OmniApp.getColor(context, R.color.colorParagraph)), verseLabel.length(), paraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        para.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, paraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        lines.add(para);
    }

    /**
     * Call before setChapter, which reads the book's name for the header.
     */
    public void setBook(Book book) {
        OmniApp.getStorage().clearVerses();
        this.book = book;
    }

    /**
     * Rebuilds every row from scratch; chapterNumber is set first because addVerse reads it for
     * the labels.
     */
    public void setChapter(Chapter aChapter) {
        chapterNumber = aChapter.getChapter();
        chapter = aChapter;
        lines.clear();
        ArrayList<Verse> verses = chapter.getVerses();
        addChapterHeader(chapterNumber, book.getName());
        for (Verse verse : verses) {
            addVerse(verse);
        }
        notifyDataSetChanged();
    }

    /**
     * Sizes are fixed into the spans when setChapter runs, so a new size shows only after the next
     * setChapter.
     */
    public void setTextSize(float fontSize) {
        this.textSize = fontSize;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public VerseAdapter.VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.verse_item, parent, false);
        // The holder gets the adapter's context, not the parent's, for resolving colors.
        VerseAdapter.VerseViewHolder holder = new VerseAdapter.VerseViewHolder(row, this.context);
        return holder;
    }

    @Override
    public void onBindViewHolder(VerseAdapter.VerseViewHolder holder, int position) {
        // Position is used as the verse number, which assumes verse n sits at list index n-1.
        VerseRef ref = new VerseRef(book.getBookId(), book.getName(), chapterNumber, position);
        boolean selected = OmniApp.getStorage().containsFavorite(ref);

        // A favorite's text is put back into storage as it is bound, refilling the verse store
        // that setBook cleared.
        if (selected) {
            VerseWithText fave = new VerseWithText(ref);
            fave.setContent(chapter.getVerses().get(position-1).getText());
            OmniApp.getStorage().addVerse(fave);
        }

        holder.bind(lines.get(position), selected, position);
    }

    class VerseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CharSequence text;
        int verseNumber;
        boolean selected;
        public TextView textView;
        Context context;

        public VerseViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            textView = itemView.findViewById(R.id.versesTextView);
            itemView.setOnClickListener(this); // single-click listener
        }

        void bind(CharSequence aText, boolean isSelected, int aVerseNumber) {
            selected = isSelected;
            verseNumber = aVerseNumber;
            text = aText;
            textView.setText(aText);
            // Both colors are set because holders are recycled; without the transparent case a
            // reused row would keep an old highlight.
            textView.setBackgroundColor(selected ?
                    OmniApp.getColor(context, R.color.colorHighlight)
                    : OmniApp.getColor(context, R.color.transparent));
        }

        @Override
        public void onClick(View v) {
            // Position 0 is the chapter header, not a verse.
            if (verseNumber>0) {
                // Flips the holder's flag, then storage is updated to match; a later bind
                // recomputes the flag from storage.
                selected = !selected ;

                VerseRef ref = new VerseRef(book.getBookId(), book.getName(),
                        chapterNumber, verseNumber);

                VerseWithText fave = new VerseWithText(ref);
                fave.setContent(chapter.getVerses().get(verseNumber - 1).getText());
                if (selected) {
                    OmniApp.getStorage().addFavorite(ref);
                    OmniApp.getStorage().addVerse(fave);
                    textView.setBackgroundColor(OmniApp.getColor(context, R.color.colorHighlight));
                } else {
                    OmniApp.getStorage().removeFavorite(ref);
                    OmniApp.getStorage().removeVerse(fave);
                    textView.setBackgroundColor(OmniApp.getColor(context, R.color.transparent));
                }
            }
        }
    }
}
