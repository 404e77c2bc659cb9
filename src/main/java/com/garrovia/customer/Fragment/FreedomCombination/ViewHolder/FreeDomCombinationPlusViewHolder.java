/*
 * ViewHolder for a list cell that holds a single plus-sign image, found by id when the holder is
 * created and exposed through a getter and setter.
 */
package com.garrovia.customer.Fragment.FreedomCombination.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrovia.customer.R;

/**
 * 自由组合加号的补白组
 */

public class FreeDomCombinationPlusViewHolder extends RecyclerView.ViewHolder {
    private ImageView combination_plus; //加号图片

    public FreeDomCombinationPlusViewHolder(View itemView) {
        super(itemView);
        // The lookup runs once per holder, so rebinding a recycled holder reuses this reference.
        combination_plus = (ImageView) itemView.findViewById(R.id.combination_plus);
    }

    public ImageView getCombination_plus() {
        return combination_plus;
    }

    public void setCombination_plus(ImageView combination_plus) {
        this.combination_plus = combination_plus;
    }
}
