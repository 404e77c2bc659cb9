/*
 * Finds a group-buy row's image, title and price views once, when the holder is created, and
 * exposes them to PromotionCollageListAdapter for binding each time the holder is reused.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class PromotionCollageListViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvPrice;

    public PromotionCollageListViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_collage_list);
        tvTitle = itemView.findViewById(R.id.tv_collage_list_title);
        tvPrice = itemView.findViewById(R.id.tv_collage_list_price);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
