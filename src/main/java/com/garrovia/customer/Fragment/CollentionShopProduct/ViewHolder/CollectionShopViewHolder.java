/*
 * Caches the views of one shop row for a RecyclerView adapter: a picture, a check box, a name and
 * the enclosing RelativeLayout, with no price view. The constructor finds each child once. Getters
 * return the cached references, and setters replace only the stored reference, leaving the row's
 * layout untouched.
 */
package com.garrovia.customer.Fragment.CollentionShopProduct.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class CollectionShopViewHolder extends RecyclerView.ViewHolder{


    private ImageView item_csl_detail_pic;
    private CheckBox item_csl_detail_ckb;
    private TextView item_csl_detail_name;
    private RelativeLayout item_csl_rl;


    /**
     * The row view passed in must come from a layout that defines these csl ids. A missing id
     * yields null from findViewById and from its getter.
     */
    public CollectionShopViewHolder(View itemView) {
        super(itemView);
        item_csl_detail_pic = (ImageView) itemView.findViewById(R.id.item_csl_detail_pic);
        item_csl_detail_ckb = (CheckBox) itemView.findViewById(R.id.item_csl_detail_ckb);
        item_csl_detail_name = (TextView) itemView.findViewById(R.id.item_csl_detail_name);
        item_csl_rl = (RelativeLayout) itemView.findViewById(R.id.item_csl_rl);
    }


    public ImageView getItem_csl_detail_pic() {
        return item_csl_detail_pic;
    }

    public void setItem_csl_detail_pic(ImageView item_csl_detail_pic) {
        this.item_csl_detail_pic = item_csl_detail_pic;
    }

    public CheckBox getItem_csl_detail_ckb() {
        return item_csl_detail_ckb;
    }

    public void setItem_csl_detail_ckb(CheckBox item_csl_detail_ckb) {
        this.item_csl_detail_ckb = item_csl_detail_ckb;
    }

    public TextView getItem_csl_detail_name() {
        return item_csl_detail_name;
    }

    public void setItem_csl_detail_name(TextView item_csl_detail_name) {
        this.item_csl_detail_name = item_csl_detail_name;
    }

    public RelativeLayout getItem_csl_rl() {
        return item_csl_rl;
    }

    public void setItem_csl_rl(RelativeLayout item_csl_rl) {
        this.item_csl_rl = item_csl_rl;
    }
}
