/*
 * Each method turns both doubles into BigDecimal through valueOf, which uses the double's shortest
 * decimal string, operates exactly and converts back; add(0.1, 0.2) gives 0.3, not
 * 0.30000000000000004.
 */
package com.garrovia.customer.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles, for money.
 */
public class ArithUtil {
    /**
     * Digits kept by the two-argument div: 1 / 3 gives 0.3333333333.
     */
    private static final int DEFAULT_SCALE = 10;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEFAULT_SCALE);
    }

    /**
     * Rounds half up to scale decimal places.
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException; with scale 2, 2 / 3 rounds to 0.67.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
