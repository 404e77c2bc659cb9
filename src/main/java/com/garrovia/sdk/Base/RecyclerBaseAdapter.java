/*
 * Adapter over a list of RecyclerBaseObject rows: each row's item type becomes its view type, and
 * binding is left to bindOnViewHolder with the position. setData swaps in a new list and refreshes
 * every row.
 */
package com.garrovia.sdk.Base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecyclerBaseObject> data = new ArrayList<>();

    public abstract void bindOnViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public List<RecyclerBaseObject> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list need their
     * own notify call; a null list makes getItemCount throw.
     */
    public void setData(ArrayList<RecyclerBaseObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindOnViewHolder(viewHolder, position);
    }
}
