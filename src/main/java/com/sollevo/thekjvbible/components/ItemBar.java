package com.sollevo.thekjvbible.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A bottom-bar item showing its word; its background shows the selected state.
 */
public class ItemBar extends AppCompatTextView {

    public ItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
