/*
 * Shows one of three coupon lists in a RecyclerView: unused, used or expired, chosen by
 * mcouponCase. The owner fills the lists through their setters and picks one with setMcouponCase.
 * getItemCount and onBindViewHolder both read the chosen list, so the case and the lists have to
 * be set before rows are requested. Each row shows the amount, the validity range and the type
 * name with an owner tag, and a tap reports the position and case to OnItemCouponClickListener.
 */
package com.garrovia.customer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.Coupon.CouponViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.User.Model.CouponModel;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Values for mcouponCase; COUPON_invalid selects the expired list.
     */
    public static final int COUPON_UNUSED = 0;
    public static final int COUPON_USED = 1;
    public static final int COUPON_invalid = 2;
    //优惠券
    private List<CouponModel> munusedCouponModels = new ArrayList<CouponModel>();
    private List<CouponModel> musedCouponModels = new ArrayList<CouponModel>();
    private List<CouponModel> mexpiredCouponModels = new ArrayList<CouponModel>();
    private Context mcontext;
    private CouponViewHolder couponViewHolder;
    /**
     * Read on every count, bind and tap, so changing it switches which list is shown once the
     * RecyclerView refreshes.
     */
    private int mcouponCase = 0;//0->未使用 1->已使用 2->已过期

    private OnItemCouponClickListener onItemClickListener;

    public CouponAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_coupon_list, parent, false);
        couponViewHolder = new CouponViewHolder(view);
        return couponViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        couponViewHolder = (CouponViewHolder) holder;

        CouponModel couponModel = null;
        // Only case 0 gets the valid background; case 1 and every other value get the invalid one.
        // Any value other than 0 or 1 reads the expired list.
        if (mcouponCase == COUPON_UNUSED) {
            couponViewHolder.getStatusLinear().setBackground(mcontext.getResources().getDrawable(R.mipmap.item_coupon_valid));
            couponModel = munusedCouponModels.get(position);
        } else if (mcouponCase == COUPON_USED) {
            couponViewHolder.getStatusLinear().setBackground(mcontext.getResources().getDrawable(R.mipmap.item_coupon_invalid));
            couponModel = musedCouponModels.get(position);
        } else {
            couponViewHolder.getStatusLinear().setBackground(mcontext.getResources().getDrawable(R.mipmap.item_coupon_invalid));
            couponModel = mexpiredCouponModels.get(position);
        }

        if (couponModel != null) {

            couponViewHolder.getPriceTv().setText("￥" + couponModel.getMoney());
            // Turns dashes in the dates into dots and splits the range over three lines; e.g.
            // begin "X-Y" and end "Z-W" show as "X.Y", "-" and "Z.W".
            couponViewHolder.getLimitTv().setText(couponModel.getBeginTime().replace("-", ".") + "\n-\n" + couponModel.getEndTime().replace("-", "."));
            // ownerType "1" adds the merchant tag and "2" the platform tag. Any other value,
            // including null, shows the bare type name, because equals is called on the literal.
            if ("1".equals(couponModel.getOwnerType())) {
                couponViewHolder.getDescTv().setText(couponModel.getCouponTypeName() + "(商户)");
            } else if ("2".equals(couponModel.getOwnerType())) {
                couponViewHolder.getDescTv().setText(couponModel.getCouponTypeName() + "(平台)");
            } else {
                couponViewHolder.getDescTv().setText(couponModel.getCouponTypeName());
            }
            couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // mcouponCase is read when the tap happens, not at bind time, so the
                        // callback gets the case current at that moment.
                        onItemClickListener.onItemClickListener(v, position, mcouponCase);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list for the chosen case, or a case outside 0..2, gives zero rows.
        if (mcouponCase == COUPON_UNUSED) {
            if (munusedCouponModels != null) {
                return munusedCouponModels.size();
            }
        } else if (mcouponCase == COUPON_USED) {
            if (musedCouponModels != null) {
                return musedCouponModels.size();
            }
        } else if (mcouponCase == COUPON_invalid) {
            if (mexpiredCouponModels != null) {
                return mexpiredCouponModels.size();
            }
        }
        return 0;
    }

    public List<CouponModel> getMexpiredCouponModels() {
        return mexpiredCouponModels;
    }

    public void setMexpiredCouponModels(List<CouponModel> mexpiredCouponModels) {
        this.mexpiredCouponModels = mexpiredCouponModels;
    }

    public List<CouponModel> getMusedCouponModels() {
        return musedCouponModels;
    }

    public void setMusedCouponModels(List<CouponModel> musedCouponModels) {
        this.musedCouponModels = musedCouponModels;
    }

    public List<CouponModel> getMunusedCouponModels() {
        return munusedCouponModels;
    }

    public void setMunusedCouponModels(List<CouponModel> munusedCouponModels) {
        // Like the other list setters, this replaces the reference without notifying the
        // RecyclerView.
        this.munusedCouponModels = munusedCouponModels;
    }

    public int getMcouponCase() {
        return mcouponCase;
    }

    public void setMcouponCase(int mcouponCase) {
        this.mcouponCase = mcouponCase;
    }

    //点击效果实现
    public OnItemCouponClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemCouponClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemCouponClickListener {
        public void onItemClickListener(View view, int position, int couponCase);
    }

}
