/*
 * Looks up the four views of a brand row once, when the holder is created, so each rebind reuses
 * them: the store logo, the promotion text, the product image and the clickable container.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class PromotionBrandListViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivStore;
    private TextView tvPromotion;
    private ImageView ivProduct;
    private LinearLayout brand_lin;

    public PromotionBrandListViewHolder(View itemView) {
        super(itemView);
        ivStore = itemView.findViewById(R.id.iv_brand_list_store);
        tvPromotion = itemView.findViewById(R.id.tv_brand_list_promotion);
        ivProduct = itemView.findViewById(R.id.iv_brand_list_product);
        brand_lin = itemView.findViewById(R.id.brand_lin);
    }

    /**
     * The container, not the whole item view, carries the tap listener that
     * PromotionBrandListAdapter sets on each bind.
     */
    public LinearLayout getBrand_lin() {
        return brand_lin;
    }

    public ImageView getIvStore() {
        return ivStore;
    }

    public TextView getTvPromotion() {
        return tvPromotion;
    }

    public ImageView getIvProduct() {
        return ivProduct;
    }

}
