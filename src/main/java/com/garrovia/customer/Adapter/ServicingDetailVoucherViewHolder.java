/*
 * Wraps the voucher row of the detail list in a horizontal nested RecyclerView with its own image
 * adapter, created once per holder. setImagePaths forwards the paths to that adapter, which
 * rebinds its rows.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.R;

import java.util.List;

public class ServicingDetailVoucherViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView rcvVoucher;

    private Context mContext;

    private ServicingDetailVoucherListAdapter adapter;

    public ServicingDetailVoucherViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        rcvVoucher = (RecyclerView) itemView.findViewById(R.id.rcv_servicing_detail_voucher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the images side by side in one scrollable strip instead of
        // stacking them.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvVoucher.setLayoutManager(layoutManager);

        adapter = new ServicingDetailVoucherListAdapter(mContext);
        rcvVoucher.setAdapter(adapter);
    }

    public void setImagePaths(List<String> imagePaths) {
        adapter.setImagePaths(imagePaths);
    }
}
