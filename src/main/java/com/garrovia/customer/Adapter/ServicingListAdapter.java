/*
 * Lists service orders as cards that show store name, product name, state name and the product
 * image. Each card's detail link opens ServicingDetailActivity with the order uuid. A cancel link,
 * shown only for some state codes, reports the uuid to the listener set through
 * setOnItemClickListener. setServreingModels replaces the whole list and triggers a rebind, and
 * getItemCount treats a null list as empty.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.ServicingDetailActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.ServreingModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;

public class ServicingListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Null until setServreingModels is called. The reference is kept, so getServreingModels
     * returns the very list the caller passed in.
     */
    private ArrayList<ServreingModel> servreingModels;

    public ServicingListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServicingListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_servicing_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (servreingModels != null) {
            ServicingListViewHolder viewHolder = (ServicingListViewHolder) holder;
            // Final so that the click listeners created below can capture this row's model and
            // read its uuid when tapped.
            final ServreingModel model = servreingModels.get(position);

            viewHolder.getTvStoreName().setText(model.getStoreName());
            viewHolder.getTvProductName().setText(model.getProductName());
            viewHolder.getTvState().setText(model.getStateName());
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL+model.getProductMainImageKey(),viewHolder.getIvProductImg());
            //暂只有这三种状态可以取消
            if (TextUtils.equals(model.getState(), "1") || TextUtils.equals(model.getState(), "2") || TextUtils.equals(model.getState(), "3")) {
                // Visibility is set in both branches because holders are recycled. A card reused
                // from a cancellable order would otherwise keep showing the cancel link.
                viewHolder.getTvCancel().setVisibility(View.VISIBLE);
                // The listener is replaced on each bind, so a tap reports the uuid of the model
                // currently bound. With no listener registered, the tap does nothing.
                viewHolder.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onCancelClickListener(model.getUuid());
                        }
                    }
                });
            } else {
                viewHolder.getTvCancel().setVisibility(View.GONE);
            }
            // The detail link is wired on every card and bypasses the listener; it starts the
            // detail screen directly through mContext.
            viewHolder.getTvDetail().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServicingDetailActivity.startServicingDetailActivity(mContext, model.getUuid());
                }
            });
        }
    }

    public void setServreingModels(ArrayList<ServreingModel> servreingModels) {
        this.servreingModels = servreingModels;
        notifyDataSetChanged();
    }

    public ArrayList<ServreingModel> getServreingModels() {
        return this.servreingModels;
    }

    @Override
    public int getItemCount() {
        if (servreingModels != null) {
            return servreingModels.size();
        } else {
            return 0;
        }
    }


    //=================================OnItemClickListener==========================================
    private OnItemClickListener onItemClickListener;

    /**
     * Callback for the cancel link that receives the uuid of the tapped order. The adapter itself
     * neither changes nor removes the item.
     */
    public interface OnItemClickListener {
        void onCancelClickListener(String uuid);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
