/*
 * Shows shopping-list rows, each with a product image, a title made of the promotion tag followed
 * by the name, and a price with a yuan sign. setProductsModelList replaces the list and redraws
 * all rows. getItemCount returns 0 while the list is null, so binding only happens once a list has
 * been set.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.List;

/**
 * <p>描    述：购物单适配器</p>
 */

public class ProductSheetAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Null until setProductsModelList; the caller's list is kept by reference.
     */
    private List<ProductsModel> productsModelList;

    public ProductSheetAdapter(Context context){
        mContext = context;
    }

    public void setProductsModelList(List<ProductsModel> models){
        productsModelList = models;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductSheetViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_product_sheet,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductSheetViewHolder mHolder = (ProductSheetViewHolder) holder;

        if (null != productsModelList) {
            ProductsModel model = productsModelList.get(position);
            MKImage.getInstance().getImage(model.getPic(), mHolder.getIvLogo());
            TextView tvProductTitle = mHolder.getTvName();
            // The tag is written first and the name is then appended to it, so this order decides
            // how the title reads.
            ChuxiaoTypeUtil.setChuxiaoTypeTag(mContext, model.getPromotionTypes(), tvProductTitle);
            tvProductTitle.append(model.getName());
            // The price string is shown unformatted, so "12.5" appears as "¥12.5", unlike
            // ProductRvAdapter's two-decimal format.
            mHolder.getTvPrice().setText("¥" + model.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return null != productsModelList ? productsModelList.size() : 0;
    }
}
