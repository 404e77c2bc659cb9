/*
 * Caches one order group row for a RecyclerView: header texts, two action buttons, totals, a
 * bottom layout and a nested RecyclerView of the order's detail lines. The constructor finds the
 * views and gives the nested list an AutoMeasureLayoutManager and a MyOrderChildAdapter. It passes
 * that adapter's item clicks on to whichever OrderChildClickListener is set when the click
 * happens. Binding code then feeds the child adapter through setDetailList and setDiscountModel.
 * Calling setDiscountModel first lets the refresh that setDetailList starts show both.
 */
package com.garrovia.customer.Fragment.OrderList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Adapter.MyOrderChildAdapter;
import com.garrovia.customer.Custome.AutoMeasureLayoutManager;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.DetailList;
import com.garrovia.sdk.DataCenter.Order.Model.DiscountModel;

public class OrderGroupViewHolder extends RecyclerView.ViewHolder {
    private View top_view;
    private TextView tv_group_name, order_status,btn_left,btn_right;
    private RecyclerView itemRecyclerView;
    private MyOrderChildAdapter childAdapter;
    /**
     * The constructor's forwarding callback reads this field on every click, so it can be set or
     * replaced after construction. While it is null, child clicks are dropped.
     */
    private OrderChildClickListener orderChildClickListener;
    private TextView orderTotalNum;
    private TextView orderPrice;

    public RelativeLayout getBottom_layout() {
        return bottom_layout;
    }

    public void setBottom_layout(RelativeLayout bottom_layout) {
        this.bottom_layout = bottom_layout;
    }

    private RelativeLayout bottom_layout;

    public TextView getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(TextView orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public TextView getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(TextView orderPrice) {
        this.orderPrice = orderPrice;
    }

    public TextView getOrderShip() {
        return orderShip;
    }

    public void setOrderShip(TextView orderShip) {
        this.orderShip = orderShip;
    }

    private TextView orderShip;

    public OrderChildClickListener getOrderChildClickListener() {
        return orderChildClickListener;
    }

    public void setOrderChildClickListener(OrderChildClickListener orderChildClickListener) {
        this.orderChildClickListener = orderChildClickListener;
    }

    /**
     * Both arrays stay null until their setters run, and they keep the last values given to those
     * setters.
     */
    private DetailList[] detailList;
    private DiscountModel[] discountModel;

    public OrderGroupViewHolder(View itemView, Context context) {
        super(itemView);
        top_view = itemView.findViewById(R.id.top_view);
        tv_group_name = (TextView) itemView.findViewById(R.id.order_store_name);
        order_status = (TextView) itemView.findViewById(R.id.order_store_status);
        itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_recycler_view);
        itemRecyclerView.setLayoutManager(new AutoMeasureLayoutManager(context));
        // The adapter is created while both arrays are still null, so its rows come later through
        // setDetailList.
        childAdapter = new MyOrderChildAdapter(context,detailList,discountModel);
        itemRecyclerView.setAdapter(childAdapter);
        // Tells the nested RecyclerView that its own size does not change when the adapter's
        // content changes.
        itemRecyclerView.setHasFixedSize(true);
        orderTotalNum = (TextView) itemView.findViewById(R.id.order_total_num);
        orderPrice = (TextView) itemView.findViewById(R.id.order_total_price);
        orderShip = (TextView) itemView.findViewById(R.id.order_desc);
        btn_left = (TextView) itemView.findViewById(R.id.btn_left);
        btn_right = (TextView) itemView.findViewById(R.id.btn_right);
        bottom_layout = (RelativeLayout) itemView.findViewById(R.id.bottom_layout);

        childAdapter.setItemClickListener(new MyOrderChildAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClickListener(View view, int postion) {
                //回调
                if (orderChildClickListener != null) {
                    orderChildClickListener.orderChildClickListener(view, postion);
                }
            }
        });

    }

    public TextView getBtn_left() {
        return btn_left;
    }

    public void setBtn_left(TextView btn_left) {
        this.btn_left = btn_left;
    }

    public TextView getBtn_right() {
        return btn_right;
    }

    public void setBtn_right(TextView btn_right) {
        this.btn_right = btn_right;
    }

    public View getTop_view() {
        return top_view;
    }

    public void setTop_view(View top_view) {
        this.top_view = top_view;
    }

    public RecyclerView getItemRecyclerView() {
        return itemRecyclerView;
    }

    /**
     * This only replaces the field. The layout manager, the adapter and the click forwarding stay
     * on the view found in the constructor.
     */
    public void setItemRecyclerView(RecyclerView itemRecyclerView) {
        this.itemRecyclerView = itemRecyclerView;
    }

    /**
     * Returns the text view found under order_store_name, which is kept in tv_group_name.
     */
    public TextView getStore_name() {
        return tv_group_name;
    }

    public void setStore_name(TextView tv_group_name) {
        this.tv_group_name = tv_group_name;
    }

    public TextView getOrder_status() {
        return order_status;
    }

    public void setOrder_status(TextView order_status) {
        this.order_status = order_status;
    }


    /**
     * 拿到子RecyclerView的Adapter
     */
    public MyOrderChildAdapter getChildAdapter() {
        return childAdapter;
    }

    /**
     * 子RecyclerView的item点击回调接口
     */
    public interface OrderChildClickListener {
        void orderChildClickListener(View view, int position);
    }

    /**
     * A replacement adapter is not attached to itemRecyclerView and gets no click forwarding.
     * Later setDetailList and setDiscountModel calls still feed it, while the list on screen keeps
     * the constructor's adapter.
     */
    public void setChildAdapter(MyOrderChildAdapter childAdapter) {
        this.childAdapter = childAdapter;
    }


    public DetailList[] getDetailList() {
        return detailList;
    }

    /**
     * The array must be non-null, since its length is read. Only a non-empty array reaches the
     * adapter and triggers notifyDataSetChanged. With an empty one the field changes, but the
     * child list keeps its current rows.
     */
    public void setDetailList(DetailList[] detailList) {
        this.detailList = detailList;
        if(detailList.length > 0){
            childAdapter.setMdetailLists(detailList);
            childAdapter.notifyDataSetChanged();
        }
    }

    public DiscountModel[] getDiscountModel() {
        return discountModel;
    }

    /**
     * The adapter is not notified here, so new discounts appear at the child list's next rebind,
     * such as the one setDetailList requests.
     */
    public void setDiscountModel(DiscountModel[] discountModel) {
        this.discountModel = discountModel;
        childAdapter.setMdiscountModels(discountModel);
    }
}
