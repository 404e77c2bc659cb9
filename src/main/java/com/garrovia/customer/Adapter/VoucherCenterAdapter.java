/*
 * Lists coupons in the voucher centre, either platform coupons (type 1) or store coupons. Each row
 * shows a name, the coupon type, the denomination, the claimed percentage and a claim button. The
 * button's label and enabled state follow the remaining stock and the user's own claims.
 * setCoupons both stores the array and refreshes the list. A tap on an available claim button
 * passes the coupon uuid to the OnReceiveCouponClickListener, if one is set.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.ArithUtil;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponModel;

public class VoucherCenterAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Set once in the constructor. The value 1 titles every row as a platform coupon; any other
     * value shows the coupon's store name.
     */
    private int currentType;
    private StoreCouponModel[] coupons;

    private OnReceiveCouponClickListener onReceiveCouponClickListener;

    public void setCoupons(StoreCouponModel[] coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public VoucherCenterAdapter(Context mContext, int type) {
        this.mContext = mContext;
        currentType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voucher_center, parent, false);

        return new VoucherCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoucherCenterViewHolder centerViewHolder = (VoucherCenterViewHolder) holder;
        // With no coupons getItemCount is 0, so this guard only keeps a bind from indexing a null
        // array.
        if (coupons != null) {
            final StoreCouponModel model = coupons[position];
            // type 1 lists platform coupons
            if (currentType == 1) {
                centerViewHolder.getTvName().setText("平台优惠券");
            } else {
                centerViewHolder.getTvName().setText(model.getStoreName());
            }
            centerViewHolder.getTvDesc().setText(model.getCouponTypeName());
            centerViewHolder.getTvPrice().setText(model.getDenomination());

            // The claimed share is computed only while canIssuedNum < issuedNum, as 100 ×
            // (issuedNum − canIssuedNum) ÷ issuedNum, with 2 passed as the division's last
            // argument. For example, 200 issued with 50 left gives 75.0%. Otherwise 0.0% is shown.
            Double sale = 0d;
            if (model.getCanIssuedNum() < model.getIssuedNum()) {
                sale = ArithUtil.mul(100, ArithUtil.div(ArithUtil.sub(Double.parseDouble(String.valueOf(model.getIssuedNum())), Double.parseDouble(String.valueOf(model.getCanIssuedNum()))), Double.parseDouble(String.valueOf(model.getIssuedNum())), 2));
                centerViewHolder.getTvSale().setText("已抢  " + sale + "%");
            } else {
                centerViewHolder.getTvSale().setText("已抢  " + sale + "%");
            }

            // Button states are checked in order. No stock left gives a disabled sold-out label,
            // and no claims by the user give an enabled claim-now label. Claims at or over
            // limitNum disable the button; otherwise the claimed count is shown and the button
            // stays enabled. For example, with limitNum 3, receiveNum 1 shows 1 claimed and
            // receiveNum 3 disables the button.
            if (model.getCanIssuedNum() == 0) {//已抢完
                centerViewHolder.getTvReceive().setText("已领完");
                centerViewHolder.getTvReceive().setEnabled(false);
            } else {
                if (model.getReceiveNum() <= 0) {//立即领取
                    centerViewHolder.getTvReceive().setText("立即领取");
                    centerViewHolder.getTvReceive().setEnabled(true);
                } else {
                    if (model.getReceiveNum() >= model.getLimitNum()) {//已领完
                        centerViewHolder.getTvReceive().setText("已领完");
                        centerViewHolder.getTvReceive().setEnabled(false);
                    } else {//已领
                        centerViewHolder.getTvReceive().setText("已领" + String.valueOf(model.getReceiveNum()) + "张");
                        centerViewHolder.getTvReceive().setEnabled(true);
                    }
                }
                // The listener is attached only while stock remains, and it reports the coupon
                // uuid rather than the row position.
                centerViewHolder.getTvReceive().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onReceiveCouponClickListener != null) {
                            onReceiveCouponClickListener.onReceiveCouponClickListener(model.getUuid());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null coupons give no rows.
        return coupons != null ? coupons.length : 0;
    }

    public void setOnReceiveCouponClickListener(OnReceiveCouponClickListener onReceiveCouponClickListener) {
        this.onReceiveCouponClickListener = onReceiveCouponClickListener;
    }

    public interface OnReceiveCouponClickListener {
        void onReceiveCouponClickListener(String uuid);
    }
}
