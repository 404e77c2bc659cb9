/*
 * Caches one shopping-cart item row for a RecyclerView: a check box, the product image, increase
 * and decrease images, several text views for name, price, counts and SKU, separators, and two
 * layouts, ll_edtor and rl_no_edtor. The constructor looks each view up once by id. Binding code
 * then sets text, visibility and listeners through the getters, so binding never searches the row
 * again.
 */
package com.garrovia.customer.Fragment.ShopCart.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class CartItemViewHolder extends RecyclerView.ViewHolder {
    private CheckBox cb_check;
    private ImageView iv_adapter_list_pic,iv_increase,iv_decrease;
    private TextView tv_product_name;
    private TextView tv_buy_num,tv_count;
    private TextView tv_product_desc;
    private TextView tv_price;
    private TextView tv_colorsize;
    private View top_sep,bottom_sep;
    /**
     * This field and tv_product_desc hold the same view, because both are looked up under
     * tv_sku_name_value.
     */
    private TextView tv_sku_name_value;
    private TextView tv_discount_price;
    private LinearLayout ll_edtor;
    private TextView tv_goods_delete;
    private RelativeLayout rl_no_edtor;

    public CartItemViewHolder(View itemView) {
        super(itemView);
        cb_check = (CheckBox) itemView.findViewById(R.id.check_box);
        // Shares its id with tv_sku_name_value below. Text written through either getter lands in
        // one view, and the last write wins.
        tv_product_desc = (TextView)itemView.findViewById(R.id.tv_sku_name_value);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        // The increase and decrease images come from the ids tv_add and tv_reduce, and tv_count
        // comes from tv_num. The field names do not match the layout ids, so any layout change has
        // to keep these pairings.
        iv_increase = (ImageView) itemView.findViewById(R.id.tv_add);
        iv_decrease = (ImageView) itemView.findViewById(R.id.tv_reduce);
        tv_count = (TextView) itemView.findViewById(R.id.tv_num);
        rl_no_edtor = (RelativeLayout) itemView.findViewById(R.id.rl_no_edtor);
        tv_sku_name_value = (TextView) itemView.findViewById(R.id.tv_sku_name_value);
        tv_discount_price = (TextView) itemView.findViewById(R.id.tv_discount_price);
        tv_buy_num = (TextView) itemView.findViewById(R.id.tv_buy_num);
        ll_edtor = (LinearLayout) itemView.findViewById(R.id.ll_edtor);
        tv_colorsize = (TextView) itemView.findViewById(R.id.tv_colorsize);
        tv_goods_delete = (TextView) itemView.findViewById(R.id.tv_goods_delete);
        iv_adapter_list_pic = (ImageView)itemView.findViewById(R.id.iv_adapter_list_pic);
        top_sep = itemView.findViewById(R.id.top_sep);
        bottom_sep = itemView.findViewById(R.id.bottom_sep);
        // The product name view is found under tv_intro. Each cast here assumes a matching view
        // type, and a missing id leaves that field null.
        tv_product_name = (TextView)itemView.findViewById(R.id.tv_intro);
    }

    public CheckBox getCb_check() {
        return cb_check;
    }

    /**
     * Setters here only swap the reference kept by this holder. The view inside itemView stays in
     * place, so a replaced view is not shown unless it is added to the row elsewhere.
     */
    public void setCb_check(CheckBox cb_check) {
        this.cb_check = cb_check;
    }

    public ImageView getIv_adapter_list_pic() {
        return iv_adapter_list_pic;
    }

    public void setIv_adapter_list_pic(ImageView iv_adapter_list_pic) {
        this.iv_adapter_list_pic = iv_adapter_list_pic;
    }

    public TextView getTv_product_name() {
        return tv_product_name;
    }

    public void setTv_product_name(TextView tv_product_name) {
        this.tv_product_name = tv_product_name;
    }

    /**
     * Returns the same object as getTv_sku_name_value as long as neither setter has been called.
     */
    public TextView getTv_product_desc() {
        return tv_product_desc;
    }

    public void setTv_product_desc(TextView tv_product_desc) {
        this.tv_product_desc = tv_product_desc;
    }

    public TextView getTv_price() {
        return tv_price;
    }

    public void setTv_price(TextView tv_price) {
        this.tv_price = tv_price;
    }

    public TextView getTv_count() {
        return tv_count;
    }

    public void setTv_count(TextView tv_count) {
        this.tv_count = tv_count;
    }

    public ImageView getIv_increase() {
        return iv_increase;
    }

    public void setIv_increase(ImageView iv_increase) {
        this.iv_increase = iv_increase;
    }

    public ImageView getIv_decrease() {
        return iv_decrease;
    }

    public void setIv_decrease(ImageView iv_decrease) {
        this.iv_decrease = iv_decrease;
    }

    public RelativeLayout getRl_no_edtor() {
        return rl_no_edtor;
    }

    public void setRl_no_edtor(RelativeLayout rl_no_edtor) {
        this.rl_no_edtor = rl_no_edtor;
    }

    public TextView getTv_sku_name_value() {
        return tv_sku_name_value;
    }

    /**
     * Replaces only tv_sku_name_value. tv_product_desc keeps the original view, so from then on
     * the two getters return different objects.
     */
    public void setTv_sku_name_value(TextView tv_color_size) {
        this.tv_sku_name_value = tv_color_size;
    }

    public TextView getTv_discount_price() {
        return tv_discount_price;
    }

    public void setTv_discount_price(TextView tv_discount_price) {
        this.tv_discount_price = tv_discount_price;
    }

    public TextView getTv_buy_num() {
        return tv_buy_num;
    }

    public void setTv_buy_num(TextView tv_buy_num) {
        this.tv_buy_num = tv_buy_num;
    }

    public LinearLayout getLl_edtor() {
        return ll_edtor;
    }

    public void setLl_edtor(LinearLayout ll_edtor) {
        this.ll_edtor = ll_edtor;
    }

    public TextView getTv_colorsize() {
        return tv_colorsize;
    }

    public void setTv_colorsize(TextView tv_colorsize) {
        this.tv_colorsize = tv_colorsize;
    }

    public TextView getTv_goods_delete() {
        return tv_goods_delete;
    }

    public void setTv_goods_delete(TextView tv_goods_delete) {
        this.tv_goods_delete = tv_goods_delete;
    }

    public View getTop_sep() {
        return top_sep;
    }

    public void setTop_sep(View top_sep) {
        this.top_sep = top_sep;
    }

    /**
     * Together with getTop_sep, this returns one of the two separators found in the constructor
     * under top_sep and bottom_sep.
     */
    public View getBottom_sep() {
        return bottom_sep;
    }

    public void setBottom_sep(View bottom_sep) {
        this.bottom_sep = bottom_sep;
    }
}
