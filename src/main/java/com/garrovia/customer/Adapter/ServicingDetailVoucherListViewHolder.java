/*
 * Keeps the single ImageView of one voucher image row, found once at creation and handed out
 * through getmImageView on each bind.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrovia.customer.R;

public class ServicingDetailVoucherListViewHolder extends RecyclerView.ViewHolder {

    private ImageView mImageView;

    public ServicingDetailVoucherListViewHolder(View itemView) {
        super(itemView);
        mImageView= (ImageView) itemView.findViewById(R.id.iv_servicing_detail_voucher_list);
    }

    public ImageView getmImageView() {
        return mImageView;
    }
}
