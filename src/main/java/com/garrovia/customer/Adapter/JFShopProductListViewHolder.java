/*
 * Holds the views of one row in the full product list. They are found by id once, so
 * JFShopProductListAdapter can bind image, name, integral and price and hang the detail click on
 * the action text.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * 积分商城所有积分商品列表
 */

public class JFShopProductListViewHolder extends RecyclerView.ViewHolder{
    private ImageView imageView;
    private TextView tvName, tvNum, tvPrice;
    /**
     * The one view JFShopProductListAdapter attaches a click listener to.
     */
    private TextView tvAction;

    public JFShopProductListViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_jf_shop_product_list);
        tvName = (TextView) itemView.findViewById(R.id.tv_jf_shop_product_list_name);
        tvNum = (TextView) itemView.findViewById(R.id.tv_jf_shop_product_list_num);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_jf_shop_product_list_price);
        // Each lookup needs the matching id in item_jf_shop_product_list, the layout the adapter
        // inflates for this holder.
        tvAction = (TextView) itemView.findViewById(R.id.tv_jf_shop_product_list_action);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvNum() {
        return tvNum;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvAction() {
        return tvAction;
    }
}
