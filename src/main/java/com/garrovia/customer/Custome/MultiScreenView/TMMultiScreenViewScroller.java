/*
 * Draws page-indicator dots: one background circle per page spread evenly across the view's width,
 * plus a highlighted circle shifted by a pixel offset. That offset comes either from a whole page
 * index via setCurrentPage or from a live content scroll position mapped into the indicator's
 * width via scrollCompute. Each change redraws and, when fading is enabled, restarts a delayed
 * alpha fade-out, so the dots stay visible while pages move and fade once movement stops. Colours
 * and fade timing come from styled attributes, with built-in defaults.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.garrovia.customer.R;

/**
 * 滑动指示小圆圈
 */
public class TMMultiScreenViewScroller extends View {
    private static final int DEFAULT_BAR_COLOR = Color.WHITE;//-1
    private static final int DEFAULT_HIGHLIGHT_COLOR = 0xffe93034;
    private static final int DEFAULT_FADE_DELAY = 2000;//2000
    private static final int DEFAULT_FADE_DURATION = 500000;
    private Paint barPaint;
    private Paint highlightPaint;
    private int numPages;
    private int position;
    private Animation fadeOutAnimation;
    private int fadeDelay;
    private int fadeDuration;
    private int currentPage;

    public TMMultiScreenViewScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMMultiScreenViewScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageScrollController);
        int barColor = typedArray.getColor(R.styleable.PageScrollController_barBackgroundColor, DEFAULT_BAR_COLOR);
        int barHighlightColor = typedArray.getColor(R.styleable.PageScrollController_barHighlightColor, DEFAULT_HIGHLIGHT_COLOR);
        fadeDelay = typedArray.getInteger(R.styleable.PageScrollController_fadeDelay, DEFAULT_FADE_DELAY);
        fadeDuration = typedArray.getInteger(R.styleable.PageScrollController_fadeDuration, DEFAULT_FADE_DURATION);

        typedArray.recycle();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(barColor);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(barHighlightColor);

        //动画
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // With a duration of zero or less the animation is left unconfigured and fadeOut never
        // starts it.
        if (fadeDuration > 0) {
            fadeOutAnimation.setDuration(fadeDuration);
            fadeOutAnimation.setRepeatCount(0);
            fadeOutAnimation.setInterpolator(new LinearInterpolator());//线性动画，匀速的
            fadeOutAnimation.setFillEnabled(true);
            fadeOutAnimation.setFillAfter(true);//设置动画在播放完成后，保持它的结束状态。false图片自动回到播放前的状态
        }
    }

    public int getNumPages() {
        return numPages;
    }

    public void setNumPages(int numPages) {
        // Counts of zero or less are stored as 1, so after this call the slot width is the view
        // width divided by a positive count.
        this.numPages = numPages <= 0 ? 1 : numPages;
        invalidate();
        fadeOut();
    }

    private void fadeOut() {
        if (fadeDuration > 0) {
            // Clearing first shows the dots at full opacity again, and the start time pushes the
            // fade fadeDelay milliseconds ahead, so each change keeps them visible for that delay.
            clearAnimation();
            fadeOutAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + fadeDelay);
            setAnimation(fadeOutAnimation);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        if (currentPage != page) {
            currentPage = page;
            // Page index times slot width gives the highlight offset: a 300 px view with 3 pages
            // has 100 px slots, so page 2 puts the highlight 200 px right of the first dot.
            position = getEveryWidth() * page;
            invalidate();
            fadeOut();
        }
    }

    /**
     * 获得每个圈之间的距离
     *
     * @return
     */
    public int getEveryWidth() {
        // Returns 1 only before any page count is set, since setNumPages stores at least 1.
        return numPages == 0 ? 1 : this.getWidth() / numPages;
    }

    /**
     * 计算滑动过程在哪个位置
     *
     * @param layoutWidth
     * @param getX
     */
    public void scrollCompute(int layoutWidth, int getX) {
        // Content pixels per indicator pixel: for 3 pages of 1080 px in a 300 px view the ratio is
        // 10.8, so getX 2160 gives offset 200, the third dot.
        float allWidth = numPages * layoutWidth;
        float average = (float) allWidth / (float) this.getWidth();//比例  1.0美个像素滑动的距离
        int thisPageScrollXBefore = (int) (getX / average);
        setPosition(thisPageScrollXBefore);
    }

    private void setPosition(int position) {
        // Equal values are skipped so scroll events landing on the same pixel neither redraw nor
        // restart the fade.
        if (this.position != position) {
            this.position = position;
            invalidate();
            fadeOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //每个圈的距离
        int widthPading = getEveryWidth();

        /**
         * 画出背景圈圈，多少页就画多少
         */
        int radius = (getHeight() / 3) - 1;
        // The radius is a third of the height minus 1, e.g. 9 px for a 30 px view; dot i is
        // centred half a slot plus i slots from the left.
        for (int iLoop = 0; iLoop < numPages; iLoop++) {
            canvas.drawCircle(widthPading / 2 + iLoop * widthPading, getHeight() / 2, radius, barPaint);
        }
        /**
         * 画亮的圈圈
         */
        canvas.save();
        // The highlight is drawn at the first dot's centre and moved by position, so position is a
        // pixel offset rather than a page index; save and restore keep the shift off later
        // drawing.
        canvas.translate(position, 0);
        canvas.drawCircle(widthPading / 2, getHeight() / 2, radius, highlightPaint);
        canvas.restore();
    }

}
