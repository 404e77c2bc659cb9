/*
 * Holds the single banner view of a banner row so that PromotionActionAdapter can configure and
 * start it on each bind.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.R;
import com.youth.banner.Banner;

public class PromotionBannerViewHolder extends RecyclerView.ViewHolder {
    private Banner banner;

    public PromotionBannerViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner_promotion);
    }

    public Banner getBanner() {
        return banner;
    }
}
