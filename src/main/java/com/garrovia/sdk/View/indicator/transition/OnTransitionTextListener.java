/*
 * Holds two colours resolved from resource ids by setColorId, which returns this for chaining;
 * until it is called both colours are 0. onTransition then recolours TextView tabs and leaves any
 * other view alone.
 */
package com.garrovia.sdk.View.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Blends a text tab's colour from the unselected to the selected colour as it becomes selected.
 */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        selectColor = ContextCompat.getColor(context, selectColorId);
        unSelectColor = ContextCompat.getColor(context, unSelectColorId);
        return this;
    }

    public void onTransition(View tab, float selectPercent) {
        // Each ARGB channel is blended separately; a percent of 0.5 gives their midpoints.
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(ColorUtils.blendARGB(unSelectColor, selectColor, selectPercent));
        }
    }
}
