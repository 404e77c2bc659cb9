/*
 * Book-style page turn: the left of the two visible screens goes through drawScreen, which pins it
 * to the current scroll position, and the right screen is drawn afterwards, on top, with only a
 * wrap-around shift, so it slides over the left one. Both are drawn through the manager's
 * TransitionSource. In circular mode getMatrix moves page 0 past the last page once scrolling goes
 * beyond the end.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

/**
 * 书一步一步翻页
 */

public class TransitionDrawer extends TransitionEffectMatrix {
    /**
     * Created only by the three-argument constructor, like sp; the no-argument constructor leaves
     * both null.
     */
    private Camera mCamera;
    private int mCenterY;
    private Matrix matrix = new Matrix();

    TransitionSource sp;

    public TransitionDrawer() {
        super();
    }

    public TransitionDrawer(TransitionManager dm, int canvasWidth, int canvasHeight) {
        super(dm, canvasWidth, canvasHeight);
        mCamera = new Camera();
        // Vertical pivot for the transform in drawScreen, kept at half the height by setHeight.
        mCenterY = canvasHeight / 2;
        sp = dm.getTransitionSource();
    }

    @Override
    public void setWidth(int w) {
        super.setWidth(w);
    }

    @Override
    public void setHeight(int h) {
        super.setHeight(h);
        mCenterY = h / 2;
    }

    @Override
    public void drawOnScrolling(Canvas canvas, long drawingTime) {
        int screenRightIndex = sp.getRightScreenIndex();
        int screenLeftIndex = sp.getLeftScreenIndex();

        // 绘制左侧页面
        canvas.save();
        drawScreen(canvas, screenLeftIndex, sp.getChildAt(screenLeftIndex), drawingTime);
        canvas.restore();

        // 绘制右侧页面
        canvas.save();
        canvas.concat(getMatrix(screenRightIndex, sp));// 变换画布
        sp.startDrawChild(canvas, sp.getChildAt(screenRightIndex), drawingTime);// 画布绘制内容
        canvas.restore();
    }


    /**
     * 绘制页面，翻转部分
     *
     * @param canvas     画布
     * @param screen     要绘制屏幕
     */
    public void drawScreen(Canvas canvas, int screen, View screenView, long drawingTime) {
        int width = mWidth;
        Camera camera = mCamera;
        Matrix matrix = mMatrix;
        int left = screen * width;
        int screenCount = sp.getChildCount();
        int scrollX = mScrollX;
        boolean doFlip = false;
        // 不是最后一页，或者滑动超出了 0 到 width 的范围
        if (screen < (screenCount - 1) || scrollX < 0 || scrollX > width) {
            doFlip = true;
        }
        // 否则不做处理
        if (!doFlip) {
            return;
        }
        int deltaX =  (left - scrollX);
        int partDeltaX = width / 2;
        int flipX = partDeltaX + scrollX;

        // Outside circular mode the last screen is not drawn once scrollX is left of its own left
        // edge.
        if (sp.isCircle()) {
            if (screen >= screenCount - 1 && scrollX < 0) {
                int flipDeltaX = -width - scrollX;
            }
        } else if (screen >= (screenCount - 1) && scrollX < left) {
            // 超出边界的位置就不绘制了
            return;
        }
        int flipCenterY = mCenterY;

        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        // Around the camera matrix these translations net to a shift of scrollX minus left: centre
        // on the pivot, move the pivot to half a width past scrollX, and first undo the page's
        // layout offset. Screen 1 at left 1080 with scrollX 1500 is thus drawn starting at 1500,
        // the viewport edge.
        matrix.preTranslate(-partDeltaX, -flipCenterY);
        matrix.postTranslate(flipX, flipCenterY);
        canvas.save(); // 保存当前画布
        matrix.preTranslate(-left,0f);// 前处理移位
        canvas.concat(matrix); // 变换画布canvas
        // Draws into an opaque layer bounded by the child's rectangle; the two restores below pop
        // this layer and the save above.
        canvas.saveLayerAlpha(screenView.getLeft(),screenView.getTop(),screenView.getRight(),screenView.getBottom(),255,20);
        sp.startDrawChild(canvas, screenView, drawingTime);
        canvas.restore(); // 恢复canvas之前状态
        canvas.restore(); // 恢复canvas之前状态


    }

    @Override
    protected Matrix getMatrix(int screen, TransitionSource sp) {
        Matrix matrix = this.matrix;
        int screenCount = sp.getChildCount();
        int width = mWidth;

        // The shared matrix is reset on each call, so the returned object holds only until the
        // next getMatrix call.
        matrix.reset();

        // 循环滑动时，第一页接在最后一页之后
        if (sp.isCircle() && (screen < (screenCount - 1) || mScrollX >= 0)) {
            // With 4 pages of 1080 px and scrollX 3500, beyond 3240, page 0 is shifted by 4320 to
            // follow the last page.
            if (screen <= 0 && mScrollX > (screenCount - 1) * width) {
                matrix.postTranslate(screenCount * width, 0);
            }
        }
        return matrix;
    }
}
