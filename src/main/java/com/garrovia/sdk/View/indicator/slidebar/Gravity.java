package com.garrovia.sdk.View.indicator.slidebar;

/**
 * Where a scroll bar sits on its tab.
 */
public enum Gravity {
    BOTTOM
}
