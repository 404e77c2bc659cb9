/*
 * Builds a section made of a nested three-column product grid plus a "more" link. The constructor
 * sets up the grid and its own JFShopHotListAdapter once. Later setProductList calls only swap the
 * data inside that adapter. Tapping the link opens JFShopProductListActivity.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.Activity.JFShopProductListActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexProductModel;

/**
 * description:积分商城 -- 热销商品列表
 */
public class JFShopHotViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mRecyclerView;
    private JFShopHotListAdapter adapter;
    private TextView tvMore;
    private Context mContext;

    public JFShopHotViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rcv_jf_shop_hot);
        tvMore = (TextView) itemView.findViewById(R.id.tv_jf_shop_hot_more);

        // Three columns per row, e.g. six products lay out as two rows of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new JFShopHotListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the holder's stored context, so that context must be able to start
                // activities.
                mContext.startActivity(new Intent(mContext, JFShopProductListActivity.class));
            }
        });
    }

    /**
     * Forwards to the inner adapter, which refreshes the grid; null shows an empty grid.
     */
    public void setProductList(JFIndexProductModel[] productList) {
        adapter.setProductList(productList);
    }
}
