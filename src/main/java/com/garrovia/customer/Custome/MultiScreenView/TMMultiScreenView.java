/*
 * Lays out its children side by side, each one view width wide, and moves between them by changing
 * the horizontal scroll. A drag scrolls directly; on release snapTo picks a page from the offset
 * and the fling speed and starts a 400 ms Scroller run, which computeScroll plays out before
 * mapping the wrap targets -1 and count to the last page and to page 0. Drawing is handed to the
 * transition effect, and the TransitionSource methods report the pages to the left and right of
 * the offset and draw a child on request. Scroll offsets and finished turns go to each
 * OnScrollListener, and a tap without a drag goes to OnItemClick.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages laid side by side, one screen wide each, turned by swiping; with more than one page the
 * last wraps round to the first. Pages are drawn through a TransitionManager effect; scrolling
 * and page turns are told to the OnScrollListeners, taps to OnItemClick.
 */
public class TMMultiScreenView extends FrameLayout implements TransitionSource {
    private final Scroller scroller;
    /**
     * Shared with the scroller; snapTo sets its distance in pages before each run.
     */
    private final OvershootInterpolator interpolator = new OvershootInterpolator();
    private final ITransitionEffect effect;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    private OnItemClick onItemClick;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * The page at rest; targetPage is where the running snap is headed and may be -1 or the child
     * count during a wrap.
     */
    private int currentPage;
    private int targetPage;

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    public interface OnScrollListener {
        void onScroll(int scrollX);

        void onViewScrollFinished(int oldPage, int currentPage, boolean isTurnPage);
    }

    public TMMultiScreenView(Context context) {
        this(context, null);
    }

    public TMMultiScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, interpolator);
        effect = new TransitionManager(this).getTransitionEffect(TransitionManager.TYPE_DEFAULT);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*width to (i+1)*width: with width 1080, child 2 starts at x 2160.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, bottom - top);
        }
        // Falls back to the first page if children were removed down to or below the current one.
        if (currentPage >= getChildCount()) {
            currentPage = 0;
        }
        // Resets the scroll only when nothing is moving, so a layout pass during a drag or a snap
        // does not make the view jump.
        if (scroller.isFinished() && !dragging) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        effect.setWidth(w);
        effect.setHeight(h);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(l);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getChildCount() == 0 || getWidth() == 0) {
            return;
        }
        long drawingTime = getDrawingTime();
        effect.scrollTo(getScrollX(), getScrollY());
        effect.drawOnFling(canvas, drawingTime);
        // A scroll that is not a whole number of widths means the view sits between pages, so the
        // scrolling draw also runs.
        if (getScrollX() % getWidth() != 0) {
            effect.drawOnScrolling(canvas, drawingTime);
        }
    }

    @Override
    public int getLeftScreenIndex() {
        int count = getChildCount();
        if (getScrollX() < 0 || getWidth() == 0) {
            // A negative scroll means a drag to the left of page 0; with wrap-round the left
            // neighbour is the last page.
            return getScrollX() < 0 && isCircle() ? count - 1 : 0;
        }
        // Scroll 1500 at width 1080 gives page 1, clamped to the last child.
        return Math.min(getScrollX() / getWidth(), count - 1);
    }

    @Override
    public int getRightScreenIndex() {
        int count = getChildCount();
        if (getScrollX() < 0 || getWidth() == 0) {
            return 0;
        }
        int index = getScrollX() / getWidth() + 1;
        // Past the last page the right neighbour wraps to 0 when circular, and otherwise stays on
        // the last page.
        return index < count ? index : isCircle() ? 0 : count - 1;
    }

    @Override
    public boolean isCircle() {
        return getChildCount() > 1;
    }

    @Override
    public boolean startDrawChild(Canvas canvas, View screenView, long drawingTime) {
        return drawChild(canvas, screenView, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A snap that is still running means a new touch takes over the motion at once.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev.getX());
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfMoved(float x) {
        // A drag starts only after moving more than the touch slop; lastX is reset so the first
        // scroll step leaves out the slop distance.
        if (!dragging && Math.abs(x - downX) > touchSlop) {
            dragging = true;
            lastX = x;
            // Stops parents such as a scrolling list from taking over the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(x);
                if (dragging) {
                    // Moving the finger right makes x grow and dx negative, scrolling toward lower
                    // pages.
                    scrollBy((int) (lastX - x), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    // A slow release rounds to the nearest page, a fast left fling (negative
                    // velocity) goes one past the floor, and a fast right fling stays at the
                    // floor: at width 1000 and scroll 2300, slow gives 2, fast left gives 3 and
                    // fast right gives 2.
                    int page = (int) Math.floor((double) getScrollX() / getWidth());
                    if (Math.abs(velocity) < minFlingVelocity) {
                        page = Math.round((float) getScrollX() / getWidth());
                    } else if (velocity < 0) {
                        page++;
                    }
                    snapTo(page);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && onItemClick != null) {
                    // A release with no drag counts as a tap on the current page; a cancel never
                    // does.
                    onItemClick.onItemClick(getChildAt(currentPage), currentPage);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void snapTo(int page) {
        int count = getChildCount();
        // Clamped to -1..count, so a wrap goes at most one page past either end; with a single
        // page, which is not circular, it always goes back to page 0.
        targetPage = isCircle() ? Math.max(-1, Math.min(count, page)) : 0;
        // Page distance for the interpolator: moving from page 0 to page 2 gives 2.
        interpolator.setDistance(Math.abs(targetPage - currentPage));
        int dx = targetPage * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, 400);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                int count = getChildCount();
                // Maps the wrap targets back, -1 to the last page and count to 0, and then moves
                // the scroll to that page's real offset.
                int page = targetPage < 0 ? count - 1 : targetPage >= count ? 0 : targetPage;
                scrollTo(page * getWidth(), 0);
                int oldPage = currentPage;
                currentPage = page;
                for (OnScrollListener listener : scrollListeners) {
                    // isTurnPage is false when the snap ended on the page it started from.
                    listener.onViewScrollFinished(oldPage, page, oldPage != page);
                }
            }
            // Keeps frames coming while the Scroller is still running.
            postInvalidate();
        }
    }
}
