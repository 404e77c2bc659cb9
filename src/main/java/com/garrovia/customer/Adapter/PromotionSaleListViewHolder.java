/*
 * Holds the views of one flash-sale product row. They are looked up once from the inflated item
 * layout so that binding needn't search the view tree again, and the getters hand them to the
 * adapter.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class PromotionSaleListViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivSale;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvSale;
    private RelativeLayout sale_list_rel;

    public RelativeLayout getSale_list_rel() {
        return sale_list_rel;
    }

    public PromotionSaleListViewHolder(View itemView) {
        super(itemView);
        ivSale = (ImageView) itemView.findViewById(R.id.iv_promotion_sale_list);
        tvName = (TextView) itemView.findViewById(R.id.tv_promotion_sale_list_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_promotion_sale_list_price);
        tvSale = (TextView) itemView.findViewById(R.id.tv_promotion_sale_list_sale);
        // This is the tappable container that PromotionSaleListAdapter attaches the row's click
        // handler to. Any id missing from the layout leaves its field null.
        sale_list_rel = (RelativeLayout) itemView.findViewById(R.id.promotion_sale_list_rel);
    }

    public ImageView getIvSale() {
        return ivSale;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvSale() {
        return tvSale;
    }
}
