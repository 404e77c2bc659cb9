/*
 * Provides a tab indicator bar whose view is inflated from a layout resource. A size fixed in that
 * layout's root is used; otherwise the tab's own size is used. The constructor does all the work
 * once, and the getters only return the stored values or fall back on them.
 */
package com.garrovia.sdk.View.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {
    protected View view;
    protected int layoutId;
    protected int height;
    protected int width;
    protected Context context;
    protected Gravity gravity;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // Inflating against a throwaway LinearLayout without attaching it gives the root real
        // layout params, so the two reads below do not hit null.
        this.view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        this.height = this.view.getLayoutParams().height;
        this.width = this.view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public int getHeight(int tabHeight) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so either one falls back to
        // tabHeight; a fixed 12-pixel layout height wins instead.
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
        return gravity;
    }
}
