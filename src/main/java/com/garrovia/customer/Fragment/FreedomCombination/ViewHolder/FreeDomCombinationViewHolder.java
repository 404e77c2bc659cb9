/*
 * ViewHolder for a list row with three combination slots side by side. Each slot has an image, a
 * price text and a RelativeLayout that wraps the whole slot. Slots one and two also have a
 * plus-sign image placed after them; slot three has none, so the row reads item + item + item. All
 * views are looked up once in the constructor, and the binding code reads them through the
 * getters. The three slot layouts are final and have getters only, while the other views can also
 * be replaced through setters.
 */
package com.garrovia.customer.Fragment.FreedomCombination.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * 自由组合拼接组
 */

public class FreeDomCombinationViewHolder extends RecyclerView.ViewHolder {
    private ImageView combination_item_image1; //图片
    private TextView combination_item_price1;  //价格
    private ImageView combination_plus1; //加号图片
    /**
     * Final, so unlike the image, price and plus views it cannot be swapped after construction;
     * the same holds for combination_rl2 and combination_rl3.
     */
    private final RelativeLayout combination_rl1;//整个单元布局

    private ImageView combination_item_image2; //图片
    private TextView combination_item_price2;  //价格
    private ImageView combination_plus2; //加号图片
    private final RelativeLayout combination_rl2;//整个单元布局

    private ImageView combination_item_image3; //图片
    private TextView combination_item_price3;  //价格
    /**
     * Slot three has no plus image, because nothing follows it in the row.
     */
    private final RelativeLayout combination_rl3;//整个单元布局

    /**
     * Every id has to exist in the inflated item layout, or the matching field stays null and the
     * binding code fails when it uses it.
     */
    public FreeDomCombinationViewHolder(View itemView) {
        super(itemView);
        combination_item_image1 = (ImageView) itemView.findViewById(R.id.combination_item_image1);
        combination_item_price1 = (TextView) itemView.findViewById(R.id.combination_item_price1);
        combination_plus1 = (ImageView) itemView.findViewById(R.id.combination_plus1);

        combination_item_image2 = (ImageView) itemView.findViewById(R.id.combination_item_image2);
        combination_item_price2 = (TextView) itemView.findViewById(R.id.combination_item_price2);
        combination_plus2 = (ImageView) itemView.findViewById(R.id.combination_plus2);

        combination_item_image3 = (ImageView) itemView.findViewById(R.id.combination_item_image3);
        combination_item_price3 = (TextView) itemView.findViewById(R.id.combination_item_price3);

        combination_rl1 = (RelativeLayout) itemView.findViewById(R.id.combination_rl1);
        combination_rl2 = (RelativeLayout) itemView.findViewById(R.id.combination_rl2);
        combination_rl3 = (RelativeLayout) itemView.findViewById(R.id.combination_rl3);
    }

    public ImageView getCombination_item_image1() {
        return combination_item_image1;
    }

    public void setCombination_item_image1(ImageView combination_item_image1) {
        this.combination_item_image1 = combination_item_image1;
    }

    public TextView getCombination_item_price1() {
        return combination_item_price1;
    }

    public void setCombination_item_price1(TextView combination_item_price1) {
        this.combination_item_price1 = combination_item_price1;
    }

    public ImageView getCombination_plus1() {
        return combination_plus1;
    }

    public void setCombination_plus1(ImageView combination_plus1) {
        this.combination_plus1 = combination_plus1;
    }

    public ImageView getCombination_item_image2() {
        return combination_item_image2;
    }

    public void setCombination_item_image2(ImageView combination_item_image2) {
        this.combination_item_image2 = combination_item_image2;
    }

    public TextView getCombination_item_price2() {
        return combination_item_price2;
    }

    public void setCombination_item_price2(TextView combination_item_price2) {
        this.combination_item_price2 = combination_item_price2;
    }

    public ImageView getCombination_plus2() {
        return combination_plus2;
    }

    public void setCombination_plus2(ImageView combination_plus2) {
        this.combination_plus2 = combination_plus2;
    }

    public ImageView getCombination_item_image3() {
        return combination_item_image3;
    }

    public void setCombination_item_image3(ImageView combination_item_image3) {
        this.combination_item_image3 = combination_item_image3;
    }

    public TextView getCombination_item_price3() {
        return combination_item_price3;
    }

    public void setCombination_item_price3(TextView combination_item_price3) {
        this.combination_item_price3 = combination_item_price3;
    }

    /**
     * Gives callers the whole slot, for example to attach a click listener or to hide a slot when
     * a combination has fewer than three items.
     */
    public RelativeLayout getCombination_rl1() {
        return combination_rl1;
    }

    public RelativeLayout getCombination_rl2() {
        return combination_rl2;
    }

    public RelativeLayout getCombination_rl3() {
        return combination_rl3;
    }
}
