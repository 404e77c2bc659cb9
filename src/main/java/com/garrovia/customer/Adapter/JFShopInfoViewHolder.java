/*
 * Caches the image and text views of the integral info section. Code binding it can then fill the
 * image, name and number and attach behavior to the record-exchange text through the getters.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * description:积分商城 -- 积分信息
 */
public class JFShopInfoViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private TextView tvName;
    private TextView tvNumber;
    /**
     * Exposed only through getTvRecordExchange; this holder sets no listener on it, so whoever
     * binds the holder decides what a tap does.
     */
    private TextView tvRecordExchange;

    public JFShopInfoViewHolder(View itemView) {
        super(itemView);
        imageView =(ImageView) itemView.findViewById(R.id.iv_jf_shop_info);
        tvName =(TextView) itemView.findViewById(R.id.tv_jf_shop_info_name);
        tvNumber = (TextView) itemView.findViewById(R.id.tv_jf_shop_info_num);
        tvRecordExchange = (TextView) itemView.findViewById(R.id.tv_jf_shop_record_exchange);
    }

    public TextView getTvRecordExchange() {
        return tvRecordExchange;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvNumber() {
        return tvNumber;
    }
}
