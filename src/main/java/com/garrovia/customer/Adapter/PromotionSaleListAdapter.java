/*
 * Fills rows from an array of flash-sale products supplied by the caller, one row per element,
 * each with image, name and a price prefixed by "¥ ". A tap on a row passes that element and its
 * position to an optional listener; until one is set, taps do nothing. With no array set, the list
 * is empty.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashSaleProductWindowModel;
import com.garrovia.sdk.Network.MKImage;

public class PromotionSaleListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private FlashSaleProductWindowModel[] flashSaleProductWindow;

    /**
     * Keeps the array by reference and redraws every row; passing null empties the list, since
     * getItemCount then reports 0.
     */
    public void setFlashSaleProductWindow(FlashSaleProductWindowModel[] flashSaleProductWindow) {
        this.flashSaleProductWindow = flashSaleProductWindow;
        notifyDataSetChanged();
    }

    public PromotionSaleListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionSaleListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_promotion_sale_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PromotionSaleListViewHolder viewHolder = (PromotionSaleListViewHolder) holder;
        if (null != flashSaleProductWindow) {
            final FlashSaleProductWindowModel model = flashSaleProductWindow[position];
            MKImage.getInstance().getImage(model.getProductImage(), viewHolder.getIvSale());
            viewHolder.getTvName().setText(model.getProductName());
            viewHolder.getTvPrice().setText("¥ " + model.getProductPrice());
            // The click handler captures this bind's model and position, so a tap reports the
            // element the row showed when it was last bound.
            viewHolder.getSale_list_rel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onSaleItemClickListener) {
                        onSaleItemClickListener.onSaleItemClick(model, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (null != flashSaleProductWindow) {
            return flashSaleProductWindow.length;
        } else {
            return 0;
        }
    }


    /**
     * Public and may be null; it can be set directly or through setOnSaleItemClickListener. It is
     * read on each tap, so it can be set or replaced after rows are bound.
     */
    public PromotionSaleListAdapter.OnSaleItemClickListener onSaleItemClickListener;

    public interface OnSaleItemClickListener {
        void onSaleItemClick(FlashSaleProductWindowModel flashSaleProductWindowModel, int position);
    }

    public void setOnSaleItemClickListener(PromotionSaleListAdapter.OnSaleItemClickListener onSaleItemClickListener) {
        this.onSaleItemClickListener = onSaleItemClickListener;
    }
}
