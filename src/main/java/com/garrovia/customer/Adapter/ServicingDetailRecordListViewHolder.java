/*
 * Looks up the store, time and content TextViews of one log row once, when the holder is created,
 * so that binding only sets text through the getters.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ServicingDetailRecordListViewHolder extends RecyclerView.ViewHolder {

    private TextView tvStore;
    private TextView tvTime;
    private TextView tvContent;

    public ServicingDetailRecordListViewHolder(View itemView) {
        super(itemView);
        // The three ids must exist in item_servicing_detail_record_list. Otherwise findViewById
        // leaves the fields null and the setText calls during binding fail.
        tvStore = (TextView) itemView.findViewById(R.id.tv_servicing_detail_record_list_store);
        tvTime = (TextView) itemView.findViewById(R.id.tv_servicing_detail_record_list_time);
        tvContent = (TextView) itemView.findViewById(R.id.tv_servicing_detail_record_list_content);
    }

    public TextView getTvStore() {
        return tvStore;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvContent() {
        return tvContent;
    }
}
