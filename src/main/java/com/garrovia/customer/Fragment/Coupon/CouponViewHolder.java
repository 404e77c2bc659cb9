/*
 * Keeps the views of one coupon row: a status LinearLayout plus text views for the description,
 * price and limit. The constructor resolves them once from the row view. The getters and setters
 * expose or replace only those stored references.
 */
package com.garrovia.customer.Fragment.Coupon;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

@SuppressLint("ValidFragment")
public class CouponViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout statusLinear;

    private TextView descTv;
    private TextView priceTv;
    private TextView limitTv;

    /**
     * The row view must come from a layout defining linear_status, coupon_desc, coupon_price and
     * coupon_limit; any id it lacks leaves that field null.
     */
    public CouponViewHolder(View itemView) {
        super(itemView);

        statusLinear = (LinearLayout) itemView.findViewById(R.id.linear_status);

        descTv = (TextView) itemView.findViewById(R.id.coupon_desc);
        priceTv = (TextView) itemView.findViewById(R.id.coupon_price);
        limitTv = (TextView) itemView.findViewById(R.id.coupon_limit);
    }

    public LinearLayout getStatusLinear() {
        return statusLinear;
    }

    public void setStatusLinear(LinearLayout statusLinear) {
        this.statusLinear = statusLinear;
    }

    public TextView getDescTv() {
        return descTv;
    }

    public void setDescTv(TextView descTv) {
        this.descTv = descTv;
    }

    public TextView getPriceTv() {
        return priceTv;
    }

    public void setPriceTv(TextView priceTv) {
        this.priceTv = priceTv;
    }

    public TextView getLimitTv() {
        return limitTv;
    }

    public void setLimitTv(TextView limitTv) {
        this.limitTv = limitTv;
    }
}
