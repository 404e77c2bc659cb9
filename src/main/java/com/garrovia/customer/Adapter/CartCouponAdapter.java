/*
 * Lists coupons through a BaseAdapter, showing each coupon's type name, denomination and shortened
 * validity range. Taps on a row's claim button go to an OnClickDoGetCoupon callback, together with
 * that row's progress bar, button and model. Rows are recycled through a GetCouponHolder stored as
 * the view tag. The same holder is also tagged on the button, so one shared listener can find the
 * row's data.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.CouponListModel;

public class CartCouponAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set only in the constructor and never replaced, so showing new coupons means creating a new
     * adapter.
     */
    CouponListModel[] listModels;

    public CartCouponAdapter(Context context, CouponListModel[] listModels){
        this.listModels = listModels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return listModels == null ? 0 : listModels.length;
    }

    @Override
    public CouponListModel getItem(int position) {
        return listModels == null ? null : listModels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetCouponHolder holder;
        if (convertView == null){
            // Inflated with no parent. The holder is stored as the tag so that recycled views skip
            // the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.get_coupon_list_item,null);
            holder = new GetCouponHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GetCouponHolder) convertView.getTag();
        }
        CouponListModel model = getItem(position);
        holder.get_coupon_desc.setText(model.getCouponTypeName());
        holder.get_coupon_price.setText(model.getDenomination());
        holder.get_coupon_time.setText(changeTimeStr(model.getStartTime())+"-"+changeTimeStr(model.getEndTime()));
        // Reassigned on every bind because a recycled holder still carries the previous row's
        // model, which the button click reads.
        holder.model = model;
        holder.do_get_coupon.setTag(holder);
        holder.do_get_coupon.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Keeps only the first ten characters and turns hyphens into dots, e.g. a 19-character
     * 'yyyy-MM-dd HH:mm:ss' value becomes 'yyyy.MM.dd'. Null, empty or shorter strings come back
     * unchanged.
     */
    private String changeTimeStr(String timeStr){
        if (!TextUtils.isEmpty(timeStr) && timeStr.length()>=10){
            timeStr = timeStr.substring(0,10);
            timeStr = timeStr.replace("-",".");
        }
        return timeStr;
    }


    class GetCouponHolder{
        TextView get_coupon_price ;
        TextView get_coupon_desc ;
        TextView get_coupon_time ;
        Button do_get_coupon;
        ProgressBar progressBar;
        CouponListModel model;

        public GetCouponHolder(View view){
            get_coupon_price = (TextView) view.findViewById(R.id.get_coupon_price);
            get_coupon_desc = (TextView) view.findViewById(R.id.get_coupon_desc);
            get_coupon_time = (TextView) view.findViewById(R.id.get_coupon_time);
            do_get_coupon = (Button) view.findViewById(R.id.do_get_coupon);
            progressBar = (ProgressBar) view.findViewById(R.id.get_coupon_progress);
        }
    }

    /**
     * Shared by every row's button. The holder comes from the button's tag, and taps are ignored
     * while no callback is set.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onClickDoGetCoupon != null){
                GetCouponHolder holder = (GetCouponHolder) v.getTag();
                CouponListModel model = holder.model;
                onClickDoGetCoupon.onClickDoGetCoupon(holder.progressBar,holder.do_get_coupon,model);
            }
        }
    };



    private OnClickDoGetCoupon onClickDoGetCoupon;

    public OnClickDoGetCoupon getOnClickDoGetCoupon() {
        return onClickDoGetCoupon;
    }

    public void setOnClickDoGetCoupon(OnClickDoGetCoupon onClickDoGetCoupon) {
        this.onClickDoGetCoupon = onClickDoGetCoupon;
    }

    public interface OnClickDoGetCoupon{
        void onClickDoGetCoupon(ProgressBar progressBar,View button, CouponListModel model);
    }
}
