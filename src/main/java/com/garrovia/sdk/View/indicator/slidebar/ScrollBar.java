package com.garrovia.sdk.View.indicator.slidebar;

import android.view.View;

/**
 * The bar that slides under the selected tab of a ScrollIndicatorView.
 */
public interface ScrollBar {
    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
