/*
 * Scrolling tab strip over a ViewPager, styled with app colors. It sets a ColorBar in pub_color as
 * the scroll bar and passes pub_color and pub_item_title_color to the tab text transition. Tab
 * clicks arrive at onTabClick, which sends a click on the current page to the reselect listener
 * when one is set. The base class handles every other click.
 */
package com.garrovia.sdk.UIKit.component.viewpagerindicator;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.garrovia.customer.R;
import com.garrovia.sdk.View.indicator.ScrollIndicatorView;
import com.garrovia.sdk.View.indicator.slidebar.ColorBar;
import com.garrovia.sdk.View.indicator.transition.OnTransitionTextListener;

/**
 * Tabs titled by the pager adapter's page titles. Tapping the selected tab again is told to the
 * OnTabReselectedListener.
 */
public class TabPageIndicator extends ScrollIndicatorView {
    private OnTabReselectedListener onTabReselectedListener;

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollBar(new ColorBar(context, ContextCompat.getColor(context, R.color.pub_color), 4));
        setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.pub_color, R.color.pub_item_title_color));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        onTabReselectedListener = listener;
    }

    public void setCurrentItem(int item) {
        // Uses viewPager from the base class, so a pager must already be attached.
        viewPager.setCurrentItem(item);
    }

    @Override
    protected void onTabClick(int index) {
        // When no listener is set, a click on the current tab also falls through to the base
        // class.
        if (index == viewPager.getCurrentItem() && onTabReselectedListener != null) {
            onTabReselectedListener.onTabReselected(index);
        } else {
            super.onTabClick(index);
        }
    }
}
