/*
 * Supplies store home product cells to an AdapterView from an array set through setProductModels,
 * capped at 40 cells. getView reuses each cell's views through a MyViewHolder kept in the view
 * tag. It then fills the image, the promotion-tagged title, the price and the sales count from the
 * model at that position.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.sdk.DataCenter.Store.Model.StoreProductModel;
import com.garrovia.sdk.Network.MKImage;

import java.text.DecimalFormat;

public class StoreHomeProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private StoreProductModel[] productModels;

    public StoreHomeProductAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public StoreProductModel[] getProductModels() {
        return productModels;
    }

    public void setProductModels(StoreProductModel[] productModels) {
        this.productModels = productModels;
    }

    @Override
    public int getCount() {
        // A null or empty array gives 0, and more than 40 is cut to 40. For example, 55 products
        // show 40 cells and 12 show 12.
        return productModels==null||productModels.length<=0?0:productModels.length>40?40:productModels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the product; callers that need the model read
        // getProductModels() at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        // A fresh cell inflates the layout and caches its views in the tag. A recycled cell takes
        // the cached holder back, so findViewById runs only once per cell.
        if (null == convertView) {
            myViewHolder = new MyViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_store_product, parent, false);
            myViewHolder.lyProductItem = (LinearLayout) convertView.findViewById(R.id.linlay_product_item);
            myViewHolder.imgProductIcon = (ImageView) convertView.findViewById(R.id.img_product_icon);
            myViewHolder.tvProductTitle = (TextView) convertView.findViewById(R.id.tv_product_title);
            myViewHolder.tvProductPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            myViewHolder.tvBuyCount = (TextView) convertView.findViewById(R.id.tv_product_buy_count);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        final StoreProductModel model=productModels[position];
        MKImage.getInstance().getImage(model.getImageUrl(), myViewHolder.imgProductIcon);
        ChuxiaoTypeUtil.setChuxiaoTypeTag(context, model.getPrivilegeTypes(), myViewHolder.tvProductTitle);
        // The name is appended after the promotion-tag call, so it follows whatever that call
        // leaves in the title.
        myViewHolder.tvProductTitle.append(model.getName());
        DecimalFormat df = new DecimalFormat("######0.00");
        // Formats to two decimals with at least one integer digit, so "8" shows as ¥8.00. A price
        // that is not a number throws here.
        myViewHolder.tvProductPrice.setText("¥" + df.format(Double.parseDouble(model.getPrice())));
        myViewHolder.tvBuyCount.setText("销量:" + model.getSaleCount());
        return convertView;
    }

    class MyViewHolder {
        private LinearLayout lyProductItem;
        private ImageView imgProductIcon;
        private TextView tvProductTitle;
        private TextView tvProductPrice;
        private TextView tvBuyCount;
    }
}
