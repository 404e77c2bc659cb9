/*
 * Hosts a nested RecyclerView that shows recommended stores in a single horizontal row, and relays
 * store taps outward. The constructor builds a horizontal LinearLayoutManager and a
 * HomeRecommentStoreAdapter, attaches both to the inner list and gives the adapter an anonymous
 * listener. When the adapter reports a tapped StoreWindow, that listener forwards it to the
 * RecommentStoreClickListener set on this holder, if any. updateData passes a new StoreWindow
 * array to the same adapter.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.Adapter.HomeRecommentStoreAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.StoreWindow;

public class RecommentStoreViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private HomeRecommentStoreAdapter homeRecommentStoreAdapter;

    public RecommentStoreViewHolder(View itemView, Context mcontext) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.cycler_view_store);
        linearLayoutManager = new LinearLayoutManager(mcontext);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        homeRecommentStoreAdapter  = new HomeRecommentStoreAdapter(mcontext);
        recyclerView.setAdapter(homeRecommentStoreAdapter);

        homeRecommentStoreAdapter.setStoreClickListener(new HomeRecommentStoreAdapter.OnRecommentStoreClickListener() {
            @Override
            public void OnStoreClickListener(View view, StoreWindow storeWindow) {
                // The field is read at tap time rather than at construction. A listener set after
                // the holder is built still receives taps, and setting it back to null silences
                // them.
                if(storeClickListener!=null){
                    storeClickListener.recommentStoreClickListener(view,storeWindow);
                }
            }
        });
    }


    public void updateData(StoreWindow[] storeWindows){
        homeRecommentStoreAdapter.updateData(storeWindows);
    }

    private RecommentStoreClickListener storeClickListener;

    public RecommentStoreClickListener getStoreClickListener() {
        return storeClickListener;
    }

    public void setStoreClickListener(RecommentStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    public interface RecommentStoreClickListener {
        void recommentStoreClickListener(View view, StoreWindow data);
    }

}
