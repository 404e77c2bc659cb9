/*
 * Lists the sub-categories of a category as plain text rows in a RecyclerView. The position of a
 * tapped row is reported to an OnItemClickListener. The array comes from setSubCateModels and is
 * indexed directly at bind time.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.CateModel;

/**
 * 二级菜单分类列表的adapter
 */
public class CateSubCateAdapter extends RecyclerView.Adapter {
    private CateModel.SubCateModel[] subCateModels;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public CateSubCateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CateModel.SubCateModel[] getSubCateModels() {
        return subCateModels;
    }

    public void setSubCateModels(CateModel.SubCateModel[] subCateModels) {
        // Stores the array only; the caller must refresh the RecyclerView for the new entries to
        // show.
        this.subCateModels = subCateModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cate_subtitle_text, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder mHolder = (MyViewHolder) holder;

        mHolder.tv_subtitle_onlytext.setText(subCateModels[position].getCategoryName());

        if (onItemClickListener != null) {
            // Attached to the text view itself, so the tap area is that view. Rows bound before a
            // listener is set get no click handler until they are rebound.
            mHolder.tv_subtitle_onlytext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives 0 rows; otherwise positions passed to onBindViewHolder run from 0 to
        // length minus one.
        return subCateModels != null ? subCateModels.length : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subtitle_onlytext;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_subtitle_onlytext = (TextView) itemView.findViewById(R.id.tv_subtitle_onlytext);
        }
    }

    /**
     * The position is the adapter index captured when the row was bound, usable as an index into
     * getSubCateModels.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, final int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
