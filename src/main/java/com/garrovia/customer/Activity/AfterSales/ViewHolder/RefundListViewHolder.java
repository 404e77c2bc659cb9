/*
 * Holds the views of one refund list row for a RecyclerView adapter. The constructor looks each
 * view up by id once, when the row view is handed in, and the getters give those cached references
 * to the code that binds refund data and click handling to the row. The setters only replace the
 * stored reference and leave the row's layout as it is.
 */
package com.garrovia.customer.Activity.AfterSales.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * One instance is paired with one row view, so the cached references stay tied to that itemView
 * for as long as RecyclerView reuses the holder for other list positions.
 */
public class RefundListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field is filled once in the constructor from itemView. findViewById returns null for an
     * id that is not in the inflated row layout, so any getter can return null.
     */
    private TextView refund_store_name;
    private ImageView refund_item_image;
    private RelativeLayout refund_product_content;
    private TextView refund_store_status;
    private TextView refund_item_name;
    private TextView refund_item_sku;
    private TextView refund_total_price;
    private TextView btn_right;
    private TextView btn_center;
    private TextView btn_left;
    private TextView btn_red;
    private TextView btn_look;
    private TextView btn_undo;
    private TextView btn_delete;
    private TextView btn_confirm;
    private TextView refund_money;

    /**
     * Found by the id llMoney alongside refund_money and exposed as a layout, so binding code can
     * act on the whole container and not only on the text view.
     */
    private LinearLayout llMoney;

    public TextView getRefund_money() {
        return refund_money;
    }

    /**
     * Overwrites only the cached reference. The view that findViewById returned stays in the row,
     * and later binding through the getter uses the new reference.
     */
    public void setRefund_money(TextView refund_money) {
        this.refund_money = refund_money;
    }

    public LinearLayout getLlMoney() {
        return llMoney;
    }

    public void setLlMoney(LinearLayout llMoney) {
        this.llMoney = llMoney;
    }

    /**
     * super(itemView) must run first because it stores itemView on the holder. Every view is then
     * looked up here once, so binding a reused holder never has to search the hierarchy again.
     */
    public RefundListViewHolder(View itemView) {
        super(itemView);
        refund_store_name = itemView.findViewById(R.id.refund_store_name);
        refund_item_image = itemView.findViewById(R.id.refund_item_image);
        refund_product_content = itemView.findViewById(R.id.refund_product_content);
        refund_store_status = itemView.findViewById(R.id.refund_store_status);
        refund_item_name = itemView.findViewById(R.id.refund_item_name);
        refund_item_sku = itemView.findViewById(R.id.refund_item_sku);
        refund_total_price = itemView.findViewById(R.id.refund_total_price);
        // All nine button TextViews are looked up here, whichever of them a given row later shows.
        btn_right = itemView.findViewById(R.id.btn_right);
        btn_center = itemView.findViewById(R.id.btn_center);
        btn_left = itemView.findViewById(R.id.btn_left);
        btn_red = itemView.findViewById(R.id.btn_red);
        btn_look = itemView.findViewById(R.id.btn_look);
        btn_undo = itemView.findViewById(R.id.btn_undo);
        btn_delete = itemView.findViewById(R.id.btn_delete);
        btn_confirm = itemView.findViewById(R.id.btn_confirm);
        refund_money = itemView.findViewById(R.id.refund_money);
        llMoney = itemView.findViewById(R.id.llMoney);
    }

    public TextView getRefund_store_name() {
        return refund_store_name;
    }

    public void setRefund_store_name(TextView refund_store_name) {
        this.refund_store_name = refund_store_name;
    }

    public ImageView getRefund_item_image() {
        return refund_item_image;
    }

    public void setRefund_item_image(ImageView refund_item_image) {
        this.refund_item_image = refund_item_image;
    }

    public RelativeLayout getRefund_product_content() {
        return refund_product_content;
    }

    public void setRefund_product_content(RelativeLayout refund_product_content) {
        this.refund_product_content = refund_product_content;
    }

    public TextView getRefund_store_status() {
        return refund_store_status;
    }

    public void setRefund_store_status(TextView refund_store_status) {
        this.refund_store_status = refund_store_status;
    }

    public TextView getRefund_item_name() {
        return refund_item_name;
    }

    public void setRefund_item_name(TextView refund_item_name) {
        this.refund_item_name = refund_item_name;
    }

    public TextView getRefund_item_sku() {
        return refund_item_sku;
    }

    public void setRefund_item_sku(TextView refund_item_sku) {
        this.refund_item_sku = refund_item_sku;
    }

    public TextView getRefund_total_price() {
        return refund_total_price;
    }

    public void setRefund_total_price(TextView refund_total_price) {
        this.refund_total_price = refund_total_price;
    }

    /**
     * The button getters and setters all follow one pattern: the getter returns the view cached in
     * the constructor, and the setter overwrites only that cache.
     */
    public TextView getBtn_right() {
        return btn_right;
    }

    public void setBtn_right(TextView btn_right) {
        this.btn_right = btn_right;
    }

    public TextView getBtn_center() {
        return btn_center;
    }

    public void setBtn_center(TextView btn_center) {
        this.btn_center = btn_center;
    }

    public TextView getBtn_left() {
        return btn_left;
    }

    public void setBtn_left(TextView btn_left) {
        this.btn_left = btn_left;
    }

    public TextView getBtn_red() {
        return btn_red;
    }

    public void setBtn_red(TextView btn_red) {
        this.btn_red = btn_red;
    }

    public TextView getBtn_look() {
        return btn_look;
    }

    public void setBtn_look(TextView btn_look) {
        this.btn_look = btn_look;
    }

    public TextView getBtn_undo() {
        return btn_undo;
    }

    public void setBtn_undo(TextView btn_undo) {
        this.btn_undo = btn_undo;
    }

    public TextView getBtn_delete() {
        return btn_delete;
    }

    public void setBtn_delete(TextView btn_delete) {
        this.btn_delete = btn_delete;
    }

    public TextView getBtn_confirm() {
        return btn_confirm;
    }

    public void setBtn_confirm(TextView btn_confirm) {
        this.btn_confirm = btn_confirm;
    }
}
