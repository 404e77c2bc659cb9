/*
 * Holds the image and three text views of one product row. They are looked up by id once, when the
 * holder is built, so an adapter can fill them through the getters without calling findViewById on
 * each bind.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class JFShopGroomListViewHolder extends RecyclerView.ViewHolder{
    private ImageView imageView;
    /**
     * Each lookup needs its id in the inflated row; a missing id leaves that field null.
     */
    private TextView tvName,tvNum,tvPrice;

    public JFShopGroomListViewHolder(View itemView) {
        super(itemView);

        imageView = (ImageView)itemView.findViewById(R.id.iv_jf_shop_groom_list);
        tvName = (TextView) itemView.findViewById(R.id.tv_jf_shop_groom_list_name);
        tvNum = (TextView) itemView.findViewById(R.id.tv_jf_shop_groom_list_num);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_jf_shop_groom_list_price);

    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvNum() {
        return tvNum;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
