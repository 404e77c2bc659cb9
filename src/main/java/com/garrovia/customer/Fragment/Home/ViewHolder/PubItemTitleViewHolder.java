/*
 * Holds a section title row: a title text, a second text with id tv_cart_platform and the
 * LinearLayout with id tv_cart_platform_linear, all found once in the constructor. Only the title
 * has a setter; the other two references stay as found.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class PubItemTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_cart_platform;
     private TextView tv_title;

    public LinearLayout getTv_cart_platform_linear() {
        return tv_cart_platform_linear;
    }

    private LinearLayout tv_cart_platform_linear;

    public PubItemTitleViewHolder(View itemView) {
        super(itemView);
        tv_cart_platform = (TextView) itemView.findViewById(R.id.tv_cart_platform);
        tv_title=(TextView)itemView.findViewById(R.id.tv_title);
        tv_cart_platform_linear=(LinearLayout)itemView.findViewById(R.id.tv_cart_platform_linear);
    }

    public TextView getTv_cart_platform() {
        return tv_cart_platform;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }
}
