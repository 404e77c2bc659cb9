/*
 * Holds a title row made of a TextView with id title and a LinearLayout with id component_title,
 * both found once in the constructor. The getters and setters let the binding code set the text or
 * change the container without new lookups.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class RecommentTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_title;
    private LinearLayout component_title;

    public RecommentTitleViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.title);

        component_title=(LinearLayout)itemView.findViewById(R.id.component_title);

    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public LinearLayout getComponent_title() {
        return component_title;
    }

    public void setComponent_title(LinearLayout component_title) {
        this.component_title = component_title;
    }
}
