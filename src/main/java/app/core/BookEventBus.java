package app.core;

import android.content.Context;

import com.sollevo.thekjvbible.OmniApp;

import java.util.ArrayList;

/**
 * Carries the font size to the screens that show text.
 */
public class BookEventBus {
    private static final BookEventBus instance = new BookEventBus();
    private final ArrayList<BookListener> listeners = new ArrayList<>();

    public static BookEventBus getInstance() {
        return instance;
    }

    public void register(BookListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Hands the saved font size to every listener.
     */
    public void attach(Context context) {
        float size = OmniApp.getFontSize(context);
        for (BookListener listener : listeners) {
            listener.onTextSizeChanged(size);
        }
    }

    public void onFontSizeChanged(Context context) {
        attach(context);
    }

    public interface BookListener {
        void onTextSizeChanged(float size);
    }
}
