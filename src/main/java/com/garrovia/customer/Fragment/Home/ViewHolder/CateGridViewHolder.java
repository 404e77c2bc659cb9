/*
 * Hosts a nested RecyclerView that lays out category navigation entries in a vertical grid of four
 * columns, and relays taps on those entries outward. The constructor builds the grid layout
 * manager and a HomeCateAdapter, attaches both to the inner list and registers the holder as the
 * adapter's click listener. updateNav passes a new HomeDataNavigation array to that adapter. A tap
 * that the adapter reports reaches OnCateClickListener, which hands the view and entry to the
 * OnRecyclerViewItemClickListener if one is set.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.Adapter.HomeCateAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataNavigation;

public class CateGridViewHolder extends RecyclerView.ViewHolder implements HomeCateAdapter.CateOnClickListener{

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private HomeCateAdapter homeCateAdapter;

    /**
     * This relies on the adapter that the constructor creates; how the array is stored and redrawn
     * is left to HomeCateAdapter.
     */
    public void updateNav(HomeDataNavigation[] navArray){
        homeCateAdapter.updateData(navArray);
    }

    public CateGridViewHolder(View itemView, Context mcontext) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.cycler_view_cate_grid);
        // The grid has four items per row, so ten entries fill rows of 4, 4 and 2.
        gridLayoutManager = new GridLayoutManager(mcontext, 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);

        homeCateAdapter  = new HomeCateAdapter(mcontext);
        recyclerView.setAdapter(homeCateAdapter);
        homeCateAdapter.setCateOnClickListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * These setters only replace the stored reference. The inner list keeps the layout manager and
     * adapter that the constructor attached.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    public void setGridLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    public HomeCateAdapter getHomeCateAdapter() {
        return homeCateAdapter;
    }

    public void setHomeCateAdapter(HomeCateAdapter homeCateAdapter) {
        this.homeCateAdapter = homeCateAdapter;
    }

    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * 定义接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onRecyclerViewItemClickListener(View view, HomeDataNavigation navigation);
    }

    public OnRecyclerViewItemClickListener getRecyclerViewItemClickListener() {
        return recyclerViewItemClickListener;
    }

    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public void OnCateClickListener(View view, HomeDataNavigation navigation) {
        // If no listener is set, taps on grid cells are dropped.
        if (recyclerViewItemClickListener != null) {
            recyclerViewItemClickListener.onRecyclerViewItemClickListener(view, navigation);
        }
    }
}
