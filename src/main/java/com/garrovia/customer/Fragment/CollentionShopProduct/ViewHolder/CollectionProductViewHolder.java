/*
 * Holds the views of one product row so a RecyclerView adapter can fill a recycled row without
 * searching its layout again. The constructor looks up the picture, check box, name, price and
 * enclosing RelativeLayout once from the row view it is given, and the getters hand out those
 * cached references. Each setter only swaps the stored reference and does not place the new view
 * into the row.
 */
package com.garrovia.customer.Fragment.CollentionShopProduct.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class CollectionProductViewHolder extends RecyclerView.ViewHolder {
    private ImageView item_cpl_detail_pic;
    private CheckBox item_cpl_detail_ckb;
    private TextView item_cpl_detail_name;
    private TextView item_cpl_detail_price;
    private RelativeLayout item_cpl_rl;






    /**
     * Each lookup uses an id from the product row layout. If the passed view lacks one of these
     * ids, findViewById returns null and the matching getter then returns null too.
     */
    public CollectionProductViewHolder(View itemView) {
        super(itemView);
        item_cpl_detail_pic = (ImageView) itemView.findViewById(R.id.item_cpl_detail_pic);
        item_cpl_detail_ckb = (CheckBox) itemView.findViewById(R.id.item_cpl_detail_ckb);
        item_cpl_detail_name = (TextView) itemView.findViewById(R.id.item_cpl_detail_name);
        item_cpl_detail_price = (TextView) itemView.findViewById(R.id.item_cpl_detail_price);
        item_cpl_rl = (RelativeLayout) itemView.findViewById(R.id.item_cpl_rl);
    }

    public TextView getItem_cpl_detail_price() {
        return item_cpl_detail_price;
    }

    public void setItem_cpl_detail_price(TextView item_cpl_detail_price) {
        this.item_cpl_detail_price = item_cpl_detail_price;
    }

    public ImageView getItem_cpl_detail_pic() {
        return item_cpl_detail_pic;
    }

    public void setItem_cpl_detail_pic(ImageView item_cpl_detail_pic) {
        this.item_cpl_detail_pic = item_cpl_detail_pic;
    }

    public CheckBox getItem_cpl_detail_ckb() {
        return item_cpl_detail_ckb;
    }

    public void setItem_cpl_detail_ckb(CheckBox item_cpl_detail_ckb) {
        this.item_cpl_detail_ckb = item_cpl_detail_ckb;
    }

    public TextView getItem_cpl_detail_name() {
        return item_cpl_detail_name;
    }

    public void setItem_cpl_detail_name(TextView item_cpl_detail_name) {
        this.item_cpl_detail_name = item_cpl_detail_name;
    }

    public RelativeLayout getItem_cpl_rl() {
        return item_cpl_rl;
    }

    public void setItem_cpl_rl(RelativeLayout item_cpl_rl) {
        this.item_cpl_rl = item_cpl_rl;
    }


}
