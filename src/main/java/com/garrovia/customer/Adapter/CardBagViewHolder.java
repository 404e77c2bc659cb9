/*
 * Holds the six text views of one card row, looked up once when the row is created so
 * CardBagAdapter can fill them on each bind without searching the layout again.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;

public class CardBagViewHolder extends RecyclerView.ViewHolder {

    private TextView tvName;
    private TextView tvNum;
    private TextView tvStoreName;
    private TextView tvOrder;
    private TextView tvTime;
    private TextView tvDetail;

    /**
     * itemView must come from a layout holding all six ids; a missing id leaves that field null,
     * and the adapter's setText on it then throws.
     */
    public CardBagViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_card_bag_name);
        tvNum = (TextView) itemView.findViewById(R.id.tv_card_bag_num);
        tvStoreName = (TextView) itemView.findViewById(R.id.tv_card_bag_store_name);
        tvOrder = (TextView) itemView.findViewById(R.id.tv_card_bag_order);
        tvTime = (TextView) itemView.findViewById(R.id.tv_card_bag_time);
        tvDetail = (TextView) itemView.findViewById(R.id.tv_card_bag_detail);
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvNum() {
        return tvNum;
    }

    public TextView getTvStoreName() {
        return tvStoreName;
    }

    public TextView getTvOrder() {
        return tvOrder;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }
}
