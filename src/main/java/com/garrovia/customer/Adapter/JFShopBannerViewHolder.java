/*
 * Holds the Banner carousel found in the points-shop banner row layout and exposes it through
 * getBanner so the adapter can load images into it and start it.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.R;
import com.youth.banner.Banner;

/**
 * banner（轮播）
 */

public class JFShopBannerViewHolder extends RecyclerView.ViewHolder {
    private Banner banner;

    public JFShopBannerViewHolder(View itemView) {
        super(itemView);

        banner = (Banner) itemView.findViewById(R.id.banner_jf_shop);
    }

    public Banner getBanner() {
        return banner;
    }
}
