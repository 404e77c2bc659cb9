/*
 * Holds the views of one showcase row in the home list, looking them up once by id in the
 * constructor and exposing each through a getter and a setter so the adapter can fill them. The
 * constructor looks up only the left-side product views, the two separators and the item
 * container. The right-side icon, title, price and person-count fields stay null until their
 * setters are called.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * home页面
 */

public class ShowCaseListViewHolder extends RecyclerView.ViewHolder{

    private ImageView product_icon_left;
    private ImageView product_icon_right;
    private TextView product_title_left;
    private TextView product_title_right;
    private TextView product_price_left;
    private TextView product_price_right;
    private TextView product_person_count_left;
    private TextView product_person_count_right;
    private View sep;

    private LinearLayout linear_showcase_item;

    private View sep_left;

    public ShowCaseListViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for an id that is not in itemView's layout, and the matching
        // getter then returns null. A cast throws ClassCastException if the view found has a
        // different type.
        product_icon_left = (ImageView) itemView.findViewById(R.id.img_left_product_icon);
        product_title_left = (TextView) itemView.findViewById(R.id.tv_left_product_title);
        product_price_left = (TextView) itemView.findViewById(R.id.tv_left_product_price);
        product_person_count_left = (TextView) itemView.findViewById(R.id.tv_left_pay_person_count);
        sep = itemView.findViewById(R.id.sep);
        linear_showcase_item = (LinearLayout) itemView.findViewById(R.id.linear_showcase_item);

        sep_left = itemView.findViewById(R.id.sep_left);
    }

    public ImageView getProduct_icon_left() {
        return product_icon_left;
    }

    public void setProduct_icon_left(ImageView product_icon_left) {
        this.product_icon_left = product_icon_left;
    }

    /**
     * Returns null unless setProduct_icon_right has been called, because the constructor never
     * assigns it. The same holds for the title, price and person-count getters of the right side.
     */
    public ImageView getProduct_icon_right() {
        return product_icon_right;
    }

    public void setProduct_icon_right(ImageView product_icon_right) {
        this.product_icon_right = product_icon_right;
    }

    public TextView getProduct_title_left() {
        return product_title_left;
    }

    public void setProduct_title_left(TextView product_title_left) {
        this.product_title_left = product_title_left;
    }

    public TextView getProduct_title_right() {
        return product_title_right;
    }

    public void setProduct_title_right(TextView product_title_right) {
        this.product_title_right = product_title_right;
    }

    public TextView getProduct_price_left() {
        return product_price_left;
    }

    public void setProduct_price_left(TextView product_price_left) {
        this.product_price_left = product_price_left;
    }

    public TextView getProduct_price_right() {
        return product_price_right;
    }

    public void setProduct_price_right(TextView product_price_right) {
        this.product_price_right = product_price_right;
    }

    public TextView getProduct_person_count_left() {
        return product_person_count_left;
    }

    public void setProduct_person_count_left(TextView product_person_count_left) {
        this.product_person_count_left = product_person_count_left;
    }

    public TextView getProduct_person_count_right() {
        return product_person_count_right;
    }

    public void setProduct_person_count_right(TextView product_person_count_right) {
        this.product_person_count_right = product_person_count_right;
    }

    public View getSep() {
        return sep;
    }

    /**
     * The setters only replace the stored reference. They do not touch the view hierarchy, so a
     * view set here is not attached to itemView by this call.
     */
    public void setSep(View sep) {
        this.sep = sep;
    }

    public LinearLayout getLinear_showcase_item() {
        return linear_showcase_item;
    }

    public void setLinear_showcase_item(LinearLayout linear_showcase_item) {
        this.linear_showcase_item = linear_showcase_item;
    }

    public View getSep_left() {
        return sep_left;
    }

    public void setSep_left(View sep_left) {
        this.sep_left = sep_left;
    }
}
