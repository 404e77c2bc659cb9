package com.garrovia.customer.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list inside an OutRecyclerView. Once its top has reached maxY on screen it wants the touches
 * for itself, unless the finger pulls down while it is already at its start; each touch event
 * tells the NeedIntercepectListener which way that goes.
 */
public class InnerRecyclerView1 extends RecyclerView {
    private int maxY;
    private float lastY;
    private NeedIntercepectListener needIntercepectListener;
    private final int[] location = new int[2];

    public interface NeedIntercepectListener {
        void needIntercepect(boolean need);
    }

    public InnerRecyclerView1(Context context) {
        super(context);
    }

    public InnerRecyclerView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setNeedIntercepectListener(NeedIntercepectListener listener) {
        needIntercepectListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getLocationOnScreen(location);
        boolean atTop = location[1] <= maxY;
        boolean need = atTop;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            need = atTop && (ev.getRawY() < lastY || canScrollVertically(-1));
        }
        lastY = ev.getRawY();
        if (needIntercepectListener != null) {
            needIntercepectListener.needIntercepect(need);
        }
        return super.dispatchTouchEvent(ev);
    }
}
