/*
 * Lists group-buy promotions horizontally, showing an image, a name and a price per row, and opens
 * the product detail screen on tap. setGroupons replaces the array and rebinds all rows; a null
 * array shows nothing.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionModel;
import com.garrovia.sdk.Network.MKImage;

public class PromotionCollageListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private GrouponPromotionModel[] groupons;

    public PromotionCollageListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setGroupons(GrouponPromotionModel[] groupons) {
        this.groupons = groupons;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionCollageListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_promotion_collage_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PromotionCollageListViewHolder viewHolder = (PromotionCollageListViewHolder) holder;
        if (groupons != null) {
            final GrouponPromotionModel model = groupons[position];
            // The image URL is MKUrl.IMG_URL followed by the model's pic key.
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getPic(), viewHolder.getImageView());
            viewHolder.getTvTitle().setText(model.getProductName());
            // The price is shown as "¥ " followed by the string form of the promotion price; for
            // example, a price of 9.9 shows "¥ 9.9".
            viewHolder.getTvPrice().setText("¥ " + model.getPromotionPrice());
            // The whole item view is clickable, and its listener is replaced on each bind and
            // captures that bind's model.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("item_uid", model.getUuid());
                    // Each tap sends the product uuid as item_uid and a fixed product_type of
                    // "101".
                    intent.putExtra("product_type", "101");
                    // promotion_item_uid is added only when the promotion uuid is non-empty, so
                    // the extra is absent rather than blank otherwise.
                    if (!TextUtils.isEmpty(model.getPromotionUuid())) {
                        intent.putExtra("promotion_item_uid",model.getPromotionUuid());
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, which is why the bind step's null check never fails once
        // rows exist.
        return groupons != null ? groupons.length : 0;
    }
}
