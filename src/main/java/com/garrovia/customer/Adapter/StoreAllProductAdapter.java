/*
 * Shows products in a RecyclerView. Each row has an image, a promotion-tagged title, a price to
 * two decimals and a sales count, and a tap opens DetailActivity for that product. The list is
 * handed in through setProductsModelList and read by getItemCount and onBindViewHolder. Rows are
 * inflated from item_store_product, and their views are cached once in ProductViewHolder.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;
import com.garrovia.sdk.Network.MKImage;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商品列表適配器
 */

public class StoreAllProductAdapter extends RecyclerView.Adapter {

    private List<ProductsModel> productsModelList;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public StoreAllProductAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter afterwards for the
     * RecyclerView to show the new rows.
     */
    public void setProductsModelList(List<ProductsModel> productsModelList) {
        this.productsModelList = productsModelList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_store_product, null);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        // A NullPointerException anywhere in the binding is logged and stops the rest of this
        // row's binding. The remaining views stay cleared.
        productViewHolder.imgProductIcon.setImageDrawable(null);
        productViewHolder.tvProductPrice.setText("");
        productViewHolder.tvBuyCount.setText("");
        productViewHolder.lyProductItem.setOnClickListener(null);
        try {
            // The model is final so the click listener below keeps the product bound at this
            // position, not whatever the row shows after it is recycled.
            final ProductsModel model = productsModelList.get(position);
            MKImage.getInstance().getImage(model.getPic(), productViewHolder.imgProductIcon);
            ChuxiaoTypeUtil.setChuxiaoTypeTag(mContext, model.getPromotionTypes(), productViewHolder.tvProductTitle);
            // The name is appended, so it follows whatever text the promotion-tag call left in the
            // title.
            productViewHolder.tvProductTitle.append(model.getName());
            // The pattern keeps at least one integer digit and exactly two decimals, so "12.5"
            // shows as ¥12.50 and "0.456" as ¥0.46. A price string that is not a number raises
            // NumberFormatException, which the catch below does not cover.
            DecimalFormat df = new DecimalFormat("######0.00");
            productViewHolder.tvProductPrice.setText("¥" + df.format(Double.parseDouble(model.getPrice())));
            productViewHolder.tvBuyCount.setText("销量:" + model.getMount());
            productViewHolder.lyProductItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productUuid = model.getUuid();
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    // item_uid carries the product uuid, and intent_detail_from is fixed to "1"
                    // for rows opened from this list.
                    intent.putExtra("item_uid", productUuid);
                    intent.putExtra("intent_detail_from", "1");
                    mContext.startActivity(intent);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the RecyclerView shows no rows until
        // setProductsModelList is called.
        return productsModelList != null ? productsModelList.size() : 0;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lyProductItem;
        private ImageView imgProductIcon;
        private TextView tvProductTitle;
        private TextView tvProductPrice;
        private TextView tvBuyCount;

        public ProductViewHolder(View itemView) {
            super(itemView);
            lyProductItem = (LinearLayout) itemView.findViewById(R.id.linlay_product_item);
            imgProductIcon = (ImageView) itemView.findViewById(R.id.img_product_icon);
            tvProductTitle = (TextView) itemView.findViewById(R.id.tv_product_title);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tvBuyCount = (TextView) itemView.findViewById(R.id.tv_product_buy_count);
        }
    }
}
