/*
 * Builds its three children in code: a back image pinned left, a single-line title centred, and a
 * text button pinned right, with both edge views filling the bar's height. The click handlers read
 * the listener fields at click time, so listeners set after construction still take effect. With
 * no left listener, the back image finishes the hosting Activity.
 */
package com.garrovia.sdk.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * Title in the middle, a back image on the left and a text button on the right. In a layout,
 * android:text gives the title and android:hint the right button's text.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView left;
    private final TextView title;
    private final TextView right;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the screen density, e.g. 36 px at density 3. It is used as
        // side padding for both edge views.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        left = new ImageView(context);
        left.setImageResource(R.drawable.back);
        left.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(left, lp);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);

        right = new TextView(context);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setGravity(Gravity.CENTER);
        right.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(right, lp);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });

        // Indexes 0 and 1 of the TypedArray follow the order of this attribute array, so text
        // feeds the title and hint feeds the right button. A missing attribute gives null, which
        // leaves that view empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        title.setText(a.getText(0));
        right.setText(a.getText(1));
        // Recycling hands the array back to the framework, so it must come after both reads.
        a.recycle();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftImage(int resId) {
        left.setImageResource(resId);
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    /**
     * Returns the right TextView itself, so callers can style it or hide it beyond what
     * setRightText offers.
     */
    public View getDefaultRight() {
        return right;
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }
}
