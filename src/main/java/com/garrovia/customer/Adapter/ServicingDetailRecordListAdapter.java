/*
 * Feeds an array of log entries into a nested list, one row per entry showing its operation type
 * name, note and creation time. setLogList replaces the array and triggers a full rebind, and
 * getItemCount reports zero until a non-null array arrives.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.ServicingDetailLogModel;

public class ServicingDetailRecordListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ServicingDetailLogModel[] logList;

    public ServicingDetailRecordListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The array is held by reference, not copied. notifyDataSetChanged makes every visible row
     * rebind from the new array.
     */
    public void setLogList(ServicingDetailLogModel[] logList) {
        this.logList = logList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServicingDetailRecordListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_servicing_detail_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServicingDetailRecordListViewHolder viewHolder = (ServicingDetailRecordListViewHolder) holder;
        if (logList != null) {
            // position stays below logList.length because getItemCount reports that same length;
            // three entries give positions 0, 1 and 2.
            ServicingDetailLogModel logModel = logList[position];
            viewHolder.getTvStore().setText(logModel.getOperTypeName());
            viewHolder.getTvContent().setText(logModel.getNote());
            viewHolder.getTvTime().setText(logModel.getCreateOpeTime());
        }
    }

    @Override
    public int getItemCount() {
        if (logList != null) {
            return logList.length;
        } else {
            return 0;
        }
    }
}
