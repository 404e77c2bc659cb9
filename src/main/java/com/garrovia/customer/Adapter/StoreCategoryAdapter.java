/*
 * Lists store categories as a column of names. The name at currentPosition is drawn in the
 * selected colour and the rest in the subtitle colour. A tap on a name forwards the view and its
 * position to the listener set through setOnItemClickListener. The host decides what a selection
 * means and can move the highlight with setCurrentPosition.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Store.Model.CategroyModel;

public class StoreCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private CategroyModel[] categroyModels;

    /**
     * Index of the highlighted category; it starts at the first entry.
     */
    private int currentPosition=0;

    public StoreCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCategroyModels(CategroyModel[] categroyModels) {
        this.categroyModels = categroyModels;
    }

    /**
     * Only stores the index; rows already on screen keep their colour until they are bound again.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_store_category, parent, false);
        final SimpleViewHolder holder = new SimpleViewHolder(view);
        return holder;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryName;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_store_category_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        simpleViewHolder.tvCategoryName.setText(categroyModels[position].getCategoryName());
        if (position == currentPosition){
            simpleViewHolder.tvCategoryName.setTextColor(context.getResources().getColor(R.color.navigation_tab_select_color));
        }else{
            simpleViewHolder.tvCategoryName.setTextColor(context.getResources().getColor(R.color.pub_item_sub_title_color));
        }

        simpleViewHolder.tvCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before any name is
                // tapped. The position is the one captured when this row was bound.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array and an empty array both give 0 rows.
        return categroyModels != null && categroyModels.length > 0 ? categroyModels.length : 0;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
