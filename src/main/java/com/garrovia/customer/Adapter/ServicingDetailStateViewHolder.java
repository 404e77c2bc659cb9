/*
 * Holds the single TextView of the state row, found once at creation so that the detail adapter
 * only sets the state text on each bind.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ServicingDetailStateViewHolder extends RecyclerView.ViewHolder {

    private TextView tvState;

    public ServicingDetailStateViewHolder(View itemView) {
        super(itemView);
        tvState = (TextView) itemView.findViewById(R.id.tv_servicing_detail_state);
    }

    public TextView getTvState() {
        return tvState;
    }
}
