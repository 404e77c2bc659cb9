/*
 * Holds the views of one store entry: an image, a name, a description, a view with id sep and the
 * entry's enclosing LinearLayout. The constructor finds each one by id a single time, and the
 * getters and setters expose them so the binding code can fill or adjust them without further
 * lookups.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class RecommentStoreItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView iv_store_icon;
    private TextView tv_store_name;
    private TextView tv_store_desc;

    private View sep;
    private LinearLayout linear_Recomment_store;

    public ImageView getIv_store_icon() {
        return iv_store_icon;
    }

    public void setIv_store_icon(ImageView iv_store_icon) {
        this.iv_store_icon = iv_store_icon;
    }

    public TextView getTv_store_name() {
        return tv_store_name;
    }

    public void setTv_store_name(TextView tv_store_name) {
        this.tv_store_name = tv_store_name;
    }

    public TextView getTv_store_desc() {
        return tv_store_desc;
    }

    public void setTv_store_desc(TextView tv_store_desc) {
        this.tv_store_desc = tv_store_desc;
    }

    public View getSep() {
        return sep;
    }

    public void setSep(View sep) {
        this.sep = sep;
    }

    public LinearLayout getLinear_Recomment_store() {
        return linear_Recomment_store;
    }

    public void setLinear_Recomment_store(LinearLayout linear_Recomment_store) {
        this.linear_Recomment_store = linear_Recomment_store;
    }

    public RecommentStoreItemViewHolder(View itemView) {
        super(itemView);

        iv_store_icon = (ImageView) itemView.findViewById(R.id.iv_store_img);
        tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
        tv_store_desc = (TextView) itemView.findViewById(R.id.tv_store_desc);
        sep = itemView.findViewById(R.id.sep);

        // The id used here is the lowercase linear_recomment_store, while the field keeps its
        // mixed-case name. If the layout lacks that id, findViewById gives null.
        linear_Recomment_store=(LinearLayout)itemView.findViewById(R.id.linear_recomment_store);

    }


}
