package app.ui.fragment;

import androidx.fragment.app.Fragment;

import com.sollevo.thekjvbible.ProgressActivity;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        // HomeFragment hides progress from its own ad listener instead.
        if (!(this instanceof HomeFragment)) {
            ((ProgressActivity) getActivity()).hideProgress();
        }
    }
}
