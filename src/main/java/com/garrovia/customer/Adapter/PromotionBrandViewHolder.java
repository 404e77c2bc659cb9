/*
 * Wraps a horizontal inner list of brand promotions inside one row of the promotions screen. The
 * constructor builds the layout manager and a PromotionBrandListAdapter once per holder, and
 * setPromotionList only swaps that adapter's data, so rebinding the row reuses the same inner
 * list. Taps from the inner adapter are relayed to this holder's own listener, which the outer
 * adapter sets on each bind.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.PromotionListModel;

public class PromotionBrandViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mRecyclerView;
    private Context mContext;
    private PromotionBrandListAdapter adapter;

    public PromotionBrandViewHolder(Context context,View itemView) {
        super(itemView);
        mContext = context;
        mRecyclerView = itemView.findViewById(R.id.rcv_promotion_brand);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PromotionBrandListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        // The relay reads the listener field at tap time, so a listener set after construction
        // still receives taps, and taps that arrive before any listener is set are dropped.
        adapter.setOnBrandItemClickListener(new PromotionBrandListAdapter.OnBrandItemClickListener() {
            @Override
            public void onBrandItemClickListener(int position, PromotionListModel model ,String skuNo) {
                if (onBrandItemClickListener != null) {
                    onBrandItemClickListener.onBrandItemClickListener(position,model,skuNo);
                }
            }
        });
    }

    public void setPromotionList(PromotionListModel[] promotionList) {
        this.adapter.setPromotionList(promotionList);
    }

    //设置处理点击事件接口
    public OnBrandItemClickListener onBrandItemClickListener;

    /**
     * 事件回调接口
     */
    public interface OnBrandItemClickListener {
        void onBrandItemClickListener(int position, PromotionListModel model ,String skuNo);
    }

    /**
     * 设置监听器
     */
    public void setOnBrandItemClickListener(OnBrandItemClickListener onBrandItemClickListener) {
        this.onBrandItemClickListener = onBrandItemClickListener;
    }
}
