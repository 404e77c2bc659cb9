/*
 * Row holder that embeds a nested RecyclerView of flash-sale products, laid out two per row with
 * its own PromotionSaleListAdapter. Data passes straight through to that inner adapter, and taps
 * on inner items come up through this holder's own listener. The outer list therefore only deals
 * with this class.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashSaleProductWindowModel;

public class PromotionSaleViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private PromotionSaleListAdapter adapter;

    public PromotionSaleViewHolder(Context context, View view) {
        super(view);
        mContext = context;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcv_promotion_sale);
        // Two columns: five products fill three rows, the last row holding one item.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new PromotionSaleListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        // Registered once per holder. It reads the outer listener at tap time, so
        // setOnItemClickListener can be called before or after construction.
        adapter.setOnSaleItemClickListener(new PromotionSaleListAdapter.OnSaleItemClickListener() {

            @Override
            public void onSaleItemClick(FlashSaleProductWindowModel flashSaleProductWindowModel, int position) {
                if (onSaleItemClickListener != null) {
                    onSaleItemClickListener.onSaleItemClick(flashSaleProductWindowModel, position);
                }
            }
        });
    }

    /**
     * Replaces the inner adapter's array and redraws all inner rows.
     */
    public void setFlashSaleProductWindow(FlashSaleProductWindowModel[] flashSaleProductWindow) {
        adapter.setFlashSaleProductWindow(flashSaleProductWindow);
    }

    public PromotionSaleViewHolder.OnSaleItemClickListener onSaleItemClickListener;

    public interface OnSaleItemClickListener {
        void onSaleItemClick(FlashSaleProductWindowModel flashSaleProductWindowModel, int position);
    }

    public void setOnItemClickListener(PromotionSaleViewHolder.OnSaleItemClickListener onSaleItemClickListener) {
        this.onSaleItemClickListener = onSaleItemClickListener;
    }
}
