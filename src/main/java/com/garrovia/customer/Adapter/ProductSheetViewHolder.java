/*
 * Holds the logo, name and price views of one shopping-list row. They are found once by their
 * item_product_sheet IDs and returned through getters to ProductSheetAdapter.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ProductSheetViewHolder extends RecyclerView.ViewHolder{

    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvPrice;

    /**
     * Each ID must exist in the inflated layout; a missing one leaves its field null and the
     * adapter's bind would throw on it.
     */
    public ProductSheetViewHolder(View itemView) {
        super(itemView);

        ivLogo = (ImageView)itemView.findViewById(R.id.iv_product_sheet_logo);
        tvName = (TextView)itemView.findViewById(R.id.tv_product_sheet_name);
        tvPrice = (TextView)itemView.findViewById(R.id.tv_product_sheet_price);

    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
