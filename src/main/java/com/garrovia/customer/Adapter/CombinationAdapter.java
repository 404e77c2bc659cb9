/*
 * Shows a set of combination products as a single RecyclerView row that holds up to three of them
 * side by side. The constructor or setCombinationItemModels supplies the array. getItemCount
 * reports one row when the array is non-empty, so onBindViewHolder runs only for position 0 and
 * fills every slot from that one array. Each slot shows the product's image and price and opens
 * DetailActivity for that product when tapped. A tap on the row itself goes to the registered
 * OnCombinationItemClickListener.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Fragment.FreedomCombination.ViewHolder.FreeDomCombinationViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.CombinationItemModel;
import com.garrovia.sdk.Network.MKImage;

public class CombinationAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Overwritten by each onCreateViewHolder call, so it holds only the last holder created.
     */
    private RecyclerView.ViewHolder viewHolder;
    private FreeDomCombinationViewHolder combinationViewHolder;
    private CombinationItemModel[] combinationItemModels;
    private OnCombinationItemClickListener onCombinationItemClickListener;

    public CombinationAdapter(Context context, CombinationItemModel[] subProducts) {
        this.mcontext = context;
        this.combinationItemModels = subProducts;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position becomes its own view type; with at most one row, only type 0 ever occurs.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_detail_free_combination, viewGroup, false);
        viewHolder = new FreeDomCombinationViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int itemPosition) {
        combinationViewHolder = (FreeDomCombinationViewHolder) viewHolder;

        //商品点击事件
        combinationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCombinationItemClickListener != null) {
                    onCombinationItemClickListener.onCombinationItemClickListener(v, itemPosition);
                }
            }
        });

        // Slots are addressed by index: slot i uses the i-th layout, image and price. The plus
        // signs sit between slots, so imagPlus has only two entries.
        RelativeLayout[] relativeLayouts = new RelativeLayout[]{combinationViewHolder.getCombination_rl1(), combinationViewHolder.getCombination_rl2(), combinationViewHolder.getCombination_rl3()};
        ImageView[] imageViews = new ImageView[]{combinationViewHolder.getCombination_item_image1(), combinationViewHolder.getCombination_item_image2(), combinationViewHolder.getCombination_item_image3()};
        TextView[] textViews = new TextView[]{combinationViewHolder.getCombination_item_price1(), combinationViewHolder.getCombination_item_price2(), combinationViewHolder.getCombination_item_price3()};
        ImageView[] imagPlus = new ImageView[]{combinationViewHolder.getCombination_plus1(), combinationViewHolder.getCombination_plus2()};
        if (combinationItemModels != null && combinationItemModels.length > 0) {
            for (int i =0 ;i<combinationItemModels.length;i++) {
                final CombinationItemModel combinationItemModel = combinationItemModels[i];
                // Products past the third are skipped because the row has only three slots; e.g.
                // five products show indexes 0, 1 and 2 only.
                if (i > 2){
                    break;
                }

                imageViews[i].setVisibility(View.VISIBLE);
                textViews[i].setVisibility(View.VISIBLE);

                MKImage.getInstance().getImage(combinationItemModel.getCenterImage(),imageViews[i]);
                textViews[i].setText("￥"+combinationItemModel.getShopPrice());
                // The sign before slot i is imagPlus[i-1], so slot 1 shows the first sign and slot
                // 2 the second; slot 0 has no sign before it.
                if(i == 1){
                    imagPlus[i-1].setVisibility(View.VISIBLE);
                }else if(i == 2){
                    imagPlus[i-1].setVisibility(View.VISIBLE);
                }

                // The captured final model makes each slot open the detail screen for its own
                // product, passed as the "item_uid" extra.
                relativeLayouts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, DetailActivity.class);
                        intent.putExtra("item_uid",combinationItemModel.getProductUuid());
                        mcontext.startActivity(intent);
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // All products share one row, so the count is at most one; a null or empty array gives
        // zero rows.
        if (combinationItemModels != null && combinationItemModels.length > 0)
            count = 1;
        return count;
    }

    public OnCombinationItemClickListener getOnCombinationItemClickListener() {
        return onCombinationItemClickListener;
    }

    public void setOnCombinationItemClickListener(OnCombinationItemClickListener onCombinationItemClickListener) {
        this.onCombinationItemClickListener = onCombinationItemClickListener;
    }

    public CombinationItemModel[] getCombinationItemModels() {
        return combinationItemModels;
    }

    /**
     * Replaces the array reference; the list shows the change only after the RecyclerView is
     * notified or rebinds.
     */
    public void setCombinationItemModels(CombinationItemModel[] combinationItemModels) {
        this.combinationItemModels = combinationItemModels;
    }

    //商品item点击事件
    public interface OnCombinationItemClickListener {
        /**
         * The position is always 0, since getItemCount never reports more than one row.
         */
        public void onCombinationItemClickListener(View view, int postion);
    }

}
