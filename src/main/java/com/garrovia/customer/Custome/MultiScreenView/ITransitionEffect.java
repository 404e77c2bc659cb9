/*
 * Contract for a screen-transition effect: the host feeds it size and scroll offset, then asks it
 * to draw during dragging or after a fling, and finally destroys it.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.graphics.Canvas;

/**
 * 转场动画接口
 */
public interface ITransitionEffect {
    int ORIENTATION_HORIZONTAL = 1;
    int ORIENTATION_VERTICAL = 2;
    /** 设置宽度 */
    void setWidth(int width);
    /** 设置高度 */
    void setHeight(int height);
    /** 滑动位置变化 */
    void scrollTo(int scrollX, int scrollY);
    /** 滑动过程中绘制 */
    void drawOnScrolling(Canvas canvas, long drawingTime);
    /** 滑动结束后绘制 */
    void drawOnFling(Canvas canvas, long drawingTime);
    /** 销毁 */
    void destroy();
}
