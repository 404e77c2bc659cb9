package com.garrovia.customer.Custome;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that measures to all its rows and leaves scrolling to the view around it.
 */
public class AutoMeasureLayoutManager extends LinearLayoutManager {

    public AutoMeasureLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
