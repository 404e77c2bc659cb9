/*
 * Lists plain strings, one text row each, taken from an array the caller sets. Tapping a row's
 * text calls the registered OnItemClickListener with that row's position.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ProductAttrValuesAdapter extends RecyclerView.Adapter {
    private String[] attrValues;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public ProductAttrValuesAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public String[] getAttrValues() {
        return attrValues;
    }

    public void setAttrValues(String[] attrValues) {
        // Replacing the array does not notify the RecyclerView, so the caller must refresh it.
        this.attrValues = attrValues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_attr_value_item, parent, false);

        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHoler myViewHoler = (MyViewHoler) holder;
        myViewHoler.tvValues.setText(attrValues[position]);
        myViewHoler.tvValues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must be registered before the first tap.
                // The position is the one captured when the row was bound.
                onItemClickListener.onItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows no rows.
        return attrValues != null ? attrValues.length : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(View view, int position);
    }

    class MyViewHoler extends RecyclerView.ViewHolder {
        private TextView tvValues;

        public MyViewHoler(View itemView) {
            super(itemView);
            tvValues = (TextView) itemView.findViewById(R.id.tv_attr_value_item);
        }
    }
}
