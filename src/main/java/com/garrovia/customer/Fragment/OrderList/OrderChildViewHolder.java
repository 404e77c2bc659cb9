/*
 * Caches the views of one order line row for a RecyclerView. The constructor looks up the name,
 * price, invalid-price, number and SKU text views, the image and a FlowLayout from the inflated
 * row once. Binding code then reaches them through the getters instead of searching the row again
 * on every bind.
 */
package com.garrovia.customer.Fragment.OrderList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.View.FlowLayout;

public class OrderChildViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_item_image;
    private TextView tv_item_name,tv_item_price,tv_item_num,tv_item_sku,tv_item_price_invalid;
    private FlowLayout giveaway_flowlayout;
    /**
     * Each cast assumes the row layout has that id with a matching view type. A missing id leaves
     * the field null, and a view of another type throws ClassCastException here, when the holder
     * is created.
     */
    public OrderChildViewHolder(View itemView) {
        super(itemView);
        tv_item_name = (TextView) itemView.findViewById(R.id.order_item_name);
        tv_item_price_invalid = (TextView) itemView.findViewById(R.id.order_item_price_invalid);
        tv_item_price = (TextView) itemView.findViewById(R.id.order_item_price);
        tv_item_num = (TextView) itemView.findViewById(R.id.order_item_num);
        tv_item_sku = (TextView) itemView.findViewById(R.id.order_item_sku);
        iv_item_image = (ImageView) itemView.findViewById(R.id.order_item_image);
        giveaway_flowlayout=(FlowLayout)itemView.findViewById(R.id.giveaway_flowlayout);
    }

    public FlowLayout getGiveaway_flowlayout() {
        return giveaway_flowlayout;
    }

    /**
     * Setters here only swap the reference kept by this holder. The view inside itemView stays
     * where it is, so code calling a getter afterwards gets the new object, which may not be on
     * screen.
     */
    public void setGiveaway_flowlayout(FlowLayout giveaway_flowlayout) {
        this.giveaway_flowlayout = giveaway_flowlayout;
    }

    public TextView getTv_item_name() {
        return tv_item_name;
    }

    public void setTv_item_name(TextView tv_item_name) {
        this.tv_item_name = tv_item_name;
    }

    public TextView getTv_item_price_invalid() {
        return tv_item_price_invalid;
    }

    public void setTv_item_price_invalid(TextView tv_item_price_invalid) {
        this.tv_item_price_invalid = tv_item_price_invalid;
    }

    public TextView getTv_item_price() {
        return tv_item_price;
    }

    public void setTv_item_price(TextView tv_item_price) {
        this.tv_item_price = tv_item_price;
    }

    public TextView getTv_item_num() {
        return tv_item_num;
    }

    public void setTv_item_num(TextView tv_item_num) {
        this.tv_item_num = tv_item_num;
    }

    public TextView getTv_item_sku() {
        return tv_item_sku;
    }

    public void setTv_item_sku(TextView tv_item_sku) {
        this.tv_item_sku = tv_item_sku;
    }

    public ImageView getIv_item_image() {
        return iv_item_image;
    }

    public void setIv_item_image(ImageView iv_item_image) {
        this.iv_item_image = iv_item_image;
    }
}
