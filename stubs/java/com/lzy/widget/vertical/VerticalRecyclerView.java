// Stand-in for the com.lzy.widget library (vertical): a list that keeps the vertical drag while it can scroll.
package com.lzy.widget.vertical;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRecyclerView extends RecyclerView {

    private float lastY;

    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() != lastY) {
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(e.getY() < lastY ? 1 : -1));
        }
        lastY = e.getY();
        return super.dispatchTouchEvent(e);
    }
}
