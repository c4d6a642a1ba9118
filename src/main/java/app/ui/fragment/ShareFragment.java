/*
 * Builds an image card from the user's sorted favourite verses and shares it. onCreateView loads
 * the favourites from storage, puts their combined text on the card and estimates a card height
 * for that text. All three buttons route to onClick. The share button renders the card to a
 * bitmap, saves it as a PNG in the cache and sends it through a system share intent. The face
 * button hands the same bitmap to a ShareDialog, and the swap button steps the card background
 * through five drawables using templateIndex.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;
import model.VerseWithText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareFragment extends AdFragment implements View.OnClickListener {

    /**
     * Replaced in onCreateView by the storage's sorted list; here it only decides whether the card
     * text is built.
     */
    ArrayList<VerseWithText> favorites = new ArrayList<>();
    TextView contentTextView;
    RelativeLayout cardArt;
    ImageButton shareButton;
    ImageButton faceButton;
    ImageButton swapButton;
    ShareDialog shareDialog;
    /**
     * Counts swap presses; its value modulo 5 picks the card background.
     */
    AtomicInteger templateIndex = new AtomicInteger(0);

    public ShareFragment()
    {

    }

    /**
     * Renders the view into a bitmap at its layout-param size, then scales it to 800 px wide while
     * keeping the height ratio. For example, a card of 1000 by 1500 px comes out as 800 by 1200,
     * since 800 * 1500 / 1000 = 1200.
     */
    public static Bitmap captureView(View view)
    {
        // The layout params must hold positive pixel sizes rather than MATCH_PARENT or
        // WRAP_CONTENT, because createBitmap rejects widths and heights of zero or below.
        Bitmap bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The view is laid out again at its current bounds before it is drawn onto the canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);

        // Scale to a fixed width of 800 px, keeping the aspect ratio
        return Bitmap.createScaledBitmap(bitmap, 800, 800 * view.getLayoutParams().height / view.getLayoutParams().width, false);
    }

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    /**
     * Writes the bitmap to images/shared_image.png under the cache directory, replacing the
     * previous share, and returns a content URI from FileProvider. It returns null if writing
     * fails with an IOException.
     */
    private Uri saveBitmap(Bitmap sharedImage)
    {
        File cachePath = new File(getActivity().getCacheDir(), "images");
        try {
            // mkdirs also succeeds when the directory already exists, so repeated shares reuse it.
            cachePath.mkdirs();
            File file = new File(cachePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(file);
            sharedImage.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();


            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(getActivity(), "com.example.thekjvbibleprovider", file);

        } catch (IOException e) {
            return null;
        }
    }

    private void shareImage(Uri uri)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // This flag lets the receiving app read the content URI without any file permission of its
        // own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/png");
        startActivity(shareIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        loadTopAd(view, R.id.adView);
        cardArt = view.findViewById(R.id.cardArt);
        faceButton = view.findViewById(R.id.faceButton);
        shareButton = view.findViewById(R.id.shareButton);
        swapButton = view.findViewById(R.id.swapButton);
        contentTextView = view.findViewById(R.id.contentTextView);

        favorites = OmniApp.getStorage().getSortedVerses();

        if(!favorites.isEmpty())
        {
            // The shown text comes from buildFavoritesText; the sorted list only gates whether the
            // text is shown.
            CharSequence cadena = OmniApp.getStorage().buildFavoritesText(getContext());
            contentTextView.setText(cadena);

            if (favorites.size() > 0) {
                // The length in characters and the view's text size in pixels feed the height
                // estimate.
                resizeCard(cadena.length(), contentTextView.getTextSize());
            }
        }

        shareButton.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);

        return view;
    }



    /**
     * Estimates how many lines the text wraps to, assuming each character is half the font size
     * wide, then sizes the card height to those lines plus padding. At density 2 with a 40 px font
     * on a 1000 px card, margins is 160 and characterWidth is 20. That gives (1000 - 160) / 20 =
     * 42 characters a line, so 100 characters make 100 / 42 + 1 = 3 lines. Each line is 40 + 16 =
     * 56 px, for a height of 168 + 120 = 288 px. The card width must exceed margins by at least
     * one character width, otherwise the integer division divides by zero.
     */
    void resizeCard(int cadenaLength, float textSize)
    {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int fontpx = (int)(textSize);
        int characterWidth = fontpx / 2;

        float density = displayMetrics.density;
        // 80 dp of horizontal margin, converted to pixels.
        int margins = (int) (density * 80f);

        ViewGroup.LayoutParams cardParams = cardArt.getLayoutParams();

        // Estimate the number of text lines from the character width and grow the card to fit them
        cardParams.height =
                ((fontpx + (int) (8f * density))
                        * ((cadenaLength / ((cardParams.width - margins) / characterWidth)) + 1))
                + (margins * 3 /4);
    }

    @Override
    public void onClick(View view) {
        if(view == shareButton) {
            // Renders, saves, and then hands the URI to the system share sheet.
            shareImage(saveBitmap(captureView(cardArt)));
        } else if(view == faceButton) {
            Bitmap image = captureView(cardArt);

            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            // A new dialog is created on each tap, bound to this fragment.
            shareDialog = new ShareDialog(this);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else if(swapButton == view) {

            // Cycle through the five card backgrounds
            templateIndex.getAndIncrement();

            // The counter is incremented before the check, so the first tap shows template2 and
            // the fifth tap returns to template1.
            if(templateIndex.get() % 5 == 0) {
                cardArt.setBackgroundResource(R.drawable.template1);
            } else if(templateIndex.get() % 5 == 1) {
                cardArt.setBackgroundResource(R.drawable.template2);
            }  else if(templateIndex.get() % 5 == 2) {
                cardArt.setBackgroundResource(R.drawable.template3);
            } else if(templateIndex.get() % 5 == 3) {
                cardArt.setBackgroundResource(R.drawable.template4);
            } else if(templateIndex.get() % 5 == 4) {
                cardArt.setBackgroundResource(R.drawable.template5);
            }

        }
    }

}
