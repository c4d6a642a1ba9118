/*
 * Shows and hides a loading overlay whose image background runs as an animation. Subclasses must
 * set progressFrame and progressImage before calling either method, and the image background must
 * implement Animatable, or the cast fails.
 */
package com.sollevo.thekjvbible;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ProgressActivity extends AppCompatActivity {
    protected FrameLayout progressFrame;
    protected ImageView progressImage;

    public void showProgress() {
        ((Animatable) progressImage.getBackground()).start();
        progressFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The frame is hidden before the animation stops.
     */
    public void hideProgress() {
        progressFrame.setVisibility(View.GONE);
        ((Animatable) progressImage.getBackground()).stop();
    }
}
