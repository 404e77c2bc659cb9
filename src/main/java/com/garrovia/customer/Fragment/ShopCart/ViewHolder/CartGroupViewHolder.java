/*
 * Caches one shopping-cart group row for a RecyclerView: a check box, the group name, two buttons,
 * a separator and a promotion layout with two text views. The constructor looks each view up once
 * by id. Binding code then works on them through the getters.
 */
package com.garrovia.customer.Fragment.ShopCart.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class CartGroupViewHolder extends RecyclerView.ViewHolder {
    private View top_sep;
    private CheckBox cb_check;
    private TextView tv_group_name;
    private Button store_edtor,tv_store_get_coupon;
    private LinearLayout storePromItemLayout;
    private TextView store_prom1_item_textview;
    private TextView store_prom2_item_textview;

    /**
     * The promotion layout, its two text views and tv_store_get_coupon have getters only, so they
     * always stay the views found in the constructor.
     */
    public LinearLayout getStorePromItemLayout() {
        return storePromItemLayout;
    }

    public TextView getStore_prom1_item_textview() {
        return store_prom1_item_textview;
    }

    public TextView getStore_prom2_item_textview() {
        return store_prom2_item_textview;
    }

    /**
     * Each cast assumes the row layout has that id with a matching type. A missing id leaves the
     * field null, and a wrong type throws ClassCastException here.
     */
    public CartGroupViewHolder(View itemView) {
        super(itemView);
        cb_check = (CheckBox) itemView.findViewById(R.id.determine_chekbox);
        tv_group_name = (TextView) itemView.findViewById(R.id.tv_source_name);
        store_edtor = (Button) itemView.findViewById(R.id.tv_store_edtor);
        top_sep = itemView.findViewById(R.id.top_sep);

         storePromItemLayout  = (LinearLayout) itemView.findViewById(R.id.store_prom_layout);
         store_prom1_item_textview = (TextView) itemView.findViewById(R.id.store_prom1_item_textview);
         store_prom2_item_textview = (TextView) itemView.findViewById(R.id.store_prom2_item_textview);
         tv_store_get_coupon = (Button) itemView.findViewById(R.id.tv_store_get_coupon);
    }

    public Button getTv_store_get_coupon() {
        return tv_store_get_coupon;
    }

    public CheckBox getCb_check() {
        return cb_check;
    }

    /**
     * Setters here only swap the reference kept by this holder. The view inside itemView is
     * unchanged.
     */
    public void setCb_check(CheckBox cb_check) {
        this.cb_check = cb_check;
    }

    public TextView getTv_group_name() {
        return tv_group_name;
    }

    public void setTv_group_name(TextView tv_group_name) {
        this.tv_group_name = tv_group_name;
    }

    public Button getStore_edtor() {
        return store_edtor;
    }

    public void setStore_edtor(Button store_edtor) {
        this.store_edtor = store_edtor;
    }

    public View getTop_sep() {
        return top_sep;
    }

    public void setTop_sep(View top_sep) {
        this.top_sep = top_sep;
    }
}
