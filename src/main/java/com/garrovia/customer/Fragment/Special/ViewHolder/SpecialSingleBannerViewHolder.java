/*
 * Holds the views of a single-banner row: the banner ImageView, the views with ids view_top and
 * view_bottom, and a LinearLayout container, each found once by id in the constructor. Getters
 * expose them for binding. Each setter only swaps the stored reference, so it changes what later
 * getter calls return but does not touch the inflated row.
 */
package com.garrovia.customer.Fragment.Special.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrovia.customer.R;

public class SpecialSingleBannerViewHolder extends RecyclerView.ViewHolder {
    private ImageView bannerImage;
    private View topView;
    private View bottomView;

    private LinearLayout item_single_ll;

    public LinearLayout getItem_single_ll() {
        return item_single_ll;
    }

    public void setItem_single_ll(LinearLayout item_single_ll) {
        this.item_single_ll = item_single_ll;
    }

    public ImageView getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(ImageView bannerImage) {
        this.bannerImage = bannerImage;
    }

    public View getTopView() {
        return topView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public View getBottomView() {
        return bottomView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    /**
     * An id missing from the inflated layout leaves the matching field null, and the getter then
     * returns null.
     */
    public SpecialSingleBannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = (ImageView) itemView.findViewById(R.id.img_banner_image);
        topView = itemView.findViewById(R.id.view_top);
        bottomView = itemView.findViewById(R.id.view_bottom);
        item_single_ll=(LinearLayout)itemView.findViewById(R.id.item_single_ll);
    }

}
