/*
 * Feeds an array of product models to a RecyclerView as JFShopHotListViewHolder rows.
 * setProductList replaces the array and refreshes every row. onBindViewHolder copies image, name,
 * integral and price into the row and makes the row container open DetailActivity for that
 * product. getItemCount and onBindViewHolder both read the same array field.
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

public class JFShopHotListAdapter extends RecyclerView.Adapter {
    private JFIndexProductModel[] productList;
    private Context mContext;

    public JFShopHotListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Keeps the reference as given, and notifyDataSetChanged rebinds all rows; passing null
     * empties the list.
     */
    public void setProductList(JFIndexProductModel[] productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JFShopHotListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_hot_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (productList != null) {
            JFShopHotListViewHolder viewHolder = (JFShopHotListViewHolder) holder;
            // Final so the click listener below can capture the model at this position.
            final JFIndexProductModel model = productList[position];

            MKImage.getInstance().getImage(model.getPic(),viewHolder.getImageView());
            viewHolder.getTvName().setText(model.getProductName());
            viewHolder.getTvNum().setText(model.getNeedIntegral());
            viewHolder.getTvPrice().setText(model.getPrice());

            //产品详情
            viewHolder.getIv_jf_shop_hot_list_linear().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("item_uid", model.getUuid());
                    // DetailActivity receives the product uuid under item_uid and the literal
                    // string 102 under product_type.
                    intent.putExtra("product_type", "102");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, e.g. before the first setProductList call.
        return productList != null ? productList.length: 0;
    }

}
