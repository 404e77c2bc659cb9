/*
 * A RecyclerView adapter that shows cart product rows with image, name, quantity and a per-unit
 * price. The data comes later through setList, which replaces the list and redraws every row;
 * until then the adapter reports zero items.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.MoneyUtils;

import java.util.List;

public class UnshowAdapter extends RecyclerView.Adapter<UnshowAdapter.VH> {
    private List<CartManagerModel> list;
    private Context context;
    public void setList(List<CartManagerModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public UnshowAdapter(Context context){
        this.context=context;
    }
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Image loading is handed to the MKImage singleton, with the row's ImageView as the
        // target.
        MKImage.getInstance().getImage(list.get(position).getProductImg(), holder.product_pic);
        holder.tv_intro.setText(list.get(position).getProductName());
        holder.tv_buy_num.setText("x "+list.get(position).getBuyNum());
        // buyNum is held as a string; parseInt throws NumberFormatException if it is not a whole
        // number.
        int number=Integer.parseInt(list.get(position).getBuyNum());
        // nowPrice goes through yuanToFen, is divided by the buy count so the row shows a per-unit
        // amount, then goes back through fenToYuan; for example, a nowPrice covering 3 items is
        // divided by 3.
        holder.tv_price.setText("￥"+ MoneyUtils.fenToYuan(MoneyUtils.yuanToFen(list.get(position).getNowPrice())/number));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_unshow, parent, false);
        return new VH(v);
    }

    /**
     * Looks up the four row views once per inflated item_unshow layout, so binding does not search
     * the view tree again.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public ImageView product_pic;
        public TextView tv_intro;
        public TextView tv_price;
        public TextView tv_buy_num;

        public VH(View v) {
            super(v);
            product_pic = (ImageView)v.findViewById(R.id.iv_adapter_list_pic);
            tv_intro = (TextView)v.findViewById(R.id.tv_intro);
            tv_price = (TextView)v.findViewById(R.id.tv_price);
            tv_buy_num = (TextView)v.findViewById(R.id.tv_buy_num);
        }
    }
}
