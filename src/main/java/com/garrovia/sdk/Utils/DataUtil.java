/*
 * Keeps the cart item count in its own mk_cart preferences file.
 */
package com.garrovia.sdk.Utils;

import android.content.Context;

public class DataUtil {

    public static int getCartNum(Context context) {
        // Returns 0 until a count has been stored.
        return context.getSharedPreferences("mk_cart", Context.MODE_PRIVATE).getInt("cart_num", 0);
    }

    public static void setCartNum(Context context, int num) {
        // apply writes to disk in the background, but a following getCartNum already sees the new
        // value.
        context.getSharedPreferences("mk_cart", Context.MODE_PRIVATE).edit().putInt("cart_num", num).apply();
    }
}
