/*
 * Keeps one shared list of favorite verse references and a separate working selection of verses,
 * stores the favorites as a JSON array in favs.json, and builds styled text for the selection.
 * Favorites change through add, remove and load, and each of these can pass the stored list to the
 * one registered listener. The selection is filled with addVerse. buildFavoritesText then sorts it
 * by verse number, styles each verse and appends a book, chapter and verse header. clearVerses
 * starts a new selection.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.Gson;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import model.VerseRef;
import model.VerseWithText;

public class FavoritesManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same lists.
     */
    private static FavoritesManager instance = new FavoritesManager();
    /**
     * Kept in the order the verses were marked, oldest first; this is the order written to
     * favs.json.
     */
    ArrayList<VerseRef> favorites = new ArrayList<>();
    ArrayList<VerseWithText> verses = new ArrayList<>();
    ChangeListener listener;

    /**
     * Flattens line breaks to spaces so verses run together as one paragraph, then makes the whole
     * text bold, paragraph-coloured and 13 density-independent pixels.
     */
    private CharSequence buildVerseText(Context context, VerseWithText verseWithText) {

        String fullText = String.format("%s", verseWithText.getContent().replace("\n", " "));
        SpannableStringBuilder span = new SpannableStringBuilder(fullText);


        int boldStart = 0;
        int boldEnd = fullText.length();
        span.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // make text color
        int colorStart = 0;
        int colorEnd = fullText.length();
        span.setSpan(new ForegroundColorSpan(OmniApp.getColor(context, R.color.colorParagraph)), colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // make text size
        int sizeStart = 0;
        int sizeEnd = fullText.length();
        span.setSpan(new AbsoluteSizeSpan(13, true), sizeStart, sizeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    public static FavoritesManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are detected with equals and skipped, but the listener is still notified even
     * when nothing was added.
     */
    public void addFavorite(VerseRef verseRef) {
        if (!containsFavorite(verseRef)) {
            favorites.add(verseRef);
        }
        if (this.listener != null) {
            // The listener gets the live stored list in marking order, not the reversed copy that
            // getFavorites returns.
            this.listener.onFavoritesChanged(this.favorites);
        }
    }

    public void addVerse(VerseWithText verseWithText) {
        if (!containsVerse(verseWithText)) {
            verses.add(verseWithText);
        }
    }

    public ArrayList<VerseRef> getFavorites() {
        // Newest first, in a copy, so the stored (and saved) order stays as the verses were marked.
        ArrayList<VerseRef> newestFirst = new ArrayList<>(this.favorites);
        Collections.reverse(newestFirst);
        return newestFirst;
    }

    /**
     * Sorts the selection in place first, so the header's first and last verses are the lowest and
     * highest numbers. The header reads the first verse, so the selection must hold at least one;
     * get(0) throws on an empty list.
     */
    public CharSequence buildFavoritesText(Context context) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        for (VerseWithText verseWithText : this.getSortedVerses()) {
            stringBuilder.append(this.buildVerseText(context, verseWithText));
            stringBuilder.append(" ");
        }
        CharSequence header = this.buildChapterHeader(context);

        stringBuilder.append("\n\n");
        stringBuilder.append(header);
        return stringBuilder;
    }

    /**
     * Book and chapter come only from the first verse. A range is shown whenever there are two or
     * more verses. For example, verses 7, 3 and 5 of chapter 3, once sorted, give "…\nCap. 3,
     * 3-7", with no sign of the gaps.
     */
    public CharSequence buildChapterHeader(Context context) {

        SpannableStringBuilder span = new SpannableStringBuilder();
        // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale.
        String fullText = String.format(Locale.ENGLISH, "%s\nCap. %d, %d",
                verses.get(0).getBookName(),
                verses.get(0).getChapter(),
                verses.get(0).getVerse());

        if (verses.size() > 1) {
            fullText = String.format(Locale.ENGLISH,
                    "%s\nCap. %d, %d-%d",
                    verses.get(0).getBookName(),
                    verses.get(0).getChapter(),
                    verses.get(0).getVerse(),
                    verses.get(verses.size() - 1).getVerse());
        }

        span.append(fullText);
        // make text color
        int colorStart = 0;
        int colorEnd = fullText.length();
        span.setSpan(new ForegroundColorSpan(OmniApp.getColor(context, R.color.colorVerseNumber)), colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // make text bold
        int boldStart = 0;
        int boldEnd = fullText.length();
        span.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }

    public ArrayList<VerseWithText> getSortedVerses() {
        // Compares verse numbers only, ignoring book and chapter. Collections.sort is stable, so
        // equal numbers keep the order they were added in. The field itself is reordered and
        // returned, not a copy.
        Collections.sort(this.verses, new Comparator<VerseWithText>() {
            @Override
            public int compare(VerseWithText o1, VerseWithText o2) {

                if (o1.getVerse() > o2.getVerse()) {
                    return 1;
                } else if (o1.getVerse() < o2.getVerse()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return this.verses;
    }

    public void clearVerses() {
        // Replaces the list rather than clearing it, so a list returned earlier by getSortedVerses
        // keeps its contents.
        this.verses = new ArrayList<>();
    }

    public boolean containsFavorite(VerseRef verseRef) {
        for (VerseRef fav : favorites) {
            if (fav.equals(verseRef)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsVerse(VerseWithText verseWithText) {
        for (VerseWithText fav : verses) {
            if (fav.equals(verseWithText)) {
                return true;
            }
        }

        return false;
    }

    public void loadFavorites(File filesDir) {

        try {
            StringBuilder message = new StringBuilder();
            File file = new File(filesDir, "favs.json");

            // A missing file leaves the text empty. The list and the listener are only touched
            // below when parsing yields an array.
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);

                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream));

                String receiveString;

                // Lines are joined without separators, which JSON ignores; this also absorbs the
                // trailing line break that saveFavorites writes.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    message.append(receiveString);
                }

                bufferedReader.close();
                inputStream.close();
            }

            Gson gson = new Gson();
            VerseRef[] allFavs = gson.fromJson(message.toString(), VerseRef[].class);
            if (allFavs != null) {
                // Copied into an ArrayList because Arrays.asList is fixed-size, and later add and
                // remove calls would fail on it.
                favorites = new ArrayList<>(Arrays.asList(allFavs));

                if (this.listener != null) {
                    this.listener.onFavoritesChanged(favorites);
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void removeFavorite(VerseRef verseRef) {
        if (containsFavorite(verseRef)) {
            // remove uses equals and drops the first match only, which is enough because
            // addFavorite keeps entries unique.
            favorites.remove(verseRef);
        }
        if (this.listener != null) {
            this.listener.onFavoritesChanged(this.favorites);
        }
    }

    public void removeVerse(VerseWithText verseWithText) {
        if (containsVerse(verseWithText)) {
            verses.remove(verseWithText);
        }
    }

    public boolean saveFavorites(File filesDir) {

        StringBuilder builder = new StringBuilder("[");
        for (VerseRef verse : this.favorites) {
            builder.append(verse.toJson());
        }
        builder.append("]");

        // The objects are concatenated without separators, so a comma is put between each adjacent
        // "}{". For example, "[{a}{b}]" becomes "[{a},{b}]".
        String json = builder.toString().replaceAll("\\}\\{", "\\},\\{");
        File outputFile = new File(filesDir, "favs.json");

        try {
            OutputStream stream = new FileOutputStream(outputFile);
            stream.write(json.getBytes());
            // write(int) writes only the low eight bits: 13*256+10 is 3338, whose low byte is 10,
            // so a single line feed follows the JSON.
            stream.write(13 * 256 + 10);
            stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the same list object that the manager holds, so the receiver sees later changes to
     * it.
     */
    public interface ChangeListener {
        void onFavoritesChanged(ArrayList<VerseRef> favorites);
    }
}
