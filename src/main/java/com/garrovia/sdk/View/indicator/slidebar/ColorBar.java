/*
 * Supplies one View with a solid background as the slide view. ScrollIndicatorView sizes it on
 * each draw through getWidth and getHeight, and ColorBar ignores scroll callbacks.
 */
package com.garrovia.sdk.View.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * A bar of one colour. A width of zero or below means the tab width.
 */
public class ColorBar implements ScrollBar {
    private final View view;
    private int width;
    private int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getHeight(int tabHeight) {
        // Height follows the same rule as width: a height of 0 or below makes the bar as tall as
        // the tab, e.g. 48 for a 48-pixel tab.
        return height > 0 ? height : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
