/*
 * Holds the views of one cell in a category grid: an icon, a title text and the LinearLayout
 * around them. Each is found by id once in the constructor and exposed through getters and
 * setters, so the binding code can fill and wire them without repeated lookups.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class CateGridItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView title;

    private LinearLayout relative_cate;

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public LinearLayout getRelative_cate() {
        return relative_cate;
    }

    public void setRelative_cate(LinearLayout relative_cate) {
        this.relative_cate = relative_cate;
    }

    public CateGridItemViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.img_cate_icon);
        title = (TextView) itemView.findViewById(R.id.tv_cate_title);

        // Kept alongside the icon and title so the whole cell area can be reached through
        // getRelative_cate.
        relative_cate=(LinearLayout) itemView.findViewById(R.id.relative_cate);
    }
}
