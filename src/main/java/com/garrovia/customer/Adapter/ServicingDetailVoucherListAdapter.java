/*
 * Shows image paths as a list of image rows. Each row is bound by prefixing the stored path with
 * MKUrl.IMG_URL and passing the result, together with the row's ImageView, to MKImage. The list
 * starts empty and is swapped whole by setImagePaths, which also triggers a rebind; a null list
 * counts as zero items.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;
import java.util.List;

public class ServicingDetailVoucherListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts as an empty list so that getItemCount returns zero before any paths are set.
     */
    List<String> imagePaths=new ArrayList<>();

    public ServicingDetailVoucherListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServicingDetailVoucherListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_servicing_detail_voucher_list, parent, false));
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServicingDetailVoucherListViewHolder viewHolder= (ServicingDetailVoucherListViewHolder) holder;
        if (imagePaths!=null){
            // The path is appended directly: a stored path a/b.jpg becomes IMG_URL followed by
            // a/b.jpg, and no separator is added here.
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL+imagePaths.get(position),viewHolder.getmImageView());
        }
    }

    @Override
    public int getItemCount() {
        if (imagePaths!=null){
            return imagePaths.size();
        }else {
            return 0;
        }

    }
}
