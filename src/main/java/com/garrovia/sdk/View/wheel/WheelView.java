/*
 * Draws the adapter's texts itself. currentItem names the centre row, and offset holds the pixel
 * shift of every row from its resting place. Drags reach doScroll through the GestureDetector,
 * while flings and snap-backs run in the Scroller and are fed to doScroll from computeScroll.
 * doScroll converts whole item heights of offset into index changes, and justify animates any
 * leftover to a row boundary.
 */
package com.garrovia.sdk.View.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.garrovia.sdk.View.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of its adapter's items. The item in the middle row is the current one; dragging
 * or flinging turns the wheel and every change of the current item is told to the listeners.
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int offset;
    /**
     * Scroller position already passed to doScroll. It is reset to 0 before each fling or snap, so
     * computeScroll passes only the change since the last frame.
     */
    private int lastY;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so it is negated to move the
                // rows with the finger.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Clamps the old index into the new adapter's range: index 7 with 5 items becomes 4, and
        // with no items it becomes max(0, -1) = 0.
        changeItem(Math.max(0, Math.min(currentItem, getCount() - 1)));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (getCount() > 0) {
            index = Math.max(0, Math.min(index, getCount() - 1));
        }
        offset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        // Listeners run synchronously, in the order they were added, and only when the index
        // actually changes.
        if (old != index) {
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemHeight() {
        int sp = adapter == null ? 16 : adapter.getTextSize();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // A row is twice the text size in pixels: 24sp at scaled density 2 gives 48-pixel text and
        // 96-pixel rows.
        return (int) (paint.getTextSize() * 2);
    }

    private void doScroll(int dy) {
        int count = getCount();
        if (count == 0) return;
        int itemHeight = getItemHeight();
        offset += dy;
        // Example with 100-pixel rows at item 5: an offset of 250 gives target 5 - 2 = 3, and
        // offset drops to 250 - 200 = 50, so under one row's shift remains. Positive offset moves
        // rows down, toward lower indexes.
        int target = Math.max(0, Math.min(count - 1, currentItem - offset / itemHeight));
        offset -= (currentItem - target) * itemHeight;
        // At either end the offset may point only inward, so the first or last item cannot be
        // dragged past the centre line.
        if (target == 0) offset = Math.min(offset, 0);
        if (target == count - 1) offset = Math.max(offset, 0);
        changeItem(target);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) return false;
        getParent().requestDisallowInterceptTouchEvent(true);
        gestureDetector.onTouchEvent(event);
        // When a fling is running, computeScroll snaps once it ends; otherwise the release snaps
        // here.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void justify() {
        int half = getItemHeight() / 2;
        // With 100-pixel rows, an offset of 70 moves on by 30, -70 moves by -30, and 40 moves back
        // by -40. doScroll then turns a full row of offset into an index change.
        int dy = offset > half ? getItemHeight() - offset : offset < -half ? -getItemHeight() - offset : -offset;
        if (dy != 0) {
            lastY = 0;
            scroller.startScroll(0, 0, 0, dy, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastY);
            lastY = y;
            if (scroller.isFinished()) {
                justify();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int count = getCount();
        // One extra row beyond the visible ones is drawn at each end, so rows sliding in show
        // while offset is non-zero. With 5 visible items that covers current-3 to current+3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) continue;
            CharSequence text = adapter.getItemText(index);
            if (text == null) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs on the row's middle line.
            float y = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, y, paint);
        }
    }
}
