/*
 * Shows a list of promotions as rows with checkboxes and keeps exactly the tapped one selected.
 * The selection lives in the shared PromotionModel objects, not in the adapter. A tap on a row or
 * on its checkbox marks that model selected and every other model unselected, redraws all rows,
 * and then tells the OnPromotionListener which promotion and position were chosen.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;

import java.util.ArrayList;
import java.util.List;

public class OrderPromotionAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor with the caller's list itself, so selection changes made here
     * show up in the caller's models.
     */
    private List<PromotionModel> promotionModelList = new ArrayList<>();
    private Context mcontext;
    private OnPromotionListener promotionListener;

    public OrderPromotionAdapter(Context context, List<PromotionModel> promotionModels) {
        mcontext = context;
        promotionModelList = promotionModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_order_promotion, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PromotionViewHolder viewHolder = (PromotionViewHolder) holder;
        final PromotionModel promotionModel = promotionModelList.get(position);
        // The checkbox mirrors the model's flag, which changePromotionState rewrites before every
        // redraw.
        viewHolder.promotionCheckBox.setChecked(promotionModel.getIsSelected());
        viewHolder.promotionContent.setText(promotionModel.getName());

        // Checkbox and row both route to the same handler, so either tap gives the same
        // single-selection result.
        viewHolder.promotionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePromotionState(position);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePromotionState(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0.
        return promotionModelList != null && promotionModelList.size() > 0 ? promotionModelList.size() : 0;
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {

        public TextView promotionContent;
        public CheckBox promotionCheckBox;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            promotionContent = itemView.findViewById(R.id.promotion_content);
            promotionCheckBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Matches by reference, so only the instance at the tapped position is selected; e.g. with [A,
     * B, C] a tap on position 1 leaves A=false, B=true, C=false. Tapping an already selected
     * promotion still redraws and notifies.
     */
    private void changePromotionState(int position) {
        PromotionModel checkPromotionModel = promotionModelList.get(position);
        for (int i = 0; i < promotionModelList.size(); i++) {
            PromotionModel itemPromotionModel = promotionModelList.get(i);
            if (itemPromotionModel == checkPromotionModel) {
                itemPromotionModel.setIsSelected(true);
            } else {
                itemPromotionModel.setIsSelected(false);
            }
        }
        // Redraws all rows, because the previously selected one elsewhere in the list must lose
        // its check too.
        notifyDataSetChanged();
        if (promotionListener != null) {
            promotionListener.onPromotionListener(checkPromotionModel, position);
        }
    }

    public interface OnPromotionListener {
        void onPromotionListener(PromotionModel promotionModel, int position);
    }

    public OnPromotionListener getPromotionListener() {
        return promotionListener;
    }

    public void setPromotionListener(OnPromotionListener promotionListener) {
        this.promotionListener = promotionListener;
    }
}
