/*
 * Binds a list of delivery records to a sticky-header list. Each record gets its own header row,
 * showing the company name and delivery code, and a body row that nests an ExpressAdapter over the
 * record's detail list. getView records in nullList, for each position, whether that record had no
 * details. getHeaderView reads that flag to show either the title block or the no-express block.
 * So the header for a position depends on getView having bound that position first.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrovia.customer.Model.OrderModel;
import com.garrovia.customer.R;
import com.garrovia.sdk.UIKit.component.stickylist.StickyListHeadersAdapter;
import com.garrovia.sdk.View.ChildListView;

import java.util.ArrayList;
import java.util.List;

public class StickyListAdapter extends ArrayAdapter<OrderModel.Delivery_info> implements StickyListHeadersAdapter {
    private Context mContext;
    /**
     * This is the same list handed to the superclass; getItem and both bind methods index it
     * directly.
     */
    private List<OrderModel.Delivery_info> list;
    private ExpressAdapter adapter;
    /**
     * Holds one flag per position, true when that record's detail list was null. getView grows it
     * on demand, and getHeaderView reads it.
     */
    private ArrayList<Boolean> nullList=new ArrayList<>();
    public StickyListAdapter(Context context, int textViewResourceId, List<OrderModel.Delivery_info> objects) {
        super(context, textViewResourceId, objects);
        list=objects;
        mContext=context;
        this.mContext = context;
    }

    @Override
    public OrderModel.Delivery_info getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_express,null);
        }
        // A new ExpressAdapter is built on every bind that has details, and cleared otherwise, so a
        // recycled row always shows the current delivery's details.
        ChildListView expressList= (ChildListView) view.findViewById(R.id.list);
        // Pads with false up to the position so that set(position) below stays in range. For
        // example, with size 2 and position 4, three entries are added.
        while (nullList.size() <= position) {
            nullList.add(false);
        }
        if (list.get(position).getDelivery_detail_list()!=null){
            adapter=new ExpressAdapter(mContext,list.get(position).getDelivery_detail_list());
            expressList.setAdapter(adapter);
            nullList.set(position,false);
        }else {
            expressList.setAdapter(null);
            nullList.set(position,true);
        }
        return view;
    }

    private class ViewHolder {
        public TextView comNameView,orderNumView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_express_head, null);
            holder.comNameView = (TextView) convertView.findViewById(R.id.express_name);
            holder.orderNumView= (TextView) convertView.findViewById(R.id.express_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null fields are skipped rather than written, so a recycled header keeps the text it
        // showed for its earlier record.
        if(list.get(position).getDelivery_code()!=null) {
            holder.orderNumView.setText(list.get(position).getDelivery_code());
        }
        if (list.get(position).getDelivery_company()!=null){
            holder.comNameView.setText(list.get(position).getDelivery_company());
        }
        if (nullList.get(position)){
            convertView.findViewById(R.id.header_title).setVisibility(View.GONE);
            convertView.findViewById(R.id.header_no_express).setVisibility(View.VISIBLE);
        }else {
            convertView.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.header_no_express).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returning the position gives every row a distinct header id, so each delivery gets its own
     * header instead of rows sharing one.
     */
    @Override
    public long getHeaderId(int position) {
        return position;
    }
}
