/*
 * Shows an array of product-comparison models as RecyclerView rows, one ProductContrastViewHolder
 * per row inflated from item_product_contrast. setProList replaces the array and redraws every
 * row. getItemCount returns 0 while the array is null, so rows are only bound after data arrives.
 * Each bind loads the product image through MKImage and fills the name, price, brand, store, SKU,
 * weight and volume views.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.ProductContrastModel;
import com.garrovia.sdk.Network.MKImage;

public class ProductContrastAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Null until setProList is called; getItemCount takes its length and onBindViewHolder indexes
     * it directly by adapter position.
     */
    private ProductContrastModel[] proList;

    public ProductContrastAdapter(Context context){
        mContext = context;
    }

    public void setProList(ProductContrastModel[] models){
        proList = models;
        // Without this the RecyclerView would keep the old item count and stale rows.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductContrastViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_product_contrast,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductContrastViewHolder viewHolder = (ProductContrastViewHolder)holder;

        // Guards the array access, though with a null array getItemCount is 0 and binding should
        // not be reached.
        if(null != proList){
            ProductContrastModel model = proList[position];
            // The image address is the SDK's fixed image URL prefix followed by the model's
            // big-image key.
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getBigImageKey()
                    ,viewHolder.getIvLogo()); //载入图片
            viewHolder.getTvName().setText(model.getProductName());
            // The price is shown as stored, with no formatting: a sale price of 12.5 shows as
            // "¥12.5".
            viewHolder.getTvPrice().setText("¥" + model.getSalePrice());
            // Brand is written only when it is non-empty; otherwise the view is cleared.
            if(!TextUtils.isEmpty(model.getBrandName())){
                viewHolder.getTvBrand().setText(model.getBrandName());
            } else {
                viewHolder.getTvBrand().setText("");
            }
            viewHolder.getTvStoreName().setText(model.getStoreName());
            viewHolder.getTvSku().setText(model.getAttrName());
            viewHolder.getTvWeight().setText(model.getWeight());
            // The three dimensions are joined with units, e.g. length 10, width 20, height 30
            // gives "10cm x 20cm x 30cm".
            viewHolder.getTvVolume().setText(model.getLength() + "cm x " + model.getWidth() + "cm x "
                    + model.getHeight() + "cm");
        }
    }

    @Override
    public int getItemCount() {
        return null == proList ? 0 : proList.length;
    }
}
