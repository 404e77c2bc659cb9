package com.garrovia.customer.Custome;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid of photos that measures to all its rows and leaves scrolling to the view around it.
 */
public class PhotoLayoutManager extends GridLayoutManager {

    public PhotoLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
