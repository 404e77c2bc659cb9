package com.garrovia.sdk.Utils;

public class Utils {
    /**
     * Weights of the last five location fixes, oldest first.
     */
    public static final double[] EARTH_WEIGHT = {0.1, 0.2, 0.4, 0.6, 0.8};
}
