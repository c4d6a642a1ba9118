/*
 * Holds shared app state as static helpers. It hands out the BookLoader, FavoritesManager and
 * SearchEventBus singletons, keeps one ad request, and reads and writes user settings in shared
 * preferences. Each settings helper opens the preferences again on every call, and writes go
 * through apply.
 */
package com.sollevo.thekjvbible;

import model.VerseRef;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.BookEventBus;
import app.core.FavoritesManager;
import app.core.SearchEventBus;
import com.google.android.gms.ads.AdRequest;

/**
 * The tutorial flag, last visit and font size are all kept in the "LABIBLIA" preferences, opened
 * in private mode.
 */
public class OmniApp extends Application {

    /**
     * The holder class initializes only when getInstance is first called, and the JVM runs that
     * initialization once. This instance is created with new, so it is a separate object from the
     * one the platform creates when it starts the app.
     */
    private static class InstanceHolder {
        static final OmniApp INSTANCE = new OmniApp();
    }

    public static OmniApp getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Built once for each instance and reused for every ad load.
     */
    AdRequest options = new AdRequest.Builder().build();

    public AdRequest getOptions() {
        return options;
    }

    public static BookLoader getBookLoader() {
        return BookLoader.getInstance();
    }
    public static FavoritesManager getStorage() {
        return FavoritesManager.getInstance();
    }
    public static SearchEventBus getSearchIndex() {
        return SearchEventBus.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static int getColor(Context context, int color) {
        return context.getResources().getColor(color);
    }

    public static boolean shouldShowTutorial(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            // Defaults to true, so the tutorial counts as unseen until markTutorialSeen stores
            // false.
            return preferences.getBoolean("SHOW_TUTORIAL", true);
        }

        return true;
    }

    public static void markTutorialSeen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            // apply saves the change in memory right away and writes it to disk in the background.
            preferences.edit().putBoolean("SHOW_TUTORIAL", false).apply();
        }
    }

    public static VerseRef getLastVisit(Context context) {
        // The fallback is book 1 with an empty name, chapter 1. The verse is always 1, because no
        // verse is stored.
        VerseRef ref = new VerseRef(1, "", 1, 1);
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            int book = preferences.getInt("LAST_BOOK_ID", 1);
            String book_name = preferences.getString("LAST_BOOK_VISITED", "");
            int chapter = preferences.getInt("LAST_CHAPTER_VISITED", 1);
            ref = new VerseRef(book, book_name,chapter,1);
        }
        return ref;
    }
    public static void setLastBook(Context context, int book, String bookName) {
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            // The name and the id go through two separate edits, so they are applied one after the
            // other rather than together.
            preferences.edit().putString("LAST_BOOK_VISITED", bookName).apply();
            preferences.edit().putInt("LAST_BOOK_ID", book).apply();
        }
    }

    public static void setLastChapter(Context context, int chapter) {
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putInt("LAST_CHAPTER_VISITED", chapter).apply();
        }
    }

    public static void setFontSize(Context context, float fontSize) {
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putFloat("CUSTOM_FONT_SIZE", fontSize).apply();
        }
        // Listeners are told of the change even when the preferences could not be opened.
        BookEventBus.getInstance().onFontSizeChanged(context);
    }

    public static float getFontSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("LABIBLIA", Context.MODE_PRIVATE);
        if (preferences != null) {
            // Returns 16 when no size has been saved. The 14 below is used only if the preferences
            // are null.
            return preferences.getFloat("CUSTOM_FONT_SIZE", 16);
        }
        return 14;
    }
}
