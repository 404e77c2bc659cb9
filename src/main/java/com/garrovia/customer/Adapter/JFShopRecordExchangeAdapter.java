/*
 * Lists exchange records from a List of RecordExchangeModel, one JFShopRecordExchangeViewHolder
 * row each. setResList replaces the list and refreshes all rows, and getResList returns that same
 * reference. Each bind writes the image, product name, time, a combined integral-plus-price line
 * and the quantity. Rows have no click handling.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.RecordExchangeModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.List;

/**
 * description:我的积分商城列表
 */
public class JFShopRecordExchangeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RecordExchangeModel> resList;

    public JFShopRecordExchangeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the stored list itself, so changes made through it appear only after a later notify
     * call.
     */
    public List<RecordExchangeModel> getResList() {
        return resList;
    }

    public void setResList(List<RecordExchangeModel> resList) {
        this.resList = resList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        return new JFShopRecordExchangeViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_record_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JFShopRecordExchangeViewHolder viewHolder = (JFShopRecordExchangeViewHolder) holder;

        if (resList != null) {
            RecordExchangeModel model = resList.get(position);
            MKImage.getInstance().getImage(model.getImageUrl(), viewHolder.getImageView());
            viewHolder.getTvName().setText(model.getProductName());
            viewHolder.getTvTime().setText(model.getCreateOpeTime());
            // Joins two values into one string, e.g. integral 200 and price 9.9 give "200积分 +
            // ¥9.9".
            viewHolder.getTvPrice().setText(model.getIntegral() + "积分 + ¥" + model.getIntegralPrice());
            // Quantity with an x prefix, e.g. 3 gives "x3".
            viewHolder.getTvNum().setText("x" + model.getBuyNum());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps onBindViewHolder from reading a missing
        // list.
        return resList != null ? resList.size() : 0;
    }
}
