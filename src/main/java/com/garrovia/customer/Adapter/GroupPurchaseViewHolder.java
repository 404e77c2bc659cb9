/*
 * Holds the views of one group-purchase grid cell. They are found by id once, when the holder is
 * created, and then handed out through getters, so each bind reuses them instead of searching the
 * layout again.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class GroupPurchaseViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout relativeLayout;
    private ImageView imageView;
    private TextView tvTitle, tvAlonePric, tvPric, tvSale;

    /**
     * Each cast assumes the view under that id has the matching widget type; a mismatch throws
     * ClassCastException here when the holder is built.
     */
    public GroupPurchaseViewHolder(View itemView) {
        super(itemView);

        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_group_purchase);
        imageView = (ImageView) itemView.findViewById(R.id.iv_group_purchase);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_group_purchase_title);
        tvAlonePric = (TextView) itemView.findViewById(R.id.tv_group_purchase_alone_pric);
        tvPric = (TextView) itemView.findViewById(R.id.tv_group_purchase_pric);
        tvSale = (TextView) itemView.findViewById(R.id.tv_group_purchase_sale);
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvAlonePric() {
        return tvAlonePric;
    }

    public TextView getTvPric() {
        return tvPric;
    }

    public TextView getTvSale() {
        return tvSale;
    }
}
