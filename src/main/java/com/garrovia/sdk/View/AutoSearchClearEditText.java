/*
 * Keeps the right compound drawable in step with focus and text. Text changes and focus changes
 * both call updateClear, which adds or removes the clear icon while passing the other three
 * drawables through. A touch released over that icon's area empties the field.
 */
package com.garrovia.sdk.View;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon at its right end while it is focused and holds text;
 * tapping the icon empties it.
 */
public class AutoSearchClearEditText extends EditText {
    private Drawable clear;

    public AutoSearchClearEditText(Context context) {
        super(context);
    }

    public AutoSearchClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateClear() {
        // The icon is loaded on first use and then reused for every later update.
        if (clear == null) {
            clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
