/*
 * Holds a banner row made of a TMMultiScreenView with id scroll_view and a
 * TMMultiScreenViewScroller with id scroll_controller, both looked up once in the constructor.
 * Only getters are offered, so both references stay fixed for the holder's life.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenView;
import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenViewScroller;
import com.garrovia.customer.R;

public class ScrollBannerViewHolder extends RecyclerView.ViewHolder {

    private TMMultiScreenView tmMultiScreenView;
    private TMMultiScreenViewScroller tmMultiScreenViewScroller;

    public ScrollBannerViewHolder(View itemView) {
        super(itemView);
        tmMultiScreenView = (TMMultiScreenView)itemView.findViewById(R.id.scroll_view);
        tmMultiScreenViewScroller = (TMMultiScreenViewScroller)itemView.findViewById(R.id.scroll_controller);
    }

    public TMMultiScreenView getTmMultiScreenView() {
        return tmMultiScreenView;
    }

    public TMMultiScreenViewScroller getTmMultiScreenViewScroller() {
        return tmMultiScreenViewScroller;
    }
}
