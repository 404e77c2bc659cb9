/*
 * Shows favourited products in a RecyclerView with picture, price and name. An edit mode adds a
 * check box to each row. Check box taps and row taps are reported with the row position to two
 * optional listeners. The tick shown in each check box is read from the ItemModel's selected flag
 * at every bind, so the listener side has to update that flag for the tick to last across
 * rebinding.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.CollentionShopProduct.ViewHolder.CollectionProductViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.ItemModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;
import java.util.List;

public class CollectionProductAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * Read on every bind; after setIsEdit, the rows must be rebound for the check boxes to appear
     * or hide.
     */
    private boolean isEdit = false;
    /**
     * Overwritten on each bind, so it holds the holder of the most recently bound row, not any
     * particular one.
     */
    private CollectionProductViewHolder collectionProductViewHolder;
    private OnCollectionCheckBoxClickListener onCollectionCheckBoxClickListener;
    /**
     * Starts empty rather than null. setItemModelList may replace it with null, which getItemCount
     * treats as zero rows.
     */
    private List<ItemModel> itemModelList = new ArrayList<>();//产品数据的列表。
    private OnCollectionItemClickListener onCollectionItemClickListener;

    public CollectionProductAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView reuses
     * a holder only for the same position and never pools it across rows.
     */
    @Override
    public int getItemViewType(int position) {
        //每一项使用各自的类型
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new CollectionProductViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_collection_product_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        collectionProductViewHolder = (CollectionProductViewHolder) viewHolder;

        if (isEdit) {
            collectionProductViewHolder.getItem_cpl_detail_ckb().setVisibility(View.VISIBLE);
        } else {
            collectionProductViewHolder.getItem_cpl_detail_ckb().setVisibility(View.GONE);
        }

        // The picture is requested only when the url is non-empty; otherwise the picture view
        // keeps its previous content.
        ItemModel itemModel = itemModelList.get(position);
        //有图片地址时显示每项详情里的图片
        if (itemModel.getImageUrl() != null && itemModel.getImageUrl().length() > 0) {
            MKImage.getInstance().getImage(itemModel.getImageUrl(), collectionProductViewHolder.getItem_cpl_detail_pic());

        }
        // Price is shown as the yuan sign followed by getPrice exactly as returned, with no
        // formatting.
        collectionProductViewHolder.getItem_cpl_detail_price().setText("￥" + itemModel.getPrice());
        collectionProductViewHolder.getItem_cpl_detail_name().setText(itemModel.getName());
        //选择的CheckBox
        collectionProductViewHolder.getItem_cpl_detail_ckb().setChecked(itemModel.getIsSelected());
        // Reports the bind-time position, which indexes getItemModelList to find the tapped
        // product.
        collectionProductViewHolder.getItem_cpl_detail_ckb().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( onCollectionCheckBoxClickListener != null) {
                    onCollectionCheckBoxClickListener.onCollectionCheckBoxClickListener(v, position);
                }
            }
        });

        collectionProductViewHolder.getItem_cpl_rl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectionItemClickListener != null){
                    onCollectionItemClickListener.onItemClickListener(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (itemModelList != null && itemModelList.size() > 0) {
            size = itemModelList.size();
        }
        return size;
    }



    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    //自定义接口添加CheckBox 监听
    public interface OnCollectionCheckBoxClickListener {
        void onCollectionCheckBoxClickListener(View view, int position);
    }

    public OnCollectionCheckBoxClickListener getOnCollectionCheckBoxClickListener() {
        return onCollectionCheckBoxClickListener;
    }

    public void setOnCollectionCheckBoxClickListener(OnCollectionCheckBoxClickListener onCollectionCheckBoxClickListener) {
        this.onCollectionCheckBoxClickListener = onCollectionCheckBoxClickListener;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public CollectionProductViewHolder getCollectionProductViewHolder() {
        return collectionProductViewHolder;
    }

    public void setCollectionProductViewHolder(CollectionProductViewHolder collectionProductViewHolder) {
        this.collectionProductViewHolder = collectionProductViewHolder;
    }

    public List<ItemModel> getItemModelList() {
        return itemModelList;
    }

    /**
     * Replaces the list without refreshing the RecyclerView; the caller triggers the redraw.
     */
    public void setItemModelList(List<ItemModel> itemModelList) {
        this.itemModelList = itemModelList;
    }

    /**
     * Extends View.OnClickListener, so an implementer also has to supply onClick, though the
     * adapter itself only calls onItemClickListener.
     */
    public interface  OnCollectionItemClickListener extends View.OnClickListener{
        void onItemClickListener(View view,int position);
    }

    public OnCollectionItemClickListener getOnCollectionItemClickListener() {
        return onCollectionItemClickListener;
    }

    public void setOnCollectionItemClickListener(OnCollectionItemClickListener onCollectionItemClickListener) {
        this.onCollectionItemClickListener = onCollectionItemClickListener;
    }


}
