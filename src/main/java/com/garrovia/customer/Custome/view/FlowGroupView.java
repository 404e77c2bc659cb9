package com.garrovia.customer.Custome.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garrovia.sdk.View.FlowLayout;

/**
 * Search keyword chips in wrapping lines: a FlowLayout under the name the layouts use.
 */
public class FlowGroupView extends FlowLayout {

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
