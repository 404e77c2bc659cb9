/*
 * Fills a list of first-level category names and highlights one selected row with a white
 * background and the accent text colour. All other rows use the default category colours.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * 一级分类标题列表的适配器，选中项高亮显示
 */
public class CateTitleAdapter extends BaseAdapter {

    private Context mContext;
    private String[] categoriesName;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public CateTitleAdapter(Context context, String[] categoriesName) {
        this.mContext = context;
        this.categoriesName = categoriesName;
    }


    @Override
    public int getCount() {
        // categoriesName must not be null; it is read here without a check.
        return categoriesName.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_title , null);
            viewHolder = new ViewHolder();
            viewHolder.cate_title = (TextView)convertView.findViewById(R.id.cate_title);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.cate_title.setText(categoriesName[position]);
        // Both branches set the colours explicitly, so a recycled view that was highlighted is
        // reset when it is reused for another row.
        if(position == selectedItem){
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.cate_title.setTextColor(mContext.getResources().getColor(R.color.pub_color));
        }else{
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.cate_item_bg));
            viewHolder.cate_title.setTextColor(mContext.getResources().getColor(R.color.pub_item_title_color));
        }
        return convertView;
    }

    /**
     * Only records the index; rows already drawn keep their old colours until getView runs for
     * them again.
     */
    public void setSelectedItem(int selectedItem){
        this.selectedItem = selectedItem;
    }




    public class ViewHolder {
        TextView cate_title;
    }
}
