/*
 * Shows claimable store coupons. Each row has the type name with an owner label, the denomination,
 * the validity period and a claim button. Coupons come in through setCoupons as an array that
 * getItemCount and onBindViewHolder read. A tap on the claim button passes its row position to the
 * OnReceiveCouponListener, if one is set. Neither setter notifies the adapter, so the host
 * refreshes the list itself.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponModel;
import com.garrovia.sdk.Utils.AndroidUtil;

public class StoreCouponAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    private StoreCouponModel[] coupons;
    private OnReceiveCouponListener receiveCouponListener;

    /**
     * Receives the tapped claim view and the row position, which the host can map back to an entry
     * of getCoupons().
     */
    public interface OnReceiveCouponListener{
        void onReceiveCouponListener(View view,int position);
    }

    public StoreCouponAdapter(Context context){
        mcontext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view= LayoutInflater.from(mcontext).inflate(R.layout.item_coupon_list_to_get,parent,false);
        CouponGetViewHolder holder=new CouponGetViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CouponGetViewHolder couponGetViewHolder= (CouponGetViewHolder) holder;
        StoreCouponModel coupon=coupons[position];

        // Owner type "1" appends a merchant label and "2" a platform label; any other value,
        // including null, shows the type name alone.
        if("1".equals(coupon.getOwnerType())){
            couponGetViewHolder.descTv.setText(coupon.getCouponTypeName()+ "(商户)");
        }else if("2".equals(coupon.getOwnerType())){
            couponGetViewHolder.descTv.setText(coupon.getCouponTypeName()+"(平台)");
        }else{
            couponGetViewHolder.descTv.setText(coupon.getCouponTypeName());
        }
        couponGetViewHolder.priceTv.setText("¥"+coupon.getDenomination());
        // The limit tag is hidden on every bind.
        couponGetViewHolder.limit_tag.setVisibility(View.GONE);
        // Each formatted time has its hyphens turned into dots before the two are joined with a
        // hyphen. That leaves the joining hyphen as the only one separating start from end.
        couponGetViewHolder.limitTv.setText(AndroidUtil.formatDateTime(coupon.getStartTime()).replace("-",".")
                +"-"+ AndroidUtil.formatDateTime(coupon.getEndTime()).replace("-","."));

        couponGetViewHolder.getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the claim button do nothing.
                if (receiveCouponListener!=null){
                    receiveCouponListener.onReceiveCouponListener(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives no rows.
        return coupons==null?0:coupons.length;
    }

    public class CouponGetViewHolder extends RecyclerView.ViewHolder{
        private TextView descTv;
        private TextView priceTv;
        private TextView limitTv;
        private TextView getTv;
        private LinearLayout statusLinear;
        private TextView limit_tag;

        public CouponGetViewHolder(View itemView) {
            super(itemView);
            limit_tag = (TextView) itemView.findViewById(R.id.limit_tag);
            statusLinear = (LinearLayout) itemView.findViewById(R.id.linear_status);
            descTv=(TextView)itemView.findViewById(R.id.coupon_desc);
            priceTv=(TextView)itemView.findViewById(R.id.coupon_price);
            limitTv=(TextView)itemView.findViewById(R.id.coupon_limit);
            getTv=(TextView)itemView.findViewById(R.id.get);
        }
    }

    public OnReceiveCouponListener getReceiveCouponListener() {
        return receiveCouponListener;
    }

    public void setReceiveCouponListener(OnReceiveCouponListener receiveCouponListener) {
        this.receiveCouponListener = receiveCouponListener;
    }

    public StoreCouponModel[] getCoupons() {
        return coupons;
    }

    public void setCoupons(StoreCouponModel[] coupons) {
        this.coupons = coupons;
    }
}
