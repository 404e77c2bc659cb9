/*
 * Holds the views of one selectable item row, looked up once in the constructor: picture, style
 * text, checkbox, title, price and the row container. It forwards user actions, together with the
 * holder's position, to a single OnFreeComViewClickListener. Taps on the container and on the
 * style text go through onClick and are told apart by view id. Checkbox changes go through a
 * separate change listener. Each forward is skipped while no listener is set, and the getters and
 * setters expose the views for the adapter to bind.
 */
package com.garrovia.customer.Fragment.FreeCombinationFragment.ViewHolder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

@SuppressLint("ValidFragment")
public class FreeCombinationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView iv_adapter_list_pic;
    private TextView fc_detail_style;
    private CheckBox fc_detail_ckb;
    private TextView fc_detail_title;
    private TextView fc_detail_price;

    private RelativeLayout fc_detail_rl;

    /**
     * Null until the adapter sets it; every forwarding path checks it, so events that arrive
     * before it is set are dropped.
     */
    private OnFreeComViewClickListener onFreeComViewClickListener;

    public FreeCombinationViewHolder(View itemView) {
        super(itemView);
        iv_adapter_list_pic= (ImageView) itemView.findViewById(R.id.fc_detail_pic);
        fc_detail_style= (TextView) itemView.findViewById(R.id.fc_detail_style);
        fc_detail_style.setOnClickListener(this);

        fc_detail_ckb= (CheckBox) itemView.findViewById(R.id.fc_detail_ckb);
        fc_detail_title= (TextView) itemView.findViewById(R.id.fc_detail_title);
        fc_detail_price= (TextView) itemView.findViewById(R.id.fc_detail_price);

        // Fires on every checked-state change, including setChecked calls made during binding. The
        // new isChecked value is not passed on, so the receiver must read the checkbox state
        // itself.
        fc_detail_ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (onFreeComViewClickListener!=null){
                   // The position sent is the holder's position at the moment of the change,
                   // letting the receiver map the event back to its data item.
                   onFreeComViewClickListener.onCheckBoxViewClickListener(buttonView,getPosition());
               }
            }
        });

        fc_detail_rl= (RelativeLayout) itemView.findViewById(R.id.fc_detail_rl);
        fc_detail_rl.setOnClickListener(this);
    }

    public OnFreeComViewClickListener getOnFreeComViewClickListener() {
        return onFreeComViewClickListener;
    }

    public void setOnFreeComViewClickListener(OnFreeComViewClickListener onFreeComViewClickListener) {
        this.onFreeComViewClickListener = onFreeComViewClickListener;
    }

    public TextView getFc_detail_style() {
        return fc_detail_style;
    }

    public void setFc_detail_style(TextView fc_detail_style) {
        this.fc_detail_style = fc_detail_style;
    }


    public ImageView getIv_adapter_list_pic() {
        return iv_adapter_list_pic;
    }

    public void setIv_adapter_list_pic(ImageView iv_adapter_list_pic) {
        this.iv_adapter_list_pic = iv_adapter_list_pic;
    }

    public CheckBox getFc_detail_ckb() {
        return fc_detail_ckb;
    }

    public void setFc_detail_ckb(CheckBox fc_detail_ckb) {
        this.fc_detail_ckb = fc_detail_ckb;
    }

    public TextView getFc_detail_title() {
        return fc_detail_title;
    }

    public void setFc_detail_title(TextView fc_detail_title) {
        this.fc_detail_title = fc_detail_title;
    }

    public TextView getFc_detail_price() {
        return fc_detail_price;
    }

    public void setFc_detail_price(TextView fc_detail_price) {
        this.fc_detail_price = fc_detail_price;
    }

    public RelativeLayout getFc_detail_rl() {
        return fc_detail_rl;
    }

    public void setFc_detail_rl(RelativeLayout fc_detail_rl) {
        this.fc_detail_rl = fc_detail_rl;
    }

    /**
     * Only the container and the style text register this handler in the constructor. The
     * container maps to onItemClickListener and the style text to onFreeComViewClickListener; any
     * other id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fc_detail_rl:
                if (onFreeComViewClickListener!=null){
                    onFreeComViewClickListener.onItemClickListener(v,getPosition());
                }
                break;
            case R.id.fc_detail_style:
                if (onFreeComViewClickListener!=null){
                    onFreeComViewClickListener.onFreeComViewClickListener(v,getPosition());
                }
                break;
        }
    }
    /**
     * Declares one callback per interactive view, so an implementer must supply all three even if
     * it uses only one.
     */
    public interface OnFreeComViewClickListener{
        void onFreeComViewClickListener(View v,int position);
        void onCheckBoxViewClickListener(View v,int position);
        void onItemClickListener(View v,int position);
    }
}
