/*
 * A TextView subclass that adds no behavior; its three constructors forward unchanged to TextView,
 * so it can be created in code or inflated from XML.
 */
package com.garrovia.customer.Custome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class QWTextView  extends TextView{
    public QWTextView(Context context) {
        super(context);
    }
    public QWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QWTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
