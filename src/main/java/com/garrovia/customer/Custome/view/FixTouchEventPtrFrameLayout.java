/*
 * Extends the classic pull-to-refresh layout so that, once a child asks it not to intercept
 * touches, the rest of that gesture skips its pull handling. requestDisallowInterceptTouchEvent
 * stores the request in a flag, and dispatchTouchEvent reads that flag on each event.
 */
package com.garrovia.customer.Custome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class FixTouchEventPtrFrameLayout extends PtrClassicFrameLayout {

    /**
     * Stays true from a child's disallow request until an ACTION_UP or ACTION_CANCEL passes
     * through dispatchTouchEvent.
     */
    private boolean disallowInterceptTouchEvent=false;

    public FixTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        this.disallowInterceptTouchEvent=b;
        // Still passed to the superclass so the standard disallow handling keeps running as well.
        super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disallowInterceptTouchEvent) {
            int evAction=ev.getAction();
            switch(evAction) {
                // ACTION_UP and ACTION_CANCEL clear the flag so it does not carry into the
                // next gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    disallowInterceptTouchEvent = false;
                    break;
                default:
                    break;
            }
            // Dispatches through dispatchTouchEventSupper, so super.dispatchTouchEvent, which the
            // else branch uses, is skipped for this event.
            return dispatchTouchEventSupper(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
