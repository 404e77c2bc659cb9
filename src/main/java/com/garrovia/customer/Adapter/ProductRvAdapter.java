/*
 * Shows product list rows, each with an image, a promotion tag followed by the product name, a
 * two-decimal price, sales and comment counts, and a compare toggle. Tapping a row opens
 * DetailActivity with the product's uuid under "item_uid". Tapping the toggle flips the model's
 * contrast flag and redraws all rows, so the label follows the flag. setProductsModelList does not
 * notify, so the caller must refresh the list after replacing it.
 */
package com.garrovia.customer.Adapter;

import android.annotation.SuppressLint;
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

public class ProductRvAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list is shared by reference through the getter and setter, and the compare
     * toggle changes the models inside it.
     */
    private List<ProductsModel> productsModelList;
    private LayoutInflater layoutInflater;

    public List<ProductsModel> getProductsModelList() {
        return productsModelList;
    }

    public void setProductsModelList(List<ProductsModel> productsModelList) {
        // Does not call notifyDataSetChanged, unlike the other adapters' setters.
        this.productsModelList = productsModelList;
    }

    public ProductRvAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_product, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        return productViewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductViewHolder mHolder = (ProductViewHolder) holder;
        // A NullPointerException while binding is printed, and the row is cleared.
        try {
            final ProductsModel model = productsModelList.get(position);
            MKImage.getInstance().getImage(model.getPic(), mHolder.imgProductIcon);
            TextView tvProductTitle = mHolder.tvProductTitle;
            // The tag call runs first, and the next line's append keeps whatever text it left in
            // the title, so the name follows the tag.
            ChuxiaoTypeUtil.setChuxiaoTypeTag(mContext, model.getPromotionTypes(), tvProductTitle);
            tvProductTitle.append(model.getName());
            // The pattern always shows two decimals: "12.5" gives "12.50" and "0.456" gives
            // "0.46". A null price throws NullPointerException, which the catch below handles. A
            // non-numeric price throws NumberFormatException, which the catch does not handle.
            DecimalFormat dw = new DecimalFormat("######0.00");//保留两位小数
            mHolder.tvProductPrice.setText("\u00A5" + dw.format(Double.parseDouble(model.getPrice())));//价格显示

            mHolder.tvBuyCount.setText("销量" + model.getMount());
            // With 20 comments the text reads "已有20+人评价".
            mHolder.tvComment.setText("已有" + model.getComments() + "+人评价");
            // The label always shows the action that a tap will perform, based on the current
            // flag.
            if (model.isContrast()) {
                mHolder.tvContrast.setText("取消对比");
            } else {
                mHolder.tvContrast.setText("添加对比");
            }


            //产品条目点击
            mHolder.lyProductItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productUuid = model.getUuid();
                    Intent intentItem = new Intent(mContext, DetailActivity.class);
                    intentItem.putExtra("item_uid", productUuid);
                    mContext.startActivity(intentItem);
                }
            });

            // 商品对比点击
            mHolder.tvContrast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.isContrast()) {
                        model.setContrast(false);
                    } else {
                        model.setContrast(true);
                    }
                    // Rebinding every row redraws this row's label from the flipped flag; the
                    // toggle changes only the model, never the TextView directly.
                    notifyDataSetChanged();
                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
            // Every view and listener is reset so a recycled holder shows nothing and reacts to no
            // taps when its data failed.
            mHolder.imgProductIcon.setImageDrawable(null);
            mHolder.tvProductTitle.setText("");
            mHolder.tvProductPrice.setText("");
            mHolder.tvBuyCount.setText("");
            mHolder.tvComment.setText("");
            mHolder.tvContrast.setText("");
            mHolder.lyProductItem.setOnClickListener(null);
            mHolder.tvContrast.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list's size.
        return productsModelList == null || productsModelList.isEmpty() ? 0 : productsModelList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lyProductItem;
        private ImageView imgProductIcon;
        private TextView tvProductTitle;
        private TextView tvProductPrice;
        private TextView tvBuyCount;
        private TextView tvContrast;
        private TextView tvComment;

        public ProductViewHolder(View itemView) {
            super(itemView);
            lyProductItem = (LinearLayout) itemView.findViewById(R.id.linlay_product_item);
            imgProductIcon = (ImageView) itemView.findViewById(R.id.img_product_icon);
            tvProductTitle = (TextView) itemView.findViewById(R.id.tv_product_title);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tvBuyCount = (TextView) itemView.findViewById(R.id.tv_product_buy_count);
            tvContrast = (TextView) itemView.findViewById(R.id.tv_product_contrast);
            tvComment = (TextView) itemView.findViewById(R.id.tv_product_comment);
        }

    }
}
