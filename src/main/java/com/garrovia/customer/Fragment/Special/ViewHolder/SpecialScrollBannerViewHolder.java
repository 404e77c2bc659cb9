/*
 * Holds the two views of a banner row: a TMMultiScreenView found under scroll_view and a
 * TMMultiScreenViewScroller under scroll_controller. Both are looked up once in the constructor
 * and returned by getters with no setters, so the pair stays fixed for the holder's life.
 */
package com.garrovia.customer.Fragment.Special.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenView;
import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenViewScroller;
import com.garrovia.customer.R;

public class SpecialScrollBannerViewHolder extends RecyclerView.ViewHolder {
    private TMMultiScreenView tmMultiScreenView;//多屏幕
    private TMMultiScreenViewScroller tmMultiScreenViewScroller;//多屏幕控制器


    public SpecialScrollBannerViewHolder(View itemView) {
        super(itemView);
        tmMultiScreenView= (TMMultiScreenView) itemView.findViewById(R.id.scroll_view);

        tmMultiScreenViewScroller= (TMMultiScreenViewScroller) itemView.findViewById(R.id.scroll_controller);
    }

    public TMMultiScreenView getTmMultiScreenView() {
        return tmMultiScreenView;
    }

    public TMMultiScreenViewScroller getTmMultiScreenViewScroller() {
        return tmMultiScreenViewScroller;
    }
}
