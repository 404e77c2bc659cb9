/*
 * Converts between fen and yuan with BigDecimal, so no binary rounding enters the amounts.
 */
package com.garrovia.sdk.Utils;

import java.math.BigDecimal;

public class MoneyUtils {

    public static String fenToYuan(int fen) {
        // Scale 2 moves the point two places left: 1234 gives "12.34" and 5 gives "0.05".
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    public static int yuanToFen(String yuan) {
        // Extra decimals are cut off, not rounded, so "12.345" gives 1234. Text that is not a
        // number throws NumberFormatException.
        return new BigDecimal(yuan).movePointRight(2).intValue();
    }
}
