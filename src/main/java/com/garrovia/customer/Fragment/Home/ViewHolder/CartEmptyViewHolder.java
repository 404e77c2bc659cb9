/*
 * Holds a row whose only exposed part is the view with id add_cart, kept in a public field so the
 * caller can attach behaviour to it.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.R;

/**
 * 购物车为空
 */
public class CartEmptyViewHolder extends RecyclerView.ViewHolder {

    public View toShoppingView;

    public CartEmptyViewHolder(View itemView) {
        super(itemView);
        toShoppingView = itemView.findViewById(R.id.add_cart);
    }
}
