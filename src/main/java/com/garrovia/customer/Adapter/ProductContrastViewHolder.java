/*
 * Holds the views of one product-comparison row. The constructor looks each view up once by its
 * ID, and the getters hand the views to ProductContrastAdapter. This way each bind fills existing
 * views instead of searching the row layout again.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ProductContrastViewHolder extends RecyclerView.ViewHolder{

    private ImageView ivDel;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvSku;
    private TextView tvStoreName;
    private TextView tvBrand;
    private TextView tvVolume;
    private TextView tvWeight;


    /**
     * Every ID must exist in the inflated row layout. If an ID is missing, findViewById returns
     * null for it, and the adapter's later setText call on that view would throw.
     */
    public ProductContrastViewHolder(View itemView) {
        super(itemView);

        ivDel = (ImageView) itemView.findViewById(R.id.iv_product_contrast_del);
        ivLogo = (ImageView) itemView.findViewById(R.id.iv_product_contrast_logo);
        tvName = (TextView) itemView.findViewById(R.id.tv_product_contrast_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_product_contrast_price);
        tvSku = (TextView) itemView.findViewById(R.id.tv_product_contrast_sku);
        tvStoreName = (TextView) itemView.findViewById(R.id.tv_product_contrast_store_name);
        tvBrand = (TextView) itemView.findViewById(R.id.tv_product_contrast_brand);
        tvVolume = (TextView) itemView.findViewById(R.id.tv_product_contrast_volume);
        tvWeight = (TextView) itemView.findViewById(R.id.tv_product_contrast_weight);
    }

    public ImageView getIvDel() {
        return ivDel;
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

    public TextView getTvSku() {
        return tvSku;
    }

    public TextView getTvStoreName() {
        return tvStoreName;
    }

    public TextView getTvBrand() {
        return tvBrand;
    }

    public TextView getTvVolume() {
        return tvVolume;
    }

    public TextView getTvWeight() {
        return tvWeight;
    }
}
