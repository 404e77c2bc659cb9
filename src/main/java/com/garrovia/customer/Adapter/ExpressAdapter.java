/*
 * Shows a delivery tracking timeline built from an array of delivery details, with the entry at
 * position 0 highlighted in green. Each row draws a dot, connecting lines and a bottom divider
 * whose look depends on whether it is the first or last entry. When there are two or more entries
 * the list can be collapsed to show only the first row. A static expand flag, toggled by the
 * expand control and followed by notifyDataSetChanged, decides which layout every row is rebound
 * with.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Model.OrderModel;
import com.garrovia.customer.R;

public class ExpressAdapter extends ArrayAdapter<OrderModel.Delivery_info.Delivery_detail> {


    private Context context;
    private OrderModel.Delivery_info.Delivery_detail[] list;
    /**
     * Static, so the expanded or collapsed state is shared by every ExpressAdapter instance and
     * outlives any one of them; it starts collapsed.
     */
    private static boolean isExpand = false;

    public ExpressAdapter(Context context, OrderModel.Delivery_info.Delivery_detail[] list) {
        // Passing the array to ArrayAdapter makes getCount and getItem come from it; the same
        // array is kept to index directly in getView.
        super(context, 0, list); //必写
        this.list = list;
        this.context = context; //设置变量
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { //改写getView()方法
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express_detail, null);
            viewHolder.content = (TextView)convertView.findViewById(R.id.content);
            viewHolder.date = (TextView)convertView.findViewById(R.id.date);
            viewHolder.line1 = (ImageView)convertView.findViewById(R.id.point_line1);
            viewHolder.line2 = (ImageView)convertView.findViewById(R.id.point_line2);

            viewHolder.expand = (RelativeLayout)convertView.findViewById(R.id.rl_expand);
            viewHolder.tvExpand = (TextView)convertView.findViewById(R.id.tv_expand);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null time leaves whatever text the recycled row already had, while a null content gets
        // a fixed placeholder text.
        if (list[position].getOp_time() != null){
            viewHolder.date.setText(list[position].getOp_time());
        }
        if (list[position].getContent() != null){
            viewHolder.content.setText(list[position].getContent());
        }else {
            viewHolder.content.setText("暂无信息");
        }
        // First entry: green text and dot, and the line above the dot hidden so the timeline
        // starts at this row.
        if (position == 0) {
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.default_green));
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.default_green));
            convertView.findViewById(R.id.point_green).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.point_gray).setVisibility(View.GONE);
            viewHolder.line1.setVisibility(View.INVISIBLE);

        }
        else {
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.default_gray_9));
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.default_gray_9));
            convertView.findViewById(R.id.point_green).setVisibility(View.GONE);
            convertView.findViewById(R.id.point_gray).setVisibility(View.VISIBLE);
            viewHolder.line1.setVisibility(View.VISIBLE);
        }

        // Last entry: the long bottom divider replaces the short one and the line below the dot is
        // hidden so the timeline ends here.
        if (position == list.length-1) {
            convertView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.GONE);

        }
        else {
            convertView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
            convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.VISIBLE);

        }
        // Collapsing applies only with two or more entries; with a single entry the expand control
        // is hidden.
        if (list.length > 1) {
            // Expanded: every row's logistics block is shown and only the last row carries the
            // control, labelled to collapse.
            if (isExpand) { //收起
                convertView.findViewById(R.id.rl_logistics).setVisibility(View.VISIBLE);
                if (position == list.length-1) {
                    viewHolder.expand.setVisibility(View.VISIBLE);
                    viewHolder.tvExpand.setText("收起详情");
                }
                else {
                    viewHolder.expand.setVisibility(View.GONE);
                }
            }
            else { //展开
                // Collapsed: row 0 keeps its block and carries the control labelled to expand,
                // with the long divider overriding the setting above; with four entries, rows 1 to
                // 3 hide their logistics block.
                if (position == 0) {
                    viewHolder.expand.setVisibility(View.VISIBLE);
                    viewHolder.tvExpand.setText("展开详情");


                    convertView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    convertView.findViewById(R.id.rl_logistics).setVisibility(View.VISIBLE);

                }else {
                    convertView.findViewById(R.id.rl_logistics).setVisibility(View.GONE);
                }
            }
        }
        else {
            viewHolder.expand.setVisibility(View.GONE);

        }



        // Flipping the shared flag and notifying rebinds all rows, switching them between the two
        // layouts above.
        viewHolder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isExpand = !isExpand;
                ExpressAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }



    private class ViewHolder {
        public TextView date, content,tvExpand;
        public ImageView line1,line2;
        public RelativeLayout expand;
    }
}
