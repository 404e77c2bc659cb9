/*
 * Shows one row per AttrValueModel, with the attribute name and an icon chosen from the model's
 * selected state: arrow up, arrow down or close. The caller supplies the array through
 * setValueModels and the open row through setCurrentPosition, and neither setter refreshes the
 * list. Binding is not read-only: a row in state 1 that is not currentPosition is rewritten to
 * state 0. Row taps go to the registered OnItemClickListener with the bound position.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.AttrValueModel;

public class ProductAttrListAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    private AttrValueModel[] valueModels;
    /**
     * Holds whichever model was bound last and is overwritten on every bind; nothing else reads
     * it.
     */
    private AttrValueModel valueModel;
    private Context context;
    /**
     * Defaults to 0, so row 0 counts as the open row until the caller sets another.
     */
    private int currentPosition;


    private OnItemClickListener onItemClickListener;

    public ProductAttrListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public AttrValueModel[] getValueModels() {
        return valueModels;
    }

    /**
     * No notifyDataSetChanged here, so the caller must refresh the list after replacing the array.
     */
    public void setValueModels(AttrValueModel[] valueModels) {
        this.valueModels = valueModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_attr_list_item, parent, false);
        return new ProductAttrListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // position must fall inside valueModels; getItemCount keeps it there while the array is
        // unchanged.
        valueModel = valueModels[position];
        myViewHolder.tvAttrItem.setText(valueModel.getAttributeName());

        // Only the row at currentPosition keeps state 1. For example, with currentPosition 2, a
        // row at position 4 in state 1 gets arrow_down and is stored back as state 0.
        if (valueModel.getSelectedState() == 1) {
            if (currentPosition == position) {//如果位置相同
                myViewHolder.imgArrow.setImageResource(R.mipmap.arrow_up);
                myViewHolder.tvAttrItem.setTextColor(context.getResources().getColor(R.color.pub_item_sub_title_color));
            } else {
                myViewHolder.imgArrow.setImageResource(R.mipmap.arrow_down);
                myViewHolder.tvAttrItem.setTextColor(context.getResources().getColor(R.color.pub_item_sub_title_color));
                valueModel.setSelectedState(0);
            }
        }
        // These are separate ifs, not else-ifs, so a row just reset to 0 above also passes here
        // and gets the same arrow_down again. A state other than 0, 1 or 2 sets no icon, and the
        // recycled holder keeps its old one.
        if (valueModel.getSelectedState() == 0) {
            myViewHolder.imgArrow.setImageResource(R.mipmap.arrow_down);
            myViewHolder.tvAttrItem.setTextColor(context.getResources().getColor(R.color.pub_item_sub_title_color));
        }
        if (valueModel.getSelectedState() == 2) {
            myViewHolder.imgArrow.setImageResource(R.mipmap.icon_close);
            myViewHolder.tvAttrItem.setTextColor(context.getResources().getColor(R.color.pub_item_sub_title_color));
        }

        myViewHolder.rLayAttrItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked, so it must be set before any row can be
                // tapped. The position is the one captured at bind time.
                onItemClickListener.onItemtClikListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null array and an empty one.
        return valueModels != null && valueModels.length > 0 ? valueModels.length : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemtClikListener(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rLayAttrItem;
        private TextView tvAttrItem;
        private ImageView imgArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            rLayAttrItem = (RelativeLayout) itemView.findViewById(R.id.rLay_attr_list_item);
            tvAttrItem = (TextView) itemView.findViewById(R.id.tv_attr_list_item);
            imgArrow = (ImageView) itemView.findViewById(R.id.img_attr_list_arrow);
        }
    }
}
