/*
 * Base transition effect: it keeps the size and scroll offset pushed in by the manager and draws
 * the two visible screens, left then right, each under a matrix from getMatrix. Subclasses change
 * the look mainly by overriding getMatrix, which here returns the identity and gives a plain
 * side-by-side slide. Flings draw the same way as scrolling.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

/**
 * 动画基类
 */

public class TransitionEffectMatrix implements ITransitionEffect {

    protected Matrix mMatrix = new Matrix();
    protected int mWidth;
    protected int mHeight;
    protected int mScrollX;
    protected int mScrollY;
    TransitionManager dm;
    /**
     * Adds anti-aliasing and bitmap filtering to each paint while drawing, so transformed children
     * render smoothly.
     */
    private static final DrawFilter filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public TransitionEffectMatrix() {
    }

    public TransitionEffectMatrix(TransitionManager dm, int canvasWidth, int canvasHeight) {
        mWidth = canvasWidth;
        mHeight = canvasHeight;
        this.dm = dm;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * 设置当前视图的宽度
     *
     * @param w
     */
    @Override
    public void setWidth(int w) {
        mWidth = w;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public void setHeight(int h) {
        mHeight = h;
    }

    /**
     * 重要，滑动的变化都记录在这里
     *
     * @param x
     * @param y
     */
    @Override
    public void scrollTo(int x, int y) {
        mScrollX = x;
        mScrollY = y;
    }

    @Override
    public void drawOnFling(Canvas canvas, long drawingTime) {
        this.drawOnScrolling(canvas, drawingTime);
    }

    @Override
    public void drawOnScrolling(Canvas canvas, long drawingTime) {
        // The source is fetched from the manager on every draw, so attaching a new source takes
        // effect on the next frame.
        TransitionSource sp = dm.getTransitionSource();
        int leftIndex = sp.getLeftScreenIndex();
        int rightIndex = sp.getRightScreenIndex();
        canvas.setDrawFilter(filter);
        canvas.save();
        canvas.concat(getMatrix(leftIndex, sp));
        sp.startDrawChild(canvas, sp.getChildAt(leftIndex), drawingTime);
        canvas.restore();
        canvas.save();
        canvas.concat(getMatrix(rightIndex, sp));
        sp.startDrawChild(canvas, sp.getChildAt(rightIndex), drawingTime);
        canvas.restore();
    }

    /**
     * Each caller concats the result at once, which matters because every call returns the same
     * reset mMatrix.
     */
    protected Matrix getMatrix(int screen, TransitionSource sp) {
        mMatrix.reset();
        return mMatrix;
    }

    /**
     * Empty here; none of the subclasses shown overrides it.
     */
    @Override
    public void destroy() {

    }
}
