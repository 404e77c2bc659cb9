package com.garrovia.sdk.UIKit.component;

import android.content.Context;
import android.util.AttributeSet;

import com.garrovia.sdk.View.FlowLayout;

/**
 * Chips laid out like bricks: a FlowLayout under the name the layouts use.
 */
public class BrickLayout extends FlowLayout {

    public BrickLayout(Context context) {
        super(context);
    }

    public BrickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
