/*
 * Lists brand promotions horizontally; each row shows a store logo, the promotion name and the
 * first sku's image. setPromotionList replaces the array and redraws all rows. A tap on a row's
 * container goes to onBrandItemClickListener with the row position, the model and the first sku's
 * number when one exists.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.PromotionListModel;
import com.garrovia.sdk.Network.MKImage;

public class PromotionBrandListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private PromotionListModel[] promotionList;

    /**
     * Swaps the array reference and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null makes getItemCount return 0 and empties the list.
     */
    public void setPromotionList(PromotionListModel[] promotionList) {
        this.promotionList = promotionList;
        notifyDataSetChanged();
    }

    public PromotionBrandListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PromotionBrandListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_promotion_brand_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PromotionBrandListViewHolder viewHolder = (PromotionBrandListViewHolder) holder;
        if (promotionList != null) {
            final PromotionListModel model = promotionList[position];
            viewHolder.getTvPromotion().setText(model.getPromotionName());
            // An empty store logo key clears the store image. A non-empty key is
            // appended to the file-server image prefix.
            if (!TextUtils.isEmpty(model.getStoreLogo())) {
                MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getStoreLogo(), viewHolder.getIvStore());
            } else {
                viewHolder.getIvStore().setImageDrawable(null);
            }
            // The product image uses only the first sku. A null or empty sku array, or a blank
            // image key, clears the view, so a recycled row does not keep the previous row's
            // picture.
            if (model.getSkuModels() != null && model.getSkuModels().length > 0
                    && !TextUtils.isEmpty(model.getSkuModels()[0].getImgKey())) {
                MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getSkuModels()[0].getImgKey(), viewHolder.getIvProduct());
            } else {
                viewHolder.getIvProduct().setImageDrawable(null);
            }
            // The listener is recreated on every bind and captures this bind's final position and
            // model.
            viewHolder.getBrand_lin().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While no listener is set, taps do nothing.
                    if(onBrandItemClickListener != null) {
                        // no sku models: pass null so the listener can report the missing skuNo
                        String skuNo = null;
                        // The sku is read from the model captured at bind time.
                        if (model.getSkuModels() != null && model.getSkuModels().length > 0) {
                            skuNo = model.getSkuModels()[0].getSkuNo();
                        }
                        // For example, a row at position 2 whose sku array is empty reports (2,
                        // model, null), and the action adapter turns that into a toast.
                        onBrandItemClickListener.onBrandItemClickListener(position,model,skuNo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return promotionList != null ? promotionList.length : 0;
    }

    //设置处理点击事件接口
    public  OnBrandItemClickListener onBrandItemClickListener;

    /**
     * 事件回调接口
     */
    public interface OnBrandItemClickListener {
        /**
         * Receives the bind-time position, the row's model and the first sku's number, or null
         * when there is none.
         */
        void onBrandItemClickListener(int position, PromotionListModel model , String skuNo);
    }

    /**
     * 设置监听器
     */
    public void setOnBrandItemClickListener(OnBrandItemClickListener onBrandItemClickListener) {
        this.onBrandItemClickListener = onBrandItemClickListener;
    }
}
