/*
 * Adapter for a list of favorite items backed by a List of ItemModel. getView inflates an
 * item_favorite_item row once and stores a FavoriteItemViewHolder holding its child views as the
 * view's tag, and recycled rows take that holder back from the tag.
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
import com.garrovia.sdk.DataCenter.Item.Model.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜爱商品列表
 */
public class FavoriteItemAdapter extends BaseAdapter {

    private Context mcontext;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which is
     * used directly rather than copied here.
     */
    private List<ItemModel> itemModelList = new ArrayList<>();

    public FavoriteItemAdapter(Context context, List<ItemModel> itemModels){
        this.mcontext = context;
        this.itemModelList = itemModels;
    }

    @Override
    public int getCount() {
        // Yields the list size, which is zero for an empty list; the list itself must be non-null.
        return itemModelList.size() > 0 ? itemModelList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed, so click handlers get only the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FavoriteItemViewHolder favoriteItemViewHolder;
        // Inflation and view lookup happen only for a new row; a recycled row reuses the holder
        // from its tag.
        if (view == null){
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_favorite_item, null);
            favoriteItemViewHolder = new FavoriteItemViewHolder();
            favoriteItemViewHolder.item_image = (ImageView) view.findViewById(R.id.img_favorite_item_img);
            favoriteItemViewHolder.item_title = (TextView) view.findViewById(R.id.tv_favorite_item_title);
            favoriteItemViewHolder.item_news = (TextView) view.findViewById(R.id.tv_favorite_item_news);
            favoriteItemViewHolder.item_price = (TextView) view.findViewById(R.id.tv_favorite_item_price);
            favoriteItemViewHolder.item_evaluate_num = (TextView) view.findViewById(R.id.tv_favorite_item_evaluate_num);
            favoriteItemViewHolder.item_add_car = (ImageView) view.findViewById(R.id.img_favorite_item_img);

            view.setTag(favoriteItemViewHolder);
        }else {
            favoriteItemViewHolder = (FavoriteItemViewHolder)view.getTag();
        }
        return view;
    }

    /**
     * Holds the row's child views so recycled rows avoid repeated lookups.
     */
    public class FavoriteItemViewHolder{
        ImageView item_image;
        TextView item_title;
        TextView item_news;
        TextView item_price;
        TextView item_evaluate_num;
        ImageView item_add_car;
    }
}
