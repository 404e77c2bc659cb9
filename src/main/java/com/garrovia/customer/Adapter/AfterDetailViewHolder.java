/*
 * Caches the seven views of one after-sales log row: three text views, the evidence container and
 * three evidence images. They are looked up once when the row is created, and AfterDetailAdapter
 * then reaches them through the getters on every bind.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class AfterDetailViewHolder extends RecyclerView.ViewHolder {

    private TextView item_records_operType, item_records_description, item_records_dealTime;   //处理类型  处理说明  处理日期
    private LinearLayout item_ll_ecidence;  // 凭证图片
    private ImageView item_iv_evidence1, item_iv_evidence2, item_iv_evidence3;

    /**
     * The lookups run once per inflated row rather than once per bind. Each cast assumes the
     * layout ids refer to widgets of these types; a mismatch throws ClassCastException.
     */
    public AfterDetailViewHolder(View itemView) {
        super(itemView);
        item_records_operType = (TextView) itemView.findViewById(R.id.item_records_operType);
        item_records_description = (TextView) itemView.findViewById(R.id.item_records_description);
        item_records_dealTime = (TextView) itemView.findViewById(R.id.item_records_dealTime);
        item_ll_ecidence = (LinearLayout) itemView.findViewById(R.id.item_ll_ecidence);
        item_iv_evidence1 = (ImageView) itemView.findViewById(R.id.item_iv_evidence1);
        item_iv_evidence2 = (ImageView) itemView.findViewById(R.id.item_iv_evidence2);
        item_iv_evidence3 = (ImageView) itemView.findViewById(R.id.item_iv_evidence3);

    }

    public TextView getItem_records_operType() {
        return item_records_operType;
    }

    /**
     * Setters exist only for the three text views. Replacing one changes which view the adapter
     * writes to; it does not alter the inflated layout.
     */
    public void setItem_records_operType(TextView item_records_operType) {
        this.item_records_operType = item_records_operType;
    }

    public TextView getItem_records_description() {
        return item_records_description;
    }

    public void setItem_records_description(TextView item_records_description) {
        this.item_records_description = item_records_description;
    }

    public TextView getItem_records_dealTime() {
        return item_records_dealTime;
    }

    public void setItem_records_dealTime(TextView item_records_dealTime) {
        this.item_records_dealTime = item_records_dealTime;
    }

    /**
     * AfterDetailAdapter shows or hides this container together with the first evidence image.
     */
    public LinearLayout getItem_ll_ecidence() {
        return item_ll_ecidence;
    }

    public ImageView getItem_iv_evidence1() {
        return item_iv_evidence1;
    }

    public ImageView getItem_iv_evidence2() {
        return item_iv_evidence2;
    }

    public ImageView getItem_iv_evidence3() {
        return item_iv_evidence3;
    }

}
