/*
 * Supplies ListView rows for the stores the user follows, with each row built from one
 * AttentionStoreModel in the list passed to the constructor. A row is inflated once from
 * item_attention_store and its views are cached in an AttentionStoreViewHolder stored as the row's
 * tag. On every getView call the row is filled with the store name, the logo image and the collect
 * count, and the description view is hidden.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.User.Model.AttentionStoreModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.List;

public class AttentionStoreAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Shares the caller's list rather than copying it; it must be non-null, because getCount and
     * getView read it directly.
     */
    private List<AttentionStoreModel> attentionStoreModelList;

    public AttentionStoreAdapter(Context mcontext, List<AttentionStoreModel> attentionStoreModelList) {
        this.mcontext = mcontext;
        this.attentionStoreModelList = attentionStoreModelList;
    }

    @Override
    public int getCount() {
        // Gives the same value as size(); a null list throws NullPointerException here.
        return attentionStoreModelList.size() > 0 ? attentionStoreModelList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There are no item objects or ids; rows are read by position in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionStoreViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the list's layout params are not applied during
            // inflation.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_attention_store, null);
            viewHolder = new AttentionStoreViewHolder();
            viewHolder.store_image = (ImageView) convertView.findViewById(R.id.img_attention_store_img);
            viewHolder.store_name = (TextView) convertView.findViewById(R.id.tv_attention_store_name);
            viewHolder.store_new_add_num = (TextView) convertView.findViewById(R.id.tv_attention_store_new_add_num);
            viewHolder.store_go_to = (TextView) convertView.findViewById(R.id.tv_attention_store_go_to);
            viewHolder.store_desc = (TextView) convertView.findViewById(R.id.tv_attention_store_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttentionStoreViewHolder) convertView.getTag();
        }
        AttentionStoreModel model = attentionStoreModelList.get(position);
        viewHolder.store_name.setText(model.getStoreName());
        MKImage.getInstance().getImage(model.getStoreLogo(), viewHolder.store_image);
        // String.valueOf makes setText take a CharSequence; passing the int directly would call
        // the overload that treats the number as a string resource id.
        viewHolder.store_new_add_num.setText(String.valueOf(model.getCollectCount()));
        // The description is hidden in every row, including recycled ones.
        viewHolder.store_desc.setVisibility(View.GONE);
        return convertView;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public List<AttentionStoreModel> getAttentionStoreModelList() {
        return attentionStoreModelList;
    }

    /**
     * Replaces the list reference; the ListView shows the new list only after notifyDataSetChanged
     * is called.
     */
    public void setAttentionStoreModelList(List<AttentionStoreModel> attentionStoreModelList) {
        this.attentionStoreModelList = attentionStoreModelList;
    }

    public class AttentionStoreViewHolder {
        ImageView store_image;
        TextView store_name, store_new_add_num, store_go_to, store_desc;

    }
}
