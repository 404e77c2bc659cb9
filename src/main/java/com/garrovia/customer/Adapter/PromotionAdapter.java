/*
 * Shows one text row per PromotionModel in a fixed array, using each model's name. The array is
 * given only to the constructor and has no setter, so different data needs a new adapter.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;

public class PromotionAdapter extends RecyclerView.Adapter {
    private PromotionModel[] promotions;

    private Context mcontext;

    public PromotionAdapter(Context context, PromotionModel[] promotionStrs) {
        this.mcontext = context;
        this.promotions = promotionStrs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is inflated with a null parent, so its root's layout_* attributes are not
        // applied and the RecyclerView assigns default layout params.
        return new PromotionViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_detail_store_promotion_item, null));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PromotionModel promotion = promotions[position];
        PromotionViewHolder viewHolder = (PromotionViewHolder) holder;

        viewHolder.promotionContent.setText(promotion.getName());
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so onBindViewHolder is never asked to index into it.
        return promotions != null ? promotions.length : 0;
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {

        private TextView promotionContent;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            promotionContent = itemView.findViewById(R.id.content);
        }
    }
}
