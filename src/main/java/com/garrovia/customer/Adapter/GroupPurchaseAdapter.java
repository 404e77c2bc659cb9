/*
 * Shows group-purchase promotions in a two-column grid and opens the product detail screen when a
 * cell is tapped. setGrouponList replaces the array and refreshes the whole list. Each bind sets
 * the cell's margins, fills its views from the model and attaches a click handler that builds the
 * Intent for that model.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;

public class GroupPurchaseAdapter extends RecyclerView.Adapter {

    private GrouponPromotionModel[] grouponList;
    private Context mContext;

    public GroupPurchaseAdapter(Context context){
        super();
        this.mContext = context;
    }

    public void setGrouponList(GrouponPromotionModel[] grouponList) {
        this.grouponList = grouponList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupPurchaseViewHolder viewHolder = new GroupPurchaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_purchase, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupPurchaseViewHolder viewHolder = (GroupPurchaseViewHolder)holder;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams();

        // Two-column grid: left items get a left margin too
        if (position % 2 == 0) {
            // Even positions form the left column and get 10dp on the left, top and right. Odd
            // positions drop the left margin, so the columns sit 10dp apart and 10dp from both
            // edges.
            lp.setMargins(AndroidUtil.dpToPx(10, mContext), AndroidUtil.dpToPx(10, mContext), AndroidUtil.dpToPx(10, mContext), 0);
        } else {
            lp.setMargins( 0, AndroidUtil.dpToPx(10, mContext), AndroidUtil.dpToPx(10, mContext), 0);
        }
        // Setting the params again makes the recycled view lay out with the new margins.
        viewHolder.itemView.setLayoutParams(lp);

        if (grouponList != null) {
            final GrouponPromotionModel model = grouponList[position];
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getPic(), viewHolder.getImageView());
            viewHolder.getTvTitle().setText(model.getProductName());
            viewHolder.getTvAlonePric().setText("单独购买  ¥" + model.getPrice());
            viewHolder.getTvPric().setText("2人团  ¥" + model.getPromotionPrice());
            viewHolder.getTvSale().setText("已售" + model.getSales());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("item_uid", model.getUuid());

                    // Product type is always sent as 101. The promotion id is added only when it
                    // is non-empty, so items without one carry no such extra at all.
                    intent.putExtra("product_type", "101");
                    if (!TextUtils.isEmpty(model.getPromotionUuid()))
                        intent.putExtra("promotion_item_uid", model.getPromotionUuid());

                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return grouponList != null ? grouponList.length : 0;
    }


}
