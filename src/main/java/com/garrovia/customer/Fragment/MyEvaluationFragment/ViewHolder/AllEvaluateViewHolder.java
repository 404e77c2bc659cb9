/*
 * Caches the product image and the five text views of one evaluation row, so that binding code
 * reaches them through getters instead of repeated findViewById calls.
 */
package com.garrovia.customer.Fragment.MyEvaluationFragment.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class AllEvaluateViewHolder extends RecyclerView.ViewHolder {

    private ImageView iv_commodity; //商品图
    private TextView tv_grade, tv_comment, tv_comment_date, tv_iv_commodity_describe, tv_sku;

    /**
     * Each id is looked up once, in itemView's own layout; an id missing from that layout leaves
     * its field, and its getter, null.
     */
    public AllEvaluateViewHolder(View itemView) {
        super(itemView);
        iv_commodity = (ImageView) itemView.findViewById(R.id.iv_commodity);
        tv_grade = (TextView) itemView.findViewById(R.id.tv_grade);
        tv_iv_commodity_describe = (TextView) itemView.findViewById(R.id.tv_iv_commodity_describe);
        tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        tv_comment_date = (TextView) itemView.findViewById(R.id.tv_comment_date);
        tv_sku = (TextView) itemView.findViewById(R.id.tv_sku);
    }

    public ImageView getIv_commodity() {
        return iv_commodity;
    }

    /**
     * Each setter only swaps the cached reference and does not change what itemView contains.
     */
    public void setIv_commodity(ImageView iv_commodity) {
        this.iv_commodity = iv_commodity;
    }

    public TextView getTv_grade() {
        return tv_grade;
    }

    public void setTv_grade(TextView tv_grade) {
        this.tv_grade = tv_grade;
    }

    public TextView getTv_iv_commodity_describe() {
        return tv_iv_commodity_describe;
    }

    public void setTv_iv_commodity_describe(TextView tv_iv_commodity_describe) {
        this.tv_iv_commodity_describe = tv_iv_commodity_describe;
    }

    public TextView getTv_comment() {
        return tv_comment;
    }

    public void setTv_comment(TextView tv_comment) {
        this.tv_comment = tv_comment;
    }

    public TextView getTv_comment_date() {
        return tv_comment_date;
    }

    public void setTv_comment_date(TextView tv_comment_date) {
        this.tv_comment_date = tv_comment_date;
    }

    public TextView getTv_sku() {
        return tv_sku;
    }

    public void setTv_sku(TextView tv_sku) {
        this.tv_sku = tv_sku;
    }
}
