/*
 * Ease-out interpolator that overshoots past 1 before settling back; the tension sets the
 * overshoot, and it can be scaled down by a distance or set to zero.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.view.animation.Interpolator;

/**
 * 弹跳插值器
 */
public class OvershootInterpolator implements Interpolator {
    private static final float DEFAULT_TENSION = 1.3f;
    private float mTension = DEFAULT_TENSION;

    public void setDistance(int distance) {
        // A distance of zero or less keeps the default; distance 2 gives tension 0.65.
        mTension = distance > 0 ? DEFAULT_TENSION / distance : DEFAULT_TENSION;
    }

    public void disableSettle() {
        mTension = 0.f;
    }

    @Override
    public float getInterpolation(float t) {
        // _o(t) = t * t * ((tension + 1) * t + tension)
        // o(t) = _o(t - 1) + 1
        t -= 1.0f;
        // At t=0 this gives 0 and at t=1 gives 1; with tension 1.3, t=0.5 gives 1.0375, past the
        // end value, while tension 0 is a plain cubic ease-out.
        return t * t * ((mTension + 1) * t + mTension) + 1.0f;
    }
}
