/*
 * Base class for pager pages inside a scrolling-header layout; subclasses supply the scrollable
 * view that HeaderScrollHelper asks for. It also provides a loading overlay that is added to the
 * activity's content frame, so it covers the whole screen rather than just this page. The root and
 * the overlay are looked up or inflated once and then reused.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrovia.customer.R;
import com.lzy.widget.HeaderScrollHelper;

@SuppressLint("ValidFragment")
public abstract class HeaderViewPagerFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {

    protected FrameLayout root;
    protected View loadingView;

    /**
     * 显示
     */
    public void showLoading(boolean isCover) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (root == null) {
                root = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            }
            if (null == loadingView) {
                loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading, null);
            }

            // The cover part is shown only when isCover is true, otherwise only the loading
            // indicator appears.
            loadingView.findViewById(R.id.cover).setVisibility(isCover ? View.VISIBLE : View.GONE);

            // Removing first keeps a single copy, because adding a view that already has a parent
            // throws IllegalStateException.
            root.removeView(loadingView);
            root.addView(loadingView);
        }
    }

    /**
     * 对外提供接口,关闭Loading
     */
    public void hideLoading() {
        // Calling this before any showLoading does nothing, because the root has not been found
        // yet.
        if (root != null) {
            root.removeView(loadingView);
        }
    }

    /**
     * 是否Loading中
     *
     * @return 是否Loading中
     */
    public boolean isLoading() {
        // indexOfChild returns -1 when the overlay is not currently attached to the root.
        return root != null && -1 != root.indexOfChild(loadingView);
    }
}
