/*
 * Shows favourited stores in a RecyclerView with logo and name, and in edit mode adds a check box
 * to each row. Check box taps and row taps are passed with the row position to two optional
 * listeners. Each check box state comes from the StoreModel's selected flag at bind time, so a tap
 * must be written back to the model to survive a rebind.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.CollentionShopProduct.ViewHolder.CollectionShopViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Store.Model.StoreModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏店铺的Adapter类
 */
public class CollectionShopAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * A boxed Boolean: passing null to setIsEdit makes the next bind throw when the value is
     * unboxed in the if test.
     */
    private Boolean isEdit = false;
    /**
     * Holds only the most recently bound row's holder, since each bind overwrites it.
     */
    private CollectionShopViewHolder collectionShopViewHolder;
    private List<StoreModel> storeModelList = new ArrayList<>();
    private OnCollectionShopCBClickListener onCollectionShopCBClickListener;

    private CollectionShopClick collectionShopClick;
    private OnCollectShopItemClickListener onCollectShopItemClickListener;

    public CollectionShopAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * One view type per position means holders are never shared between rows, so each row keeps
     * its own inflated view.
     */
    @Override
    public int getItemViewType(int position) {
        //每一项使用各自的类型
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new CollectionShopViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_collection_shop_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        collectionShopViewHolder = (CollectionShopViewHolder) viewHolder;

        if (isEdit) {
            collectionShopViewHolder.getItem_csl_detail_ckb().setVisibility(View.VISIBLE);
        } else {
            collectionShopViewHolder.getItem_csl_detail_ckb().setVisibility(View.GONE);
        }
        // Indexes the list directly; position is always below getItemCount, which is the list
        // size.
        StoreModel storeModel = storeModelList.get(position);
        //有店铺logo时显示每项详情里的图片
        if (storeModel.getStoreLogo() != null && storeModel.getStoreLogo().length() > 0) {
            // Skipped for a null or empty logo, leaving the image view as it was.
            MKImage.getInstance().getImage(storeModel.getStoreLogo(), collectionShopViewHolder.getItem_csl_detail_pic());
        }

        collectionShopViewHolder.getItem_csl_detail_name().setText(storeModel.getStoreName());
        //选择的CheckBox
        collectionShopViewHolder.getItem_csl_detail_ckb().setChecked(storeModel.getIsSelected());//根据isSelected判断当前是否是选择状态
        // The tick shown comes from isSelected on each bind, so a tap must also update the model,
        // via the listener, for the state to survive rebinding.
        collectionShopViewHolder.getItem_csl_detail_ckb().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectionShopCBClickListener != null) {
                    onCollectionShopCBClickListener.onCollectionCBClickListener(v, position);
                }
            }
        });

        // The whole row layout receives item taps, which are reported with the bind-time position.
        collectionShopViewHolder.getItem_csl_rl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectShopItemClickListener != null) {
                    onCollectShopItemClickListener.onItemClickListener(v, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A null list from setStoreModelList counts as zero rows.
        if (storeModelList != null && storeModelList.size() > 0) {
            size = storeModelList.size();
        }
        return size;
    }


    //收藏店铺的点击事件的监听
    public interface CollectionShopClick extends View.OnClickListener {
        void onCollectionShopClick(View view);
    }

    ;

    public CollectionShopClick getCollectionShopClick() {
        return collectionShopClick;
    }

    public void setCollectionShopClick(CollectionShopClick collectionShopClick) {
        this.collectionShopClick = collectionShopClick;
    }

    public Boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }

    public List<StoreModel> getStoreModelList() {
        return storeModelList;
    }

    /**
     * Stores the list only; the RecyclerView is not refreshed here.
     */
    public void setStoreModelList(List<StoreModel> storeModelList) {
        this.storeModelList = storeModelList;
    }


    //自定义接口 添加CheckBox 监听
    public interface OnCollectionShopCBClickListener {
        void onCollectionCBClickListener(View view, int position);
    }

    public OnCollectionShopCBClickListener getOnCollectionShopCBClickListener() {
        return onCollectionShopCBClickListener;
    }

    public void setOnCollectionShopCBClickListener(OnCollectionShopCBClickListener onCollectionShopCBClickListener) {
        this.onCollectionShopCBClickListener = onCollectionShopCBClickListener;
    }

    /**
     * Also a View.OnClickListener, so implementers must provide onClick, which this adapter does
     * not call.
     */
    public interface OnCollectShopItemClickListener extends View.OnClickListener {
        void onItemClickListener(View view, int position);
    }

    ;

    public OnCollectShopItemClickListener getOnCollectShopItemClickListener() {
        return onCollectShopItemClickListener;
    }

    public void setOnCollectShopItemClickListener(OnCollectShopItemClickListener onCollectShopItemClickListener) {
        this.onCollectShopItemClickListener = onCollectShopItemClickListener;
    }
}
