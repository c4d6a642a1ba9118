/*
 * Keeps the book, chapter index and verse number that newInstance packs into arguments. onCreate
 * replaces the parcelled book with the loader's copy. onCreateView clamps the chapter, saves it as
 * the last chapter and fills VerseAdapter with it, scrolled to the verse. nextChapter and
 * previousChapter move chapterNumber through the book's own index methods and save it on each
 * change. onAttach runs before onCreate, which is what lets onCreate's error path and onCreateView
 * use the activity it casts.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.VerseAdapter;
import com.sollevo.thekjvbible.BookParser;
import com.sollevo.thekjvbible.MainActivity;
import com.sollevo.thekjvbible.OmniApp;
import com.sollevo.thekjvbible.R;
import app.core.BookEventBus;
import model.Book;

/**
 * Shows one chapter of a book as a verse list. Pages turn by tapping the side zones or by a
 * horizontal fling. The fragment registers with BookEventBus so text size changes reach
 * onTextSizeChanged.
 */
public class VersePageFragment extends AdFragment implements View.OnTouchListener, BookEventBus.BookListener {

    /**
     * Set in onAttach, so the host must be a MainActivity or the cast throws ClassCastException.
     */
    MainActivity activity;
    RecyclerView versesList;
    VerseAdapter verseAdapter;
    Book book;
    /**
     * Changed only through the book's clamp, next and previous methods, and saved as the last
     * chapter after each change.
     */
    int chapterNumber;
    /**
     * One-based verse from the arguments; the list scrolls to position verseNumber - 1.
     */
    int verseNumber;
    private GestureDetectorCompat gestureDetector;
    View nextPageZone;
    View previousPageZone;

    public VersePageFragment()
    {

    }

    public static VersePageFragment newInstance(Book book, int chapterNumber, int verseNumber) {
        VersePageFragment fragment = new VersePageFragment();
        Bundle args = new Bundle();
        args.putParcelable("BOOK", book);
        args.putInt("NUMBER", chapterNumber);
        args.putInt("VERSE_NUMBER", verseNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookEventBus.getInstance().register(this);

        if (getArguments() != null) {
            book = getArguments().getParcelable("BOOK");
            chapterNumber = getArguments().getInt("NUMBER");
            verseNumber = getArguments().getInt("VERSE_NUMBER");
            try {
                // Looks the book up by id in the loader so later calls use the loader's copy. If
                // it is not found, the book list is shown and the parcelled book stays in use.
                book = OmniApp.getBookLoader().getBook(book.getBookId());
            } catch (BookParser.BookNotFoundException e) {
                activity.showBooks();
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_page2, container, false);
        loadTopAd(view, R.id.adView);

        // Clamping pulls an out-of-range argument back inside the book before it is saved and
        // shown.
        chapterNumber = book.clampChapterIndex(chapterNumber);
        OmniApp.setLastChapter(getActivity(), chapterNumber);
        gestureDetector =
                new GestureDetectorCompat(getContext(), gestureListener);
        gestureDetector.setOnDoubleTapListener(gestureListener);
        // Sending the root view's touches to the detector is what makes horizontal flings turn
        // pages.
        view.setOnTouchListener(this);

        activity.showTutorialIfNeeded();


        nextPageZone = view.findViewById(R.id.nextPageZone);
        previousPageZone = view.findViewById(R.id.previosPageZone);

        versesList = view.findViewById(R.id.versesListView);
        nextPageZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextChapter();
            }
        });
        previousPageZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousChapter();
            }
        });

        verseAdapter = new VerseAdapter(getContext());
        verseAdapter.setBook(book);
        versesList.setAdapter(verseAdapter);
        verseAdapter.setChapter(book.getChapter(chapterNumber));
        // List positions are zero-based, so verse 5 scrolls to position 4.
        versesList.scrollToPosition(verseNumber - 1);

        BookEventBus.getInstance().attach(getActivity());

        return view;
    }

    /**
     * The new chapter is saved at once, so reopening the app returns to the chapter last shown.
     */
    void nextChapter() {
        chapterNumber = book.nextChapterIndex(chapterNumber);
        OmniApp.setLastChapter(getActivity(), chapterNumber);
        verseAdapter.setChapter(book.getChapter(chapterNumber));
    }

    void previousChapter() {
        chapterNumber = book.previousChapterIndex(chapterNumber);
        OmniApp.setLastChapter(getActivity(), chapterNumber);
        verseAdapter.setChapter(book.getChapter(chapterNumber));
    }

    /**
     * Also registered as the double-tap listener; onDoubleTap returns true, so double taps are
     * consumed and do nothing.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        // Velocities are in pixels per second. A rightward fling over 500 goes back a chapter and
        // a leftward one goes forward, whatever its vertical motion.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {

            // A fast horizontal swipe turns the page
            if(vX > 500) {
                previousChapter();
                return true;
            }

            if(vX < -500) {
                nextChapter();
                return true;
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

    };

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // This method returns true on every call, so the root view consumes each touch it
        // receives, including the ones the detector does not act on.
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    @Override
    public void onTextSizeChanged(float textSize)
    {
        // After the size change, the adapter is set on the list again and the current chapter is
        // reloaded. The list then scrolls back to verseNumber, the verse the fragment was opened
        // at.
        verseAdapter.setTextSize(textSize);
        verseAdapter.setBook(book);
        versesList.setAdapter(verseAdapter);
        verseAdapter.setChapter(book.getChapter(chapterNumber));
        versesList.scrollToPosition(verseNumber - 1);
    }



}
