/*
 * Caches the six text views of one voucher centre row, each looked up once when the holder is
 * built. The getters expose them so VoucherCenterAdapter can fill them on every bind without
 * calling findViewById again.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;

public class VoucherCenterViewHolder extends RecyclerView.ViewHolder {

    private TextView tvPrice;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvSku;
    private TextView tvReceive;
    private TextView tvSale;

    /**
     * The ids are looked up in whatever layout the adapter inflated, which for
     * VoucherCenterAdapter is item_voucher_center; an id missing from that layout leaves its field
     * null.
     */
    public VoucherCenterViewHolder(View itemView) {
        super(itemView);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_voucher_center_price);
        tvName = (TextView) itemView.findViewById(R.id.tv_voucher_center_name);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_voucher_center_desc);
        tvSku = (TextView) itemView.findViewById(R.id.tv_voucher_center_sku);
        tvReceive = (TextView) itemView.findViewById(R.id.tv_voucher_center_receive);
        tvSale = (TextView) itemView.findViewById(R.id.tv_voucher_center_sale);
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public TextView getTvSku() {
        return tvSku;
    }

    public TextView getTvReceive() {
        return tvReceive;
    }

    public TextView getTvSale() {
        return tvSale;
    }
}
