package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sollevo.thekjvbible.OmniApp;

import java.util.ArrayList;

/**
 * Carries the font size to the screens that show text. A screen is registered from its onCreate
 * until it is destroyed; only the screens that have their view when the hand-out runs get the size.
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

    public void unregister(BookListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts the hand-out of the saved font size to the main looper, so a screen that calls this
     * from its onCreate or onCreateView has its view by then. Listeners whose fragment has no view
     * (popped, in the back stack or destroyed) are skipped.
     */
    public void attach(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                float size = OmniApp.getFontSize(context);
                for (BookListener listener : listeners) {
                    if (listener instanceof Fragment && ((Fragment) listener).getView() == null) {
                        continue;
                    }
                    listener.onTextSizeChanged(size);
                }
            }
        });
    }

    public void onFontSizeChanged(Context context) {
        attach(context);
    }

    public interface BookListener {
        void onTextSizeChanged(float size);
    }
}
