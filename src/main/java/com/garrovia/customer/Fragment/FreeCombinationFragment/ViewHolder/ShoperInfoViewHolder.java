/*
 * Holds the views of a shop-info row, looked up once in the constructor: icon, title, price and
 * style text. Getters and setters expose them to the adapter that binds the row. The style text is
 * the only view given a click handler; its taps reach onClick, which passes the view and the
 * holder's position to an optional OnShopInfoClickListener.
 */
package com.garrovia.customer.Fragment.FreeCombinationFragment.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ShoperInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView item_fc_shop_icon;
    private TextView item_fc_shop_title;
    private TextView item_fc_shop_price;
    private TextView item_fc_shop_style;

    /**
     * Optional; while it is null, taps on the style text are ignored.
     */
    private OnShopInfoClickListener onShopInfoClickListener;

    public ShoperInfoViewHolder(View itemView) {
        super(itemView);
        item_fc_shop_icon= (ImageView) itemView.findViewById(R.id.item_fc_shop_icon);
        item_fc_shop_title= (TextView) itemView.findViewById(R.id.item_fc_shop_title);
        item_fc_shop_price= (TextView) itemView.findViewById(R.id.item_fc_shop_price);
        item_fc_shop_style= (TextView) itemView.findViewById(R.id.item_fc_shop_style);
        // The only view registered as a click target here; the icon, title and price receive no
        // click handling from this holder.
        item_fc_shop_style.setOnClickListener(this);
    }

    public ImageView getItem_fc_shop_icon() {
        return item_fc_shop_icon;
    }

    public void setItem_fc_shop_icon(ImageView item_fc_shop_icon) {
        this.item_fc_shop_icon = item_fc_shop_icon;
    }

    public TextView getItem_fc_shop_title() {
        return item_fc_shop_title;
    }

    public void setItem_fc_shop_title(TextView item_fc_shop_title) {
        this.item_fc_shop_title = item_fc_shop_title;
    }

    public TextView getItem_fc_shop_price() {
        return item_fc_shop_price;
    }

    public void setItem_fc_shop_price(TextView item_fc_shop_price) {
        this.item_fc_shop_price = item_fc_shop_price;
    }

    public TextView getItem_fc_shop_style() {
        return item_fc_shop_style;
    }

    public void setItem_fc_shop_style(TextView item_fc_shop_style) {
        this.item_fc_shop_style = item_fc_shop_style;
    }

    public OnShopInfoClickListener getOnShopInfoClickListener() {
        return onShopInfoClickListener;
    }

    public void setOnShopInfoClickListener(OnShopInfoClickListener onShopInfoClickListener) {
        this.onShopInfoClickListener = onShopInfoClickListener;
    }

    /**
     * The switch has one case, so a click from any view other than the style text that is given
     * this handler does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_fc_shop_style:
                if (onShopInfoClickListener!=null){
                    onShopInfoClickListener.onShopInfoClickListener(v,getPosition());
                }
                break;
        }
    }

    /**
     * A single callback that receives the tapped view and the holder's position at the time of the
     * click.
     */
    public interface OnShopInfoClickListener{
        void onShopInfoClickListener(View v, int position);
    }
}
