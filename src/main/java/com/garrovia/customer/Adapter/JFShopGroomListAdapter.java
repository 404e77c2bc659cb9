/*
 * Lists points-shop products from an array, each row showing picture, name, required points and
 * price, and opens the detail screen with the product's uuid when tapped. setProductList replaces
 * the array and rebinds every row, and a null array yields no rows. Margins are reset on every
 * bind, with different left margins for even and odd positions.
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
import com.garrovia.sdk.Utils.AndroidUtil;

/**
 * 推荐分类，更多
 */

public class JFShopGroomListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private JFIndexProductModel[] productList;

    public JFShopGroomListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setProductList(JFIndexProductModel[] productList) {
        // Stores the caller's array reference and rebinds every row.
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JFShopGroomListViewHolder viewHolder = new JFShopGroomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_groom_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JFShopGroomListViewHolder viewHolder = (JFShopGroomListViewHolder) holder;
        // The cast works because the row is inflated against its parent, which gives it
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Even positions get 15 dp on all sides; odd positions get no left margin. For example,
        // positions 0 and 2 start 15 dp from the left, while positions 1 and 3 start at 0. This is
        // reapplied on each bind because recycled rows keep their old margins.
        if(position % 2 == 0){
            layoutParams.setMargins(AndroidUtil.dpToPx(15,mContext),AndroidUtil.dpToPx(15,mContext),AndroidUtil.dpToPx(15,mContext),AndroidUtil.dpToPx(15,mContext));
            viewHolder.itemView.setLayoutParams(layoutParams);
        }else {
            layoutParams.setMargins(0,AndroidUtil.dpToPx(15,mContext),AndroidUtil.dpToPx(15,mContext),AndroidUtil.dpToPx(15,mContext));
            viewHolder.itemView.setLayoutParams(layoutParams);
        }

        if(null != productList){
            // There is no bounds check; the position must be inside the array, which getItemCount
            // ensures.
            final JFIndexProductModel model = productList[position];
            MKImage.getInstance().getImage(model.getPic(),viewHolder.getImageView());
            viewHolder.getTvName().setText(model.getProductName());

            viewHolder.getTvNum().setText(model.getNeedIntegral());

            viewHolder.getTvPrice().setText(model.getPrice());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //需要携带数据到详情页
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    // The detail screen receives the product's uuid under item_uid and a fixed
                    // product_type value.
                    intent.putExtra("item_uid", model.getUuid());
                    intent.putExtra("product_type", "102");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives no rows, so onBindViewHolder never runs with a null array during
        // normal layout.
        return null != productList ? productList.length : 0;
    }
}
