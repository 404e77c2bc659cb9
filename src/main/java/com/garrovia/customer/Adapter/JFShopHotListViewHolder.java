/*
 * Caches the views of one hot-list product row. JFShopHotListAdapter can then bind image, name,
 * integral and price and attach a click target without searching the view tree on each bind.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class JFShopHotListViewHolder extends  RecyclerView.ViewHolder {

    private ImageView imageView;
    private TextView tvName;
    private TextView tvNum;
    private TextView tvPrice;
    /**
     * Container that JFShopHotListAdapter gives the click listener, so a tap anywhere on it opens
     * the product detail.
     */
    private LinearLayout iv_jf_shop_hot_list_linear;

    public JFShopHotListViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_jf_shop_hot_list);
        tvName = (TextView) itemView.findViewById(R.id.tv_jf_shop_hot_list_name);
        tvNum = (TextView) itemView.findViewById(R.id.tv_jf_shop_hot_list_num);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_jf_shop_hot_list_price);
        // The cast needs R.id.iv_jf_shop_hot_list_linear to be a LinearLayout in the row layout,
        // otherwise construction throws ClassCastException.
        iv_jf_shop_hot_list_linear = (LinearLayout)itemView.findViewById(R.id.iv_jf_shop_hot_list_linear);
    }

    public LinearLayout getIv_jf_shop_hot_list_linear() {
        return iv_jf_shop_hot_list_linear;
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



}
