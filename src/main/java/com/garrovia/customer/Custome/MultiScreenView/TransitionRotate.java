/*
 * Rotating slide: each screen turns about its vertical centre line in proportion to its distance
 * from the scroll position, up to 90 degrees either way, and past that it is scaled to nothing.
 * The rotation is drawn around the centre of the current viewport, and in circular mode the last
 * and first screens use wrap-adjusted angles.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.graphics.Camera;
import android.graphics.Matrix;

/**
 * 旋转平铺效果
 */

public class TransitionRotate extends TransitionEffectMatrix {
    private static final int DEGREE = 180;
    protected int centerY;
    protected int centerX;
    protected Camera mCamera = new Camera();
    protected float mFactor;

    public TransitionRotate() {
        super();
    }

    public TransitionRotate(TransitionManager dm, int canvasWidth, int canvasHeight) {
        super(dm, canvasWidth, canvasHeight);
        centerY = canvasHeight / 2;
        // Degrees per pixel of scroll, so one full width of travel is 180 degrees; setWidth
        // recomputes it.
        mFactor = DEGREE / (float) canvasWidth;
    }

    @Override
    public void setWidth(int w) {
        super.setWidth(w);
        mFactor = DEGREE / (float) w;
    }

    @Override
    public void setHeight(int h) {
        super.setHeight(h);
        centerY = h / 2;
    }

    @Override
    protected Matrix getMatrix(int screen, TransitionSource sp) {
        int width = mWidth;
        Camera camera = mCamera;
        Matrix matrix = mMatrix;
        int left = screen * width;
        // Width 1080 and screen 1, at left 1080, with scrollX 540 gives 90 degrees; at scrollX
        // 1080 it is 0 and faces front.
        float degrees = (left - mScrollX) * mFactor;
        centerX = width / 2 + left;
        // 考虑是否循环滑动
        int screenCount = sp.getChildCount();
        if (sp.isCircle()) {
            if (screen >= screenCount - 1 && mScrollX < 0) {
                // With width 1080, scrollX -540 gives -90, and at -1080 the last screen faces
                // front before the first.
                degrees = -mScrollX * mFactor - DEGREE;// 一圈一般是 360 度，反向所以为 -180 度
            } else if (screen <= 0 && mScrollX > (screenCount - 1) * width) {
                // With 4 screens of 1080 px, scrollX 3780, which is 540 past the last screen,
                // gives 90, reaching 0 at 4320.
                degrees = DEGREE - (mScrollX - (screenCount - 1) * width) * mFactor;
            }
        }
        // DEGREE / 2 is integer 90; the zero scale hides screens turned further away.
        if (degrees > DEGREE / 2 || degrees < -DEGREE / 2) {// 超出范围
            matrix.setScale(0, 0);
        } else {
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moves the screen centre to the origin for the camera rotation, then places it at the
            // viewport centre, scrollX plus half a width.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(mScrollX + width / 2, centerY);
        }
        return matrix;
    }
}
