/*
 * Callbacks a scrolling container gives the effects: its child count, the indices of the two
 * visible screens, whether scrolling wraps, and a way to draw one child.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 滑动内容相关
 */
public interface TransitionSource {
    Context getContext();// view 的 getContext

    int getLeftScreenIndex();

    int getRightScreenIndex();

    int getChildCount();

    boolean isCircle();// 是否在循环转场

    View getChildAt(int index);

    boolean startDrawChild(Canvas canvas, View screenView, long drawingTime);

}
