/*
 * Cycles through a list of notice entries, sliding each title up out of view as the next one
 * slides in. The view is its own Runnable: setmTexts resets to the first entry and schedules run
 * every INTERVAL ms when there are at least two entries, and each run moves index on and schedules
 * itself again. Attaching and detaching cancel any pending run, and attaching starts it again, so
 * at most one run is queued. A click reports the url of the entry at index.
 */
package com.garrovia.customer.Custome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.List;

/**
 * Shows its notices one at a time, rolling up to the next every few seconds. A tap passes the
 * shown notice's url to the OnItemClickLitener.
 */
public class ScrollViewTextView extends TextSwitcher implements Runnable {
    /**
     * Milliseconds between title changes.
     */
    private static final long INTERVAL = 3000;
    private List<ScrollViewTextViewEnity> mTexts;
    private int index;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(String mUrl);
    }

    public ScrollViewTextView(Context context) {
        this(context, null);
    }

    public ScrollViewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks cover a click that comes before any list is set.
                if (onItemClickLitener != null && mTexts != null && index < mTexts.size()) {
                    onItemClickLitener.onItemClick(mTexts.get(index).url);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: 1 to 0 slides in from below, and 0 to -1
        // slides out above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setmTexts(List<ScrollViewTextViewEnity> texts) {
        mTexts = texts;
        index = 0;
        // Drops any pending run so a new list never gets a second timer.
        removeCallbacks(this);
        // setCurrentText shows the first title without animation; an empty list shows blank text
        // and never starts the timer.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0).title);
        if (texts.size() > 1) postDelayed(this, INTERVAL);
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        onItemClickLitener = listener;
    }

    @Override
    public void run() {
        // Wraps back to 0 after the last entry: with 3 entries index goes 0, 1, 2, 0.
        index = (index + 1) % mTexts.size();
        setText(mTexts.get(index).title);
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        // Restarts the timer only when there are at least two entries to rotate.
        if (mTexts != null && mTexts.size() > 1) postDelayed(this, INTERVAL);
    }
}
