/*
 * Supplies rows to a ListView for the after-sales list. Each row is inflated from item_after_sales
 * and its views are cached in an AfterSalesViewHolder kept as the row's tag. No data is bound to
 * the rows. Instead, the adapter acts as the click listener for each row's cancel button, progress
 * button and centre area, and forwards each tap by view id to an optional
 * AfterSalesItem0nClickListener.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * A single adapter instance handles the clicks of every row, telling the buttons apart only by
 * view id.
 */
public class AfterSalesAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mcontext;
    /**
     * Public and assigned directly by callers; while it is null, taps are ignored.
     */
    public AfterSalesItem0nClickListener afterSalesItem0nClickListener;   //item里面的点击事件

    public AfterSalesAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // The row count is fixed at 10 and does not depend on any data.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        // The adapter has no backing data, so there is no item to return and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AfterSalesViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the list's layout params are not applied during
            // inflation.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_after_sales, null);
            viewHolder = new AfterSalesViewHolder();
            viewHolder.service_num = (TextView) convertView.findViewById(R.id.tv_after_sales_service_num);
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.img_after_sales_item_img);
            viewHolder.item_title = (TextView) convertView.findViewById(R.id.tv_after_sales_item_title);
            viewHolder.service_statues = (TextView) convertView.findViewById(R.id.tv_after_sales_status_content);
            viewHolder.service_apply_date = (TextView) convertView.findViewById(R.id.tv_after_sales_apply_date_content);
            viewHolder.service_apply_cancel = (TextView) convertView.findViewById(R.id.tv_after_sales_cancel_apply);
            viewHolder.service_progress = (TextView) convertView.findViewById(R.id.tv_after_sales_progress);
            viewHolder.relative_center = (RelativeLayout) convertView.findViewById(R.id.relative_center);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // calls in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AfterSalesViewHolder) convertView.getTag();
        }
        // Listeners are reattached on every call, including for recycled rows, and each time the
        // same adapter instance is attached.
        viewHolder.service_apply_cancel.setOnClickListener(this);
        viewHolder.service_progress.setOnClickListener(this);
        viewHolder.relative_center.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The callbacks carry no position, so a tap on any row's cancel button produces the same
        // call as a tap on any other row's.
        switch (v.getId()) {
            case R.id.tv_after_sales_cancel_apply:     // 取消申请
                if (afterSalesItem0nClickListener != null) {
                    afterSalesItem0nClickListener.OnApplyCancelClickListener();
                }
                break;
            case R.id.tv_after_sales_progress:         //查看进度
                if (afterSalesItem0nClickListener != null) {
                    afterSalesItem0nClickListener.OnQueryProgressClickListener();
                }
                break;
            case R.id.relative_center:
                if (afterSalesItem0nClickListener != null) {
                    afterSalesItem0nClickListener.OnItemClickListener();
                }
                break;
            default:
                break;
        }

    }

    public class AfterSalesViewHolder {

        TextView service_num;    //售后编号
        ImageView item_img;   //商品图片
        TextView item_title,         //标题
                service_statues,   // 状态
                service_apply_date,   //申请日期
                service_apply_cancel, //取消申请
                service_progress;    //查看进度
        RelativeLayout relative_center;
    }

    /**
     * All three callbacks take no arguments, so the receiver learns which kind of tap happened but
     * not which row it came from.
     */
    public interface AfterSalesItem0nClickListener {
        void OnApplyCancelClickListener();

        void OnQueryProgressClickListener();

        void OnItemClickListener();
    }
}
