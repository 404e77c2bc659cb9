package com.garrovia.sdk.Base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    /** The screen the loading was shown on: a reply can arrive after this fragment has left it. */
    private BaseFragmentActivity loadingActivity;

    public void showLoading(boolean cancelable) {
        if (getActivity() instanceof BaseFragmentActivity) {
            loadingActivity = (BaseFragmentActivity) getActivity();
            loadingActivity.showLoading(cancelable);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).hideLoading();
        } else if (loadingActivity != null) {
            loadingActivity.hideLoading();
        }
    }
}
