/*
 * Caches the child views of one inflated header item in a RecyclerView list: a level icon, an
 * avatar, the user name and level text, five order-status badges, and several value fields. The
 * constructor finds each child by resource id once, inside the item view passed to it. Binding
 * code then reads those views through the getters instead of searching the hierarchy again. The
 * setters only replace a cached reference and leave the layout itself unchanged.
 */
package com.garrovia.customer.Fragment.Mine.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class MineHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field stays as the constructor found it unless a setter replaces it; findViewById
     * returns null when the id is absent from itemView's hierarchy, so a layout without one of
     * these ids leaves that field null.
     */
    private ImageView level_icon;
    private TextView tv_serve_order_value;
    private TextView tv_serve_order_sale_value;
    private ImageView avatar;
    private TextView mine_user_name;
    private TextView mine_level;
    private TextView badge_order_unpay;
    private TextView badge_order_unsend;
    private TextView badge_order_unreceived;
    private TextView badge_order_unevaluation;
    private TextView badge_order_aftersales;
    private TextView tv_integral_value;
    private TextView tv_coupon_value;
    private TextView tv_favorite_store_value;
    private TextView tv_favorite_product_value;
    private TextView tv_evaluate;

    /**
     * itemView must be the inflated header layout, because the lookups search only its subtree;
     * each cast throws ClassCastException if the view under that id is not the declared widget
     * type.
     */
    public MineHeaderViewHolder(View itemView) {
        super(itemView);
        level_icon = (ImageView) itemView.findViewById(R.id.level_icon);
        tv_serve_order_value = (TextView) itemView.findViewById(R.id.tv_serve_order_value);
        tv_serve_order_sale_value = (TextView) itemView.findViewById(R.id.tv_serve_order_sale_value);
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        mine_user_name = (TextView) itemView.findViewById(R.id.mine_user_name);
        // This field is looked up under the id tv_level, not an id named after the field, so
        // search for tv_level when changing the layout.
        mine_level = (TextView) itemView.findViewById(R.id.tv_level);
        badge_order_unpay = (TextView) itemView.findViewById(R.id.badge_order_unpay);
        badge_order_unsend = (TextView) itemView.findViewById(R.id.badge_order_unsend);
        badge_order_unreceived = (TextView) itemView.findViewById(R.id.badge_order_unreceived);
        badge_order_unevaluation = (TextView) itemView.findViewById(R.id.badge_order_unevaluation);
        badge_order_aftersales = (TextView) itemView.findViewById(R.id.badge_order_aftersales);
        tv_integral_value = (TextView) itemView.findViewById(R.id.tv_integral_value);
        tv_coupon_value = (TextView) itemView.findViewById(R.id.tv_coupon_value);
        tv_favorite_store_value = (TextView) itemView.findViewById(R.id.tv_favorite_store_value);
        tv_favorite_product_value = (TextView) itemView.findViewById(R.id.tv_favorite_product_value);
        tv_evaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
    }


    /**
     * The two serve-order fields have getters but no setters, so they always hold the views found
     * in the constructor.
     */
    public TextView getTv_serve_order_value() {
        return tv_serve_order_value;
    }

    public TextView getTv_serve_order_sale_value() {
        return tv_serve_order_sale_value;
    }

    public ImageView getLevel_icon() {
        return level_icon;
    }

    /**
     * Like every setter below, this only swaps the cached reference: the view passed in is not
     * added to itemView, and the old view stays in the layout. Later updates made through the
     * getter then go to the new object instead of the one on screen.
     */
    public void setLevel_icon(ImageView level_icon) {
        this.level_icon = level_icon;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public TextView getMine_user_name() {
        return mine_user_name;
    }

    public void setMine_user_name(TextView mine_user_name) {
        this.mine_user_name = mine_user_name;
    }

    public TextView getMine_level() {
        return mine_level;
    }

    public void setMine_level(TextView mine_level) {
        this.mine_level = mine_level;
    }

    /**
     * The five badge getters follow the same pattern, one TextView per order status, each found in
     * the constructor under an id of the same name.
     */
    public TextView getBadge_order_unpay() {
        return badge_order_unpay;
    }

    public void setBadge_order_unpay(TextView badge_order_unpay) {
        this.badge_order_unpay = badge_order_unpay;
    }

    public TextView getBadge_order_unsend() {
        return badge_order_unsend;
    }

    public void setBadge_order_unsend(TextView badge_order_unsend) {
        this.badge_order_unsend = badge_order_unsend;
    }

    public TextView getBadge_order_unreceived() {
        return badge_order_unreceived;
    }

    public void setBadge_order_unreceived(TextView badge_order_unreceived) {
        this.badge_order_unreceived = badge_order_unreceived;
    }

    public TextView getBadge_order_unevaluation() {
        return badge_order_unevaluation;
    }

    public void setBadge_order_unevaluation(TextView badge_order_unevaluation) {
        this.badge_order_unevaluation = badge_order_unevaluation;
    }

    public TextView getBadge_order_aftersales() {
        return badge_order_aftersales;
    }

    public void setBadge_order_aftersales(TextView badge_order_aftersales) {
        this.badge_order_aftersales = badge_order_aftersales;
    }

    /**
     * The value fields are plain TextViews, so callers set their text directly through the
     * returned view.
     */
    public TextView getTv_integral_value() {
        return tv_integral_value;
    }

    public void setTv_integral_value(TextView tv_integral_value) {
        this.tv_integral_value = tv_integral_value;
    }

    public TextView getTv_coupon_value() {
        return tv_coupon_value;
    }

    public void setTv_coupon_value(TextView tv_coupon_value) {
        this.tv_coupon_value = tv_coupon_value;
    }

    public TextView getTv_favorite_store_value() {
        return tv_favorite_store_value;
    }

    public void setTv_favorite_store_value(TextView tv_favorite_store_value) {
        this.tv_favorite_store_value = tv_favorite_store_value;
    }

    public TextView getTv_favorite_product_value() {
        return tv_favorite_product_value;
    }

    public void setTv_favorite_product_value(TextView tv_favorite_product_value) {
        this.tv_favorite_product_value = tv_favorite_product_value;
    }

    public TextView getTv_evaluate() {
        return tv_evaluate;
    }

    public void setTv_evaluate(TextView tv_evaluate) {
        this.tv_evaluate = tv_evaluate;
    }
}
