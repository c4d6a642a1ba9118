/*
 * A text view that keeps the text it was inflated with as a fixed title and, once given a reading,
 * shows that reading's book name and chapter on the line beneath. Its text size is set in sp.
 */
package com.sollevo.thekjvbible.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import model.VerseRef;

/**
 * A Home item showing its title, and under it a reading when one is set.
 */
public class HomeItem extends AppCompatTextView {
    private final CharSequence title;

    public HomeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once at construction, so each setSubtitle call builds on the original title
        // instead of stacking subtitles.
        title = getText();
    }

    public void setSubtitle(VerseRef reading) {
        // With title "Title" and a reading of Ruth chapter 2, the text becomes "Title", a line
        // break, then "Ruth 2".
        setText(String.format(Locale.ENGLISH, "%s\n%s %d",
                title, reading.getBookName(), reading.getChapter()));
    }

    public void setFontSize(float fontSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }
}
