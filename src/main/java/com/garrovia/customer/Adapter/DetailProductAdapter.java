/*
 * Fills a RecyclerView with ten placeholder product rows whose images come from two fixed image
 * addresses, alternating by position. Only the image view is set; the holder looks up the name and
 * price views, but they keep whatever the layout defines.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Network.MKImage;

public class DetailProductAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Overwritten by each create and bind call, so it holds the last holder used.
     */
    private DetailProductViewHolder productViewHolder;

    public DetailProductAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_detail_product, viewGroup, false);
        productViewHolder = new DetailProductViewHolder(view);
        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        productViewHolder = (DetailProductViewHolder) viewHolder;

        // Even positions get the first image and odd positions the second, so rows 0, 2, 4, 6 and
        // 8 share one picture and rows 1, 3, 5, 7 and 9 share the other.
        if(position%2 == 0){
            MKImage.getInstance().getImage("https://img.alicdn.com/bao/uploaded/i4/TB1nuJwLXXXXXcxXpXXXXXXXXXX_!!0-item_pic.jpg_500x500q70.jpg",productViewHolder.getItem_image());
        }else{
            MKImage.getInstance().getImage("https://img.alicdn.com/bao/uploaded/i8/TB1R9dMLXXXXXbEaXXXYXGcGpXX_M2.SS2?abbucket=_AB-M972_B1&acm=03683.1003.1.670563&aldid=WgfBr2bS&abtest=_AB-LR972-PR972&scm=1003.1.03683.ITEM_536241070679_670563&pos=41_500x500q70.jpg",productViewHolder.getItem_image());
        }
    }

    @Override
    public int getItemCount() {
        // Always ten rows, whatever data exists.
        return 10;
    }

    /**
     * Finds the image, name and price views once per created holder, so binding needs no lookups.
     */
    public class DetailProductViewHolder extends RecyclerView.ViewHolder {
        ImageView item_image;
        TextView item_name, item_price;

        public DetailProductViewHolder(View itemView) {
            super(itemView);
            this.item_image = (ImageView) itemView.findViewById(R.id.item_image);
            this.item_name = (TextView) itemView.findViewById(R.id.item_name);
            this.item_price = (TextView) itemView.findViewById(R.id.item_price);
        }

        public ImageView getItem_image() {
            return item_image;
        }

        public void setItem_image(ImageView item_image) {
            this.item_image = item_image;
        }

        public TextView getItem_name() {
            return item_name;
        }

        public void setItem_name(TextView item_name) {
            this.item_name = item_name;
        }

        public TextView getItem_price() {
            return item_price;
        }

        public void setItem_price(TextView item_price) {
            this.item_price = item_price;
        }
    }
}
