/*
 * Keeps a reference to the row's ScrollViewTextView, found by id auto_textview. The binding code
 * can then set its content through getAutoTextView without searching the view tree again.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.Custome.view.ScrollViewTextView;
import com.garrovia.customer.R;

public class HotNoticeViewHolder extends RecyclerView.ViewHolder {

    private ScrollViewTextView autoTextView;

    public ScrollViewTextView getAutoTextView() {
        return autoTextView;
    }

    public void setAutoTextView(ScrollViewTextView autoTextView) {
        this.autoTextView = autoTextView;
    }

    public HotNoticeViewHolder(View itemView) {
        super(itemView);
        autoTextView = (ScrollViewTextView) itemView.findViewById(R.id.auto_textview);
    }

}
