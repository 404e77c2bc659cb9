/*
 * Holds one group-buy section: a "more" text view and a horizontal inner list backed by a
 * PromotionCollageListAdapter that is built once in the constructor. setGroupons passes new data
 * to that adapter, while the outer adapter reads getTvMore to attach its own tap handling.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionModel;

public class PromotionCollageViewHolder extends RecyclerView.ViewHolder {
    private TextView tvMore;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private PromotionCollageListAdapter adapter;

    public PromotionCollageViewHolder(Context context,View itemView) {
        super(itemView);
        mContext = context;
        tvMore = itemView.findViewById(R.id.tv_promotion_collage_more);
        mRecyclerView = itemView.findViewById(R.id.rcv_promotion_collage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PromotionCollageListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * No listener is set here; PromotionActionAdapter attaches the "more" tap on each bind.
     */
    public TextView getTvMore() {
        return tvMore;
    }

    public void setGroupons(GrouponPromotionModel[] groupons) {
        this.adapter.setGroupons(groupons);
    }
}
