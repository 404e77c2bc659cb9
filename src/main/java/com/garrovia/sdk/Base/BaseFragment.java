package com.garrovia.sdk.Base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public void showLoading(boolean cancelable) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).showLoading(cancelable);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).hideLoading();
        }
    }
}
