package app.ui.fragment;

import androidx.fragment.app.Fragment;

import com.sollevo.thekjvbible.ProgressActivity;

import app.core.BookEventBus;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        // HomeFragment hides progress from its own ad listener instead.
        if (!(this instanceof HomeFragment)) {
            ((ProgressActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screens register with the bus in onCreate; a destroyed one is let go.
        if (this instanceof BookEventBus.BookListener) {
            BookEventBus.getInstance().unregister((BookEventBus.BookListener) this);
        }
    }
}
