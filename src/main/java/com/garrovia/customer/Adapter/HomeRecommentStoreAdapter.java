/*
 * Lists recommended stores, showing each store's name, introduction and logo. A separator is shown
 * only under the last row, and taps on a row are forwarded to OnRecommentStoreClickListener with
 * that row's StoreWindow. updateData swaps in a new array and rebinds everything, and a null array
 * yields zero rows.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.Home.ViewHolder.RecommentStoreItemViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.StoreWindow;
import com.garrovia.sdk.Network.MKImage;

/**
 * 首页推荐店铺Adapter
 */
public class HomeRecommentStoreAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    private StoreWindow[] storeWindows;
    /**
     * Overwritten by every create and bind, so it only ever refers to the latest holder touched.
     */
    private RecommentStoreItemViewHolder recommentStoreItemViewHolder;
    private OnRecommentStoreClickListener storeClickListener;

    public HomeRecommentStoreAdapter(Context context){
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout parameters
        // while letting RecyclerView attach the view itself.
        recommentStoreItemViewHolder = new RecommentStoreItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_home_recomment_store, parent, false));
        return recommentStoreItemViewHolder;
    }


    /**
     * Only a null array is handled here; a position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public StoreWindow getItem(int position) {
        return null != storeWindows ? storeWindows[position] : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        recommentStoreItemViewHolder = (RecommentStoreItemViewHolder) holder;
        final StoreWindow info = getItem(position);
        // A null entry leaves name, introduction and logo as the recycled row last showed them.
        if (null != info) {
            recommentStoreItemViewHolder.getTv_store_name().setText(info.getStoreName());
            recommentStoreItemViewHolder.getTv_store_desc().setText(info.getCompanyIntroduct());
            // 店铺头像
            MKImage.getInstance().getImage(info.getLogoPath(), recommentStoreItemViewHolder.getIv_store_icon());
        }

        // Recomputed on every bind because rows are recycled; with 3 stores, position 2 shows the
        // separator while positions 0 and 1 hide it.
        if (position == getItemCount() - 1) {
            recommentStoreItemViewHolder.getSep().setVisibility(View.VISIBLE);
        } else {
            recommentStoreItemViewHolder.getSep().setVisibility(View.GONE);
        }
        // 店铺点击事件
        recommentStoreItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeClickListener != null) {
                    storeClickListener.OnStoreClickListener(v, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (storeWindows != null) ? storeWindows.length : 0;
    }

    public OnRecommentStoreClickListener getStoreClickListener() {
        return storeClickListener;
    }

    public void setStoreClickListener(OnRecommentStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    /**
     * 更新数据
     * @param storeWindows
     */
    public void updateData(StoreWindow[] storeWindows) {
        // Keeps the caller's array reference, not a copy.
        this.storeWindows = storeWindows;
        notifyDataSetChanged();
    }

    /**
     * 当前界面的点击事件
     */
    public interface OnRecommentStoreClickListener{
        void OnStoreClickListener(View v, StoreWindow info);
    }
}
