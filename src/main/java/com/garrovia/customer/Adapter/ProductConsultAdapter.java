/*
 * Lists product questions with the product image and name, question title, text and time, and the
 * merchant's reply when there is one. Rows use ProductConsultViewHolder, which also exposes the
 * row's SwipeLayout. Both setters call notifyDataSetChanged, so replacing the list or toggling
 * isReset redraws every row. The delete button and the row body both report the consultation's
 * uuid to one OnProductDelClickListener.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;

public class ProductConsultAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<ProductConsultModel> consultModels;
    private OnProductDelClickListener onProductDelClickListener;
    /**
     * While true, every bind calls SimulateScroll(1) on the row's SwipeLayout before filling in
     * the data.
     */
    private boolean isReset = false;

    public ProductConsultAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setConsultModels(ArrayList<ProductConsultModel> consultModels) {
        this.consultModels = consultModels;
        // Notifies straight away, so the caller only needs to pass the new list.
        notifyDataSetChanged();
    }

    public ArrayList<ProductConsultModel> getConsultModels() {
        return consultModels;
    }

    public void setReset(boolean reset) {
        isReset = reset;
        // The full refresh is what makes every visible row rebind and pick up the new flag.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductConsultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductConsultViewHolder viewHolder = (ProductConsultViewHolder) holder;
        // With a null list getItemCount is 0, so this guard only matters if a bind runs while the
        // list is null.
        if (consultModels != null) {
            if (isReset) {
                viewHolder.getSwipelayout().SimulateScroll(1);
            }
            final ProductConsultModel model = consultModels.get(position);
            // The image address is MKUrl.IMG_URL followed directly by the product's main image
            // key.
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getProductMainImageKey(), viewHolder.getIvLogo());
            viewHolder.getTvName().setText(model.getProductName());
            viewHolder.getTvQuestionTitle().setText(model.getConsultTitle());
            viewHolder.getTvQuestionContent().setText(model.getConsultContent());
            viewHolder.getTvQuestionTime().setText(model.getCreateOpeTime());
            // The reply block is shown only when the reply time is non-empty; the reply content
            // gets a fixed label in front. Otherwise the block is hidden, so a recycled row does
            // not show an old reply.
            if (!TextUtils.isEmpty(model.getReplyTime())) {
                viewHolder.getLlAnswer().setVisibility(View.VISIBLE);
                viewHolder.getTvAnswerContent().setText("商家回复：" + model.getReplyContent());
                viewHolder.getTvAnswerTime().setText(model.getReplyTime());
            } else {
                viewHolder.getLlAnswer().setVisibility(View.GONE);
            }
            // Delete taps pass this row's uuid and are ignored if no listener is set.
            viewHolder.getTvDel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onProductDelClickListener != null) {
                        onProductDelClickListener.onDelClickListener(model.getUuid());
                    }
                }
            });
            // Taps on the row body go to the same listener's onItemClickListener, with the same
            // uuid.
            viewHolder.getRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onProductDelClickListener != null) {
                        onProductDelClickListener.onItemClickListener(model.getUuid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return consultModels != null ? consultModels.size() : 0;
    }

    public void setOnProductDelClickListener(OnProductDelClickListener onProductDelClickListener) {
        this.onProductDelClickListener = onProductDelClickListener;
    }

    public interface OnProductDelClickListener {
        public void onDelClickListener(String id);

        public void onItemClickListener(String id);
    }

}
