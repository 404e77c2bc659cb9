/*
 * Flat sliding effect: each draw call paints one child at its own layout position, the left screen
 * from drawOnFling and the right screen from drawOnScrolling. In circular mode a screen crossing
 * the wrap point is shifted by the full content width so it appears beside the other end.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.graphics.Canvas;

/**
 * 默认平铺效果
 */

public class TransitionDefault extends TransitionEffectMatrix {

    /**
     * Set only by the three-argument constructor; the no-argument constructor leaves it null, and
     * both draw methods need it.
     */
    TransitionSource sp;

    public TransitionDefault() {
        super();
    }

    public TransitionDefault(TransitionManager dm, int mCanvasWidth, int mCanvasHeight) {
        super(dm, mCanvasWidth, mCanvasHeight);
        sp = dm.getTransitionSource();
    }

    @Override
    public void drawOnFling(Canvas canvas, long drawingTime) {

        int childCount = sp.getChildCount();
        int transX = mWidth * (childCount - 1);
        int leftScreen = sp.getLeftScreenIndex();
        if (leftScreen >= (childCount - 1) && mScrollX <= 0 && sp.isCircle()) {
            canvas.save();
            // Moves the last child left by the whole content width: with 4 children of 1080 px it
            // sits at 3240 and is drawn at -1080, just before the first page when scrolled past
            // the start.
            canvas.translate((- transX - mWidth), 0);
            sp.startDrawChild(canvas, sp.getChildAt(leftScreen), drawingTime);
            canvas.restore();
        } else {
            sp.startDrawChild(canvas, sp.getChildAt(leftScreen), drawingTime);
        }
    }

    @Override
    public void drawOnScrolling(Canvas canvas, long drawingTime) {

         int childCount = sp.getChildCount();
        int transX = mWidth * (childCount - 1);
        int rightScreen = sp.getRightScreenIndex();
        if (rightScreen == 0 && mScrollX > transX && sp.isCircle()) {
            canvas.save();
            // Mirror case: with the same sizes child 0 is drawn at 4320, right after the last
            // page.
            canvas.translate(mWidth + transX, 0);
            sp.startDrawChild(canvas, sp.getChildAt(rightScreen), drawingTime);
            canvas.restore();
        } else {
            sp.startDrawChild(canvas, sp.getChildAt(rightScreen), drawingTime);
        }
    }

}
