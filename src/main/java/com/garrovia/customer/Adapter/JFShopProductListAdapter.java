/*
 * Shows an array of product models as JFShopProductListViewHolder rows. setProductList swaps the
 * array and redraws all rows. Each bind fills image, name, integral and price and ties the row's
 * action text to opening DetailActivity for that product. Here only the action text is clickable,
 * not the whole row.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexProductModel;
import com.garrovia.sdk.Network.MKImage;

/**
 * 积分商城所有积分商品列表
 */

public class JFShopProductListAdapter extends RecyclerView.Adapter {
    private JFIndexProductModel[] productList;
    private Context mContext;

    public JFShopProductListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setProductList(JFIndexProductModel[] productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JFShopProductListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_product_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only this holder type.
        JFShopProductListViewHolder viewHolder = (JFShopProductListViewHolder) holder;
        if (productList != null) {
            final JFIndexProductModel model = productList[position];

            MKImage.getInstance().getImage(model.getPic(),viewHolder.getImageView());

            viewHolder.getTvName().setText(model.getProductName());       //商品名称
            viewHolder.getTvNum().setText(model.getNeedIntegral());      //所需积分
            viewHolder.getTvPrice().setText(model.getPrice());

            // Set anew on each bind, so a recycled row's action opens the product now at that
            // position.
            viewHolder.getTvAction().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("item_uid", model.getUuid());
                    // Same extras as the hot list: the uuid under item_uid and the literal 102
                    // under product_type.
                    intent.putExtra("product_type", "102");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until an array is set, so onBindViewHolder is never asked to index a null
        // array.
        return productList != null ? productList.length: 0;
    }
}
