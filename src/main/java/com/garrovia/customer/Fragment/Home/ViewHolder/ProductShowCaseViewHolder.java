/*
 * Wraps the given row view without looking up or keeping any child views of its own.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProductShowCaseViewHolder extends RecyclerView.ViewHolder{

    public ProductShowCaseViewHolder(View itemView) {
        super(itemView);
    }
}
