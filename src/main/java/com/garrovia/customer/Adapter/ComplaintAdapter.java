/*
 * Lists complaint rows in a BaseAdapter and reuses each row through a holder kept in the view's
 * tag. getView either builds the row or reuses it, strikes through the original price, and makes
 * the adapter itself the click handler for three views. onClick then picks a
 * ComplaintOnClickListener method by the clicked view's id. No complaint data is bound here: the
 * count is a fixed ten and getItem returns null.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ComplaintAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Public field assigned directly by the owner; while it is null, taps do nothing.
     */
    public ComplaintOnClickListener complaintOnClickListener;
    private Context mcontext;

    public ComplaintAdapter(Context context){
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        // Always ten rows, whatever data exists.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplaintViewHolder viewHolder;
        // convertView is null only when no recycled row is available. In that case the layout is
        // inflated and its child views are looked up once and stored in the tag, so reused rows
        // skip findViewById.
        if(convertView == null){
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied at inflation.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_complaint,null);
            viewHolder = new ComplaintViewHolder();
            viewHolder.complaint_store_name = (TextView) convertView.findViewById(R.id.tv_complaint_store);
            viewHolder.complaint_item_title = (TextView) convertView.findViewById(R.id.tv_complaint_item_name);
            viewHolder.complaint_item_price = (TextView) convertView.findViewById(R.id.tv_complaint_item_price);
            viewHolder.complaint_item_origin_price = (TextView) convertView.findViewById(R.id.tv_complaint_item_origin_price);
            viewHolder.complaint_item_count = (TextView) convertView.findViewById(R.id.tv_complaint_item_count);
            viewHolder.complaint_item_img = (ImageView) convertView.findViewById(R.id.img_complaint_item_img);
            viewHolder.complaint_item_type_info = (TextView) convertView.findViewById(R.id.tv_complaint_store);
            viewHolder.complaint_num_content = (TextView) convertView.findViewById(R.id.tv_complaint_num_content);
            viewHolder.complaint_order_num = (TextView) convertView.findViewById(R.id.tv_complaint_order_num_content);
            viewHolder.complaint_content = (TextView) convertView.findViewById(R.id.tv_complaint_reason);
            viewHolder.complaint_date = (TextView) convertView.findViewById(R.id.tv_complaint_date_content);
            viewHolder.complaint_status = (TextView) convertView.findViewById(R.id.tv_complaint_status_content);
            viewHolder.complaint_delete = (TextView) convertView.findViewById(R.id.tv_complaint_delete);
            viewHolder.complaint_info = (TextView) convertView.findViewById(R.id.tv_complaint_info);
            viewHolder.complaint_item_info = (RelativeLayout)convertView.findViewById(R.id.relative_complaint_item_info);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ComplaintViewHolder) convertView.getTag();
        }

        // 给TextView设置中间的一条横线
        viewHolder.complaint_item_origin_price.getPaint().setFlags(viewHolder.complaint_item_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //删除事件监听
        viewHolder.complaint_delete.setOnClickListener(this);
        //投诉信息事件监听
        viewHolder.complaint_info.setOnClickListener(this);
        //整个item布局事件点击
        viewHolder.complaint_item_info.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A click from a view with any other id has no effect.
        switch (v.getId()){
            case R.id.tv_complaint_delete:
                if(complaintOnClickListener!=null){
                    complaintOnClickListener.onComplaintDeleteClickListener();
                }
                break;
            case R.id.tv_complaint_info:
                if(complaintOnClickListener!=null){
                    complaintOnClickListener.onComplaintInfoClickListener();
                }
                break;
            case R.id.relative_complaint_item_info:
                if(complaintOnClickListener!=null){
                    complaintOnClickListener.onItemClickListener();
                }
                break;
        }
    }

    //投诉点击回调接口
    public interface ComplaintOnClickListener{
        public void onComplaintDeleteClickListener();
        public void onComplaintInfoClickListener();
        public void onItemClickListener();
    }

    /**
     * Plain holder cached in the row's tag: filled once at inflation and read back on each reuse.
     */
    public class ComplaintViewHolder{
        TextView complaint_store_name,complaint_item_title,complaint_item_price,complaint_item_origin_price,complaint_item_count,complaint_item_type_info,
                complaint_num_content,complaint_order_num,complaint_content,complaint_date,complaint_status,
                complaint_delete,complaint_info;
        ImageView complaint_item_img;
        RelativeLayout complaint_item_info;
    }
}
