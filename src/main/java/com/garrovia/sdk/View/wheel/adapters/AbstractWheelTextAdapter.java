package com.garrovia.sdk.View.wheel.adapters;

import android.content.Context;

/**
 * The items of a WheelView as texts, drawn at the given size in sp.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
