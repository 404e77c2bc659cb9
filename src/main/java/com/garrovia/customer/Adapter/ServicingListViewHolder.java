/*
 * Caches the six views of one service-order card: store name, state, product image, product name,
 * and the detail and cancel links. They are looked up once when the holder is created.
 * ServicingListAdapter reads them through the getters on each bind to set text, load the image and
 * attach click listeners.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ServicingListViewHolder extends RecyclerView.ViewHolder {

    private TextView tvStoreName;
    private TextView tvState;
    private ImageView ivProductImg;
    private TextView tvProductName;
    private TextView tvDetail;
    private TextView tvCancel;

    public ServicingListViewHolder(View itemView) {
        super(itemView);
        // All ids belong to item_servicing_list, the layout ServicingListAdapter inflates. A
        // missing id leaves its field null, and the adapter's later setText or listener call on it
        // fails.
        tvStoreName = (TextView) itemView.findViewById(R.id.tv_servicing_list_store_name);
        tvState = (TextView) itemView.findViewById(R.id.tv_servicing_list_state);
        ivProductImg = (ImageView) itemView.findViewById(R.id.iv_servicing_list_product);
        tvProductName = (TextView) itemView.findViewById(R.id.tv_servicing_list_product_name);
        tvDetail = (TextView) itemView.findViewById(R.id.tv_servicing_list_detail);
        tvCancel = (TextView) itemView.findViewById(R.id.tv_servicing_list_cancel);
    }

    public TextView getTvStoreName() {
        return tvStoreName;
    }

    public TextView getTvState() {
        return tvState;
    }

    public ImageView getIvProductImg() {
        return ivProductImg;
    }

    public TextView getTvProductName() {
        return tvProductName;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    /**
     * The adapter shows or hides this view according to each order's state, so it must set its
     * visibility on every bind.
     */
    public TextView getTvCancel() {
        return tvCancel;
    }
}
