/*
 * Wraps the record row of the detail list: a heading TextView and a nested vertical RecyclerView
 * whose adapter is created once per holder. setLogList forwards the logs to that inner adapter. A
 * recycled holder therefore reuses the same nested list and only swaps its data.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.ServicingDetailLogModel;

public class ServicingDetailRecordViewHolder extends RecyclerView.ViewHolder {

    private TextView tvRecord;
    private RecyclerView rcvRecord;

    private ServicingDetailLogModel[] logList;

    private Context mContext;

    private ServicingDetailRecordListAdapter adapter;

    public ServicingDetailRecordViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        tvRecord = (TextView) itemView.findViewById(R.id.tv_servicing_detail_record);
        rcvRecord = (RecyclerView) itemView.findViewById(R.id.rcv_servicing_detail_record);
        // The list cannot lay out rows until a layout manager is set; a default
        // LinearLayoutManager stacks the log entries vertically.
        rcvRecord.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new ServicingDetailRecordListAdapter(mContext);
        rcvRecord.setAdapter(adapter);
    }

    public RecyclerView getRcvRecord() {
        return rcvRecord;
    }

    public TextView getTvRecord() {
        return tvRecord;
    }

    /**
     * Delegates to the inner adapter, whose notifyDataSetChanged rebinds the nested rows from the
     * new array.
     */
    public void setLogList(ServicingDetailLogModel[] logList) {
        adapter.setLogList(logList);
    }
}
