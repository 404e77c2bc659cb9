/*
 * Listens to the bound pager. setViewPager builds one FrameLayout cell per adapter page in a
 * horizontal LinearLayout. onPageScrolled stores the position and offset that dispatchDraw uses to
 * place the ScrollBar's view between the current and next tab. A tab tap sets the pager's page,
 * and each page selection scrolls the row to centre the chosen tab.
 */
package com.garrovia.sdk.View.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.sdk.View.indicator.slidebar.ScrollBar;
import com.garrovia.sdk.View.indicator.transition.OnTransitionTextListener;

/**
 * A scrollable row of tabs, one per page of a ViewPager, with a bar sliding under the selected
 * one. Tabs come from an IndicatorFragmentPagerAdapter's getViewForTab, else from page titles.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transition;
    protected ViewPager viewPager;
    private int position;
    /**
     * Fraction, 0 to 1, of the way from tab position toward position + 1. It is kept so
     * dispatchDraw and a later setOnTransitionListener can reuse the last scroll state.
     */
    private float offset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener transition) {
        this.transition = transition;
        // Replays the stored state so a newly set listener colours the tabs at once rather than at
        // the next scroll.
        onPageScrolled(position, offset, 0);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            View tab;
            if (adapter instanceof IndicatorViewPager.IndicatorFragmentPagerAdapter) {
                tab = ((IndicatorViewPager.IndicatorFragmentPagerAdapter) adapter).getViewForTab(i, null, cell);
            } else {
                TextView text = new TextView(getContext());
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                text.setPadding(pad, pad, pad, pad);
                text.setGravity(Gravity.CENTER);
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            cell.addView(tab);
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            tabs.addView(cell, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Selecting the pager's current page once places the bar and colours under the starting
        // tab without waiting for a swipe.
        onPageSelected(pager.getCurrentItem());
    }

    protected void onTabClick(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        for (int i = 0; transition != null && i < tabs.getChildCount(); i++) {
            // Example: at position 2 with offset 0.3, tab 2 gets 0.7, tab 3 gets 0.3 and every
            // other tab 0, so the two colours cross over as the page slides.
            float percent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            // The tab view is child 0 of its cell, so the listener receives the tab itself, not
            // the FrameLayout.
            transition.onTransition(((FrameLayout) tabs.getChildAt(i)).getChildAt(0), percent);
        }
        if (scrollBar != null) scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
        View tab = tabs.getChildAt(position);
        // Puts the tab's centre at the view's centre. A 200-wide tab at left 500 in a 400-wide
        // view scrolls to 500 - 100 = 400.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (scrollBar == null || tab == null) return;
        View next = tabs.getChildAt(position + 1);
        // The last tab has no next one, so it stands in for itself and the bar stays under it.
        if (next == null) next = tab;
        // Centre and width are blended linearly: tab centres 50 and 150 at offset 0.5 put the
        // bar's centre at 100.
        float center = (tab.getLeft() + tab.getRight()) / 2f * (1 - offset) + (next.getLeft() + next.getRight()) / 2f * offset;
        int w = scrollBar.getWidth((int) (tab.getWidth() * (1 - offset) + next.getWidth() * offset));
        int h = scrollBar.getHeight(tab.getHeight());
        View bar = scrollBar.getSlideView();
        bar.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        bar.layout(0, 0, w, h);
        canvas.save();
        // The bar is laid out at the origin and moved by translating the canvas, so its bottom
        // meets the view's bottom. save and restore keep that shift off any later drawing.
        canvas.translate(center - w / 2f, getHeight() - h);
        bar.draw(canvas);
        canvas.restore();
    }
}
