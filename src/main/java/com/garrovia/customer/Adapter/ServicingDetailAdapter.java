/*
 * Renders a detail screen as a mixed list of four row kinds: a state line, name and content text
 * pairs, a horizontal strip of voucher images, and a nested list of log records.
 * onCreateViewHolder inflates a layout and builds the matching holder for each view-type constant.
 * bindOnViewHolder then casts both the holder and the item from getData() at the same position to
 * the pair tied to that constant, and fills in the row. The casts only succeed while the item at
 * each position and getItemViewType for it agree.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Model.ServicingDetailRecordModel;
import com.garrovia.customer.Model.ServicingDetailStateModel;
import com.garrovia.customer.Model.ServicingDetailTextModel;
import com.garrovia.customer.Model.ServicingDetailVoucherModel;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.RecyclerBaseAdapter;

public class ServicingDetailAdapter extends RecyclerBaseAdapter {

    private Context mContext;
    /**
     * Holds the holder built by the most recent onCreateViewHolder call; it is only read back as
     * that call's return value.
     */
    private RecyclerView.ViewHolder viewHolder;

    public ServicingDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder and getData().get(position) to the types paired with that
        // constant, so a model of the wrong class at this position throws ClassCastException here.
        switch (getItemViewType(position)) {
            case SERVICING_DETAIL_STATE:
                ServicingDetailStateViewHolder stateViewHolder = (ServicingDetailStateViewHolder) holder;
                ServicingDetailStateModel stateModel = (ServicingDetailStateModel) getData().get(position);
                stateViewHolder.getTvState().setText(stateModel.getState());
                break;
            case SERVICING_DETAIL_TEXT:
                ServicingDetailTextViewHolder textViewHolder = (ServicingDetailTextViewHolder) holder;
                ServicingDetailTextModel textModel= (ServicingDetailTextModel) getData().get(position);
                textViewHolder.getTvName().setText(textModel.getName());
                textViewHolder.getTvContent().setText(textModel.getContent());
                break;
            case SERVICING_DETAIL_VOUCHER:
                ServicingDetailVoucherViewHolder voucherViewHolder=(ServicingDetailVoucherViewHolder) holder;
                ServicingDetailVoucherModel voucherModel= (ServicingDetailVoucherModel) getData().get(position);
                // With one or more image paths, the nested voucher list is fed. With an empty
                // list, the whole row is collapsed with GONE so that no blank strip takes up
                // space.
                if (voucherModel.getImagePaths().size()>0){
                    voucherViewHolder.setImagePaths(voucherModel.getImagePaths());
                }else {
                    voucherViewHolder.itemView.setVisibility(View.GONE);
                }
                break;
            case SERVICING_DETAIL_RECORD:
                ServicingDetailRecordViewHolder recordViewHolder= (ServicingDetailRecordViewHolder) holder;
                ServicingDetailRecordModel recordModel= (ServicingDetailRecordModel) getData().get(position);
                // Null and zero-length log arrays both take the else branch and hide the heading
                // and the nested list. Otherwise both are made visible before the logs are passed
                // in, because a recycled holder may have been hidden by an earlier bind.
                if (recordModel.getLogList()!=null && recordModel.getLogList().length>0){
                    recordViewHolder.getTvRecord().setVisibility(View.VISIBLE);
                    recordViewHolder.getRcvRecord().setVisibility(View.VISIBLE);
                    recordViewHolder.setLogList(recordModel.getLogList());

                }else {
                    recordViewHolder.getTvRecord().setVisibility(View.GONE);
                    recordViewHolder.getRcvRecord().setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SERVICING_DETAIL_STATE:
                viewHolder = new ServicingDetailStateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_servicing_detail_state, parent, false));
                break;
            case SERVICING_DETAIL_TEXT:
                viewHolder = new ServicingDetailTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_servicing_detail_text, parent, false));
                break;
            case SERVICING_DETAIL_VOUCHER:
                // The voucher and record holders take the Context because each builds its own
                // nested RecyclerView, with a layout manager and an adapter.
                viewHolder = new ServicingDetailVoucherViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_servicing_detail_voucher, parent, false));
                break;
            case SERVICING_DETAIL_RECORD:
                viewHolder = new ServicingDetailRecordViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_servicing_detail_record, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * These view-type ids are matched in both switches. They must stay distinct and must equal
     * what getItemViewType returns for each kind of item.
     */
    public final static int SERVICING_DETAIL_STATE = 0;
    public final static int SERVICING_DETAIL_TEXT = 1;
    public final static int SERVICING_DETAIL_VOUCHER = 2;
    public final static int SERVICING_DETAIL_RECORD = 3;

}
