/*
 * Outer list that claims a touch stream only when RecyclerView's own logic would claim it and
 * needIntercept also allows it. While needIntercept is false, gestures pass through to child views
 * such as an inner list.
 */
package com.garrovia.customer.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The outer list around an InnerRecyclerView1; while needIntercept is false it leaves touches to
 * its children.
 */
public class OutRecyclerView extends RecyclerView {
    /**
     * Starts true, so the list behaves as a plain RecyclerView until it is told otherwise.
     */
    private boolean needIntercept = true;

    public OutRecyclerView(Context context) {
        super(context);
    }

    public OutRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super runs first on every event, so RecyclerView keeps tracking the gesture even when
        // its result is dropped.
        boolean intercept = super.onInterceptTouchEvent(e);
        return needIntercept && intercept;
    }
}
