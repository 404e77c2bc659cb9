/*
 * Holds the views of one exchange-record row. They are looked up by id once, so
 * JFShopRecordExchangeAdapter can set image, name, time, price line and quantity through the
 * getters on each bind without repeated view searches.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * description:我的积分商城列表item
 */
public class JFShopRecordExchangeViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    /**
     * tvPrice receives the combined integral and cash text and tvNum the x-prefixed quantity, both
     * built by the adapter.
     */
    private TextView tvName,tvTime,tvPrice, tvNum;

    public JFShopRecordExchangeViewHolder(View itemView) {
        super(itemView);

        imageView = (ImageView)itemView.findViewById(R.id.iv_record_exchange);
        tvName = (TextView)itemView.findViewById(R.id.tv_record_exchange_name);
        tvTime = (TextView)itemView.findViewById(R.id.tv_record_exchange_time);
        tvPrice = (TextView)itemView.findViewById(R.id.tv_record_exchange_price);
        tvNum = (TextView)itemView.findViewById(R.id.tv_record_exchange_num);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvNum() {
        return tvNum;
    }
}
