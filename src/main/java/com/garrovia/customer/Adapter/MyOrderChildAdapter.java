/*
 * Lists the products of one order inside a RecyclerView, one row per DetailList entry. Each row
 * shows the image, the spec, a crossed-out market price, the base price, the quantity, and a name
 * that includes an after-service label when one is present. The discount array only decides
 * whether every row's giveaway area is shown and emptied or hidden. Row clicks are forwarded with
 * their adapter position to an optional listener, and the setters swap data without calling
 * notifyDataSetChanged.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.OrderList.OrderChildViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.DetailList;
import com.garrovia.sdk.DataCenter.Order.Model.DiscountModel;
import com.garrovia.sdk.Network.MKImage;

public class MyOrderChildAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    private DetailList[] mdetailLists;
    private DiscountModel[] mdiscountModels;
    private OnChildItemClickListener itemClickListener;

    public interface OnChildItemClickListener{
        void onChildItemClickListener(View v, int position);
    }

    public MyOrderChildAdapter(Context context, DetailList[] detailList, DiscountModel[] discountModels){
        this.mcontext = context;
        this.mdetailLists = detailList;
        this.mdiscountModels = discountModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_myorder_list, null, false);
        return new OrderChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderChildViewHolder orderChildViewHolder = (OrderChildViewHolder) holder;
        // Indexing relies on mdetailLists being non-null whenever rows exist, which getItemCount
        // ensures by returning 0 for null.
        DetailList model = mdetailLists[position];

        if(model.getSpecValue() != null && model.getSpecValue().length() > 0){
            orderChildViewHolder.getTv_item_sku().setVisibility(View.VISIBLE);
            // Semicolons between spec values become spaces, so "Red;XL" shows as "Red XL".
            orderChildViewHolder.getTv_item_sku().setText(model.getSpecValue().replace(";", " "));
        }else{
            orderChildViewHolder.getTv_item_sku().setVisibility(View.GONE);
        }

        MKImage.getInstance().getImage(model.getProductMainImageUrl(), orderChildViewHolder.getIv_item_image());
        orderChildViewHolder.getTv_item_price_invalid().setText("￥"+model.getMarketPrice());
        orderChildViewHolder.getTv_item_price().setText("￥"+model.getBasePrice());
        orderChildViewHolder.getTv_item_num().setText("x"+model.getBuyNum());
        // With an after-service name, product "Cup" and name "Return" read as "Cup(Return)".
        if(TextUtils.isEmpty(model.getAfterServiceName())){
            orderChildViewHolder.getTv_item_name().setText(model.getProductName());
        }else{
            orderChildViewHolder.getTv_item_name().setText(model.getProductName() + "(" + model.getAfterServiceName() + ")");
        }
        // ORs in the strike-through flag so that existing paint flags stay set.
        orderChildViewHolder.getTv_item_price_invalid().getPaint().setFlags(orderChildViewHolder.getTv_item_price_invalid().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A new listener is created on each bind and captures this position; itemClickListener is
        // read at click time, so setting it after binding still takes effect.
        orderChildViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onChildItemClickListener(v, position);
                }
            }
        });

        // Gives the same result for every row, since it depends only on the array and not the
        // position; removeAllViews empties any views a recycled row still held.
        if(mdiscountModels != null && mdiscountModels.length > 0){
            orderChildViewHolder.getGiveaway_flowlayout().setVisibility(View.VISIBLE);
            orderChildViewHolder.getGiveaway_flowlayout().removeAllViews();
        }else{
            orderChildViewHolder.getGiveaway_flowlayout().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null detail array yields an empty list.
        return mdetailLists != null ? mdetailLists.length : 0;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public DiscountModel[] getMdiscountModels() {
        return mdiscountModels;
    }

    public void setMdiscountModels(DiscountModel[] mdiscountModels) {
        this.mdiscountModels = mdiscountModels;
    }

    public DetailList[] getMdetailLists() {
        return mdetailLists;
    }

    /**
     * Takes effect on the next bind, because no notify call is made here.
     */
    public void setMdetailLists(DetailList[] mdetailLists) {
        this.mdetailLists = mdetailLists;
    }

    public OnChildItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
