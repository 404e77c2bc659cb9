/*
 * Keeps the three image views of a boutique row, which PromotionActionAdapter fills from window
 * slots 0, 1 and 2 and gives one click listener each.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrovia.customer.R;

public class PromotionFineViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;

    public PromotionFineViewHolder(View itemView) {
        super(itemView);
        ivOne = itemView.findViewById(R.id.iv_promotion_fine_one);
        ivTwo = itemView.findViewById(R.id.iv_promotion_fine_two);
        ivThree = itemView.findViewById(R.id.iv_promotion_fine_three);
    }

    public ImageView getIvOne() {
        return ivOne;
    }

    public ImageView getIvTwo() {
        return ivTwo;
    }

    public ImageView getIvThree() {
        return ivThree;
    }
}
