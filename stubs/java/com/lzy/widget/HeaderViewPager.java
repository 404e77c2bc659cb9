// Stand-in for the com.lzy.widget library: a header (first child) that scrolls away up to the top offset before the content below it scrolls.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {

    private HeaderScrollHelper.ScrollableContainer container;
    private int topOffset;
    private int maxY;
    private float downY, lastY;
    private boolean scrolling;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    /**
     * Moves the header only while the finger drags; on release it stops where it is, with no
     * fling, unlike the library's HeaderViewPager, which keeps scrolling with the lift velocity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                scrolling = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(lastY - y);
                lastY = y;
                View scrollable = container == null ? null : container.getScrollableView();
                boolean atTop = scrollable == null || !scrollable.canScrollVertically(-1);
                int sy = getScrollY();
                if (Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && ((dy > 0 && sy < maxY) || (dy < 0 && sy > 0 && atTop))) {
                    scrollTo(0, Math.max(0, Math.min(maxY, sy + dy)));
                    if (!scrolling) {
                        scrolling = true;
                        resend(ev, MotionEvent.ACTION_CANCEL);
                    }
                    return true;
                }
                if (scrolling) {
                    scrolling = false;
                    resend(ev, MotionEvent.ACTION_DOWN);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resend(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
