/*
 * Shows a single ContentItem as a title and a body, read from the fragment arguments under the key
 * "oracion". newInstance packs the item, onCreate unpacks it and registers with BookEventBus, and
 * onCreateView fills the two TextViews, so onCreateView relies on onCreate having set the item.
 * Text size changes arrive through onTextSizeChanged and rescale both views together.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevo.thekjvbible.R;
import app.core.BookEventBus;
import model.ContentItem;

public class PrayerFragment extends AdFragment implements BookEventBus.BookListener {

    private ContentItem prayer;
    TextView titleView;
    TextView contentView;

    public PrayerFragment() {
        // Required empty public constructor
    }


    /**
     * The item is stored as a Parcelable so it survives fragment recreation; onCreate reads it
     * back under the same key.
     */
    public static PrayerFragment newInstance(ContentItem oracion) {
        PrayerFragment fragment = new PrayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("oracion", oracion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the bus deliver onTextSizeChanged to this fragment.
        BookEventBus.getInstance().register(this);

        if (getArguments() != null) {
            prayer = getArguments().getParcelable("oracion");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_prayer, container, false);
        contentView = view.findViewById(R.id.contenidoTextView);
        titleView = view.findViewById(R.id.oracionTextView);
        // prayer is set only when arguments exist, so this expects the fragment to have been made
        // through newInstance.
        titleView.setText(prayer.getTitle());
        contentView.setText(prayer.getContent());
        BookEventBus.getInstance().attach(getActivity());
        return view;
    }

    public void applyTextSize(float textSize)
    {
        // The title keeps an 18:14 ratio to the body, so a 14 sp body gives an 18 sp title and a
        // 21 sp body gives a 27 sp title.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 18f / 14f);
    }

    @Override
    public void onTextSizeChanged(float textSize) {
        applyTextSize(textSize);
    }
}
