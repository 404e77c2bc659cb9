/*
 * Shows a list of orders in a RecyclerView, one group card per order. Each card gets the store
 * name, status, price, item count and shipping fee, and the order's detail array and discount
 * model go to the holder. Clicks on the card, its child rows and the store name go to an
 * OrderItemClickListener. The bottom bar's action buttons are chosen from the order's state and
 * report to an OnOrderListOpeClickListener. The orderType given to the constructor decides which
 * state field and which button table are used. Both listeners are optional; while one is unset,
 * its clicks are dropped.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Fragment.OrderList.OrderGroupViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.OrderModel;

import java.util.ArrayList;

/**
 * Uses a single view type, so every row is an OrderGroupViewHolder. All per-order data and
 * listeners are re-applied on each bind because holders are recycled between orders.
 */
public class MyOrderListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this initial empty list with the caller's list, which may be null;
     * getItemCount then reports zero rows.
     */
    private ArrayList<OrderModel> orderModelArrayList = new ArrayList<>();

    private Context mcontext;

    private int mtype;

    /**
     * Holds the holder from the latest onBindViewHolder call and is overwritten on every bind.
     */
    private OrderGroupViewHolder groupViewHolder;

    /**
     * Null until setOrderItemClickListener is called; each click handler checks it at click time,
     * so a listener set after binding still receives clicks.
     */
    private OrderItemClickListener orderItemClickListener;

    /**
     * Same rule as orderItemClickListener: button callbacks look it up at click time and do
     * nothing while it is null.
     */
    private OnOrderListOpeClickListener opeClickListener;

    /**
     * Compared against MyOrderActivity.ORDER_SERVE_TYPE to pick the button table, and passed back
     * unchanged as the last argument of group and child item clicks.
     */
    private int orderType;

    /**
     * Keeps a reference to the caller's list rather than a copy, so outside changes to that list
     * show up after the next notify or rebind.
     */
    public MyOrderListAdapter(Context context, int type, ArrayList<OrderModel> OrderModelArrayList, int orderType) {
        this.mcontext = context;
        this.mtype = type;
        this.orderModelArrayList = OrderModelArrayList;
        this.orderType = orderType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the root gets the parent's layout params, but passes false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_myorder_group, parent, false);
        // viewType is ignored because every row uses the same group layout.
        OrderGroupViewHolder holder = new OrderGroupViewHolder(view, mcontext);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderGroupViewHolder
        // instances.
        groupViewHolder = (OrderGroupViewHolder) holder;
        final OrderModel orderModel = orderModelArrayList.get(position);
        // The discount and detail list are handed to the holder before the texts are set, so the
        // holder can render its child rows for this order.
        groupViewHolder.setDiscountModel(orderModel.getDiscountModel());
        groupViewHolder.setDetailList(orderModel.getDetailList());

        groupViewHolder.getStore_name().setText(orderModel.getStoreName());

        groupViewHolder.getOrder_status().setText(orderModel.getOrderStatusName());
        // Only the first card shows the top spacer. The else branch must hide it explicitly, or a
        // recycled first-row holder would keep it visible at a later position.
        if (position == 0) {
            groupViewHolder.getTop_view().setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.getTop_view().setVisibility(View.GONE);
        }
        // Prefixes the pay amount with the yuan sign, e.g. a pay money of 25.00 gives "￥25.00".
        groupViewHolder.getOrderPrice().setText("￥" + orderModel.getPayMoney());
        // The count is the length of the detail array, e.g. three details give "共3件". A null
        // detail array throws here.
        groupViewHolder.getOrderTotalNum().setText("共" + orderModel.getDetailList().length + "件");
        groupViewHolder.getOrderShip().setText("(含运费￥" + orderModel.getAffixation() + ")");

        // A new listener is made on each bind so it captures this order and the bind-time
        // position. A later move without a rebind would still report the old index.
        groupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderItemClickListener != null) {
                    orderItemClickListener.orderGroupItemClickListener(view, position, orderType);
                }
            }
        });

        // Child row clicks combine the group position captured here with the child index the
        // holder supplies.
        groupViewHolder.setOrderChildClickListener(new OrderGroupViewHolder.OrderChildClickListener() {
            @Override
            public void orderChildClickListener(View view, int childPosition) {
                if (orderItemClickListener != null) {
                    orderItemClickListener.orderChildItemClickListener(view, position, childPosition, orderType);
                }
            }
        });
        groupViewHolder.getStore_name().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderItemClickListener != null) {
                    // Reports the store uuid of the order captured at bind time, not one read
                    // again from the list.
                    orderItemClickListener.onStoreClickListener(v, position, orderModel.getStoreUuid());
                }
            }
        });

        // 102: service orders use their own button set
        if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
            showServeOrderButton(orderModel, groupViewHolder, position);
        } else {
            // Non-service orders take their buttons from getState(), while service orders use
            // getOrderState().
            showOrderButton(orderModel, groupViewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of throwing.
        return orderModelArrayList != null ? orderModelArrayList.size() : 0;
    }

    /**
     * Sets the bottom bar for service orders from getOrderState(). Every branch sets the bar's
     * visibility, so a recycled holder never keeps buttons from the order it showed before.
     */
    private void showServeOrderButton(final OrderModel order, OrderGroupViewHolder holder, final int position) {
        // An empty or null state hides the bar. A non-numeric state makes parseInt
        // throw.
        if (!TextUtils.isEmpty(order.getOrderState())) {
            // Example: state "1" with pay type "3" shows the cancel button and hides the pay
            // button. State "0" shows only cancel.
            switch (Integer.parseInt(order.getOrderState())) {
                case 0:
                    holder.getBottom_layout().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setText("取消订单");
                    holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onCancelOrderListener(arg0, position, order.getUuid(), 1);
                            }
                        }
                    });
                    holder.getBtn_right().setVisibility(View.GONE);
                    break;
                case 1:
                    holder.getBottom_layout().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setText("取消订单");
                    holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onCancelOrderListener(arg0, position, order.getUuid(), 1);
                            }
                        }
                    });
                    // The pay listener is still attached when pay type "3" hides the button, so it
                    // only takes effect if the button is shown again.
                    if (TextUtils.equals("3", order.getPayType())) {
                        holder.getBtn_right().setVisibility(View.GONE);
                    } else {
                        holder.getBtn_right().setVisibility(View.VISIBLE);
                    }
                    holder.getBtn_right().setText("立即支付");
                    holder.getBtn_right().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onPayOrderListener(arg0, position, order.getOrderId(), order.getOrderGroupUuid(), order.getUuid(), 1);
                            }
                        }
                    });
                    break;


                case 5:
                    // A comment state of "1" shows delete and evaluate. Any other value hides the
                    // bar, and a null comment state throws.
                    if (order.getCommentState().equals("1")) {

                        holder.getBottom_layout().setVisibility(View.VISIBLE);
                        holder.getBtn_left().setVisibility(View.VISIBLE);
                        holder.getBtn_left().setText("删除订单");
                        holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (opeClickListener != null) {
                                    opeClickListener.onDeleteOrderListener(arg0, position, order.getUuid(), 7);
                                }
                            }
                        });
                        holder.getBtn_right().setVisibility(View.VISIBLE);
                        holder.getBtn_right().setText("评价订单");
                        holder.getBtn_right().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (opeClickListener != null) {
                                    opeClickListener.onEvaluateOrderListener(arg0, position, order, 7);
                                }
                            }
                        });
                    } else {
                        holder.getBottom_layout().setVisibility(View.GONE);
                    }
                    break;
                // State 7 shows no actions.
                case 7:
                    holder.getBottom_layout().setVisibility(View.GONE);
                    break;

                // State 8 offers only the confirm-service button, which passes the order uuid and
                // index 8.
                case 8:
                    holder.getBottom_layout().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setText("确认服务");
                    holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onServerOrderConfirmFinish(arg0, position, order.getUuid(), 8);
                            }
                        }
                    });
                    holder.getBtn_right().setVisibility(View.GONE);
                    break;

                // Any other parsed state, e.g. 2, 3 or 6, hides the bar.
                default:
                    holder.getBottom_layout().setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.getBottom_layout().setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bottom bar for regular orders from getState(). Unlike the service variant there is
     * no empty check, so a null, empty or non-numeric state throws NumberFormatException from
     * parseInt.
     */
    private void showOrderButton(final OrderModel order, OrderGroupViewHolder holder, final int position) {
        switch (Integer.parseInt(order.getState())) {
            case 1:
                holder.getBottom_layout().setVisibility(View.VISIBLE);
                holder.getBtn_left().setVisibility(View.VISIBLE);
                holder.getBtn_left().setText("取消订单");
                holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (opeClickListener != null) {
                            opeClickListener.onCancelOrderListener(arg0, position, order.getUuid(), 1);
                        }
                    }
                });
                holder.getBtn_right().setVisibility(View.VISIBLE);

                // Order type "4" swaps pay-now for a confirm-payment button. That callback gets
                // the order uuid and group uuid but no order id.
                if (TextUtils.equals("4", order.getOrderType())) {
                    holder.getBtn_right().setText("确认付款");
                    holder.getBtn_right().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onConfirmPayOrderListener(arg0, position, order.getUuid(), order.getOrderGroupUuid(), 1);
                            }
                        }
                    });
                } else {
                    // Outside order type "4", pay type "3" hides the pay button, as in the service
                    // table.
                    if (TextUtils.equals("3", order.getPayType())) {
                        holder.getBtn_right().setVisibility(View.GONE);
                    } else {
                        holder.getBtn_right().setVisibility(View.VISIBLE);
                    }
                    holder.getBtn_right().setText("立即支付");
                    holder.getBtn_right().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onPayOrderListener(arg0, position, order.getOrderId(), order.getOrderGroupUuid(), order.getUuid(), 1);
                            }
                        }
                    });
                }
                break;
            // State 4 hides the whole bar and the left button; the right button gets the refund
            // label.
            case 4:
                holder.getBottom_layout().setVisibility(View.GONE);
                holder.getBtn_left().setVisibility(View.GONE);
                holder.getBtn_right().setVisibility(View.VISIBLE);
                holder.getBtn_right().setText("申请退款");
                break;
            // State 6 gives a logistics button, which reports the order id, and a confirm-receipt
            // button, which reports the uuid. Both pass index 6.
            case 6:
                //已经发货
                holder.getBottom_layout().setVisibility(View.VISIBLE);
                holder.getBtn_left().setVisibility(View.VISIBLE);
                holder.getBtn_left().setText("查看物流号"); //在客户端显示物流号
                holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (opeClickListener != null) {
                            opeClickListener.onLogisticsOrderListener(arg0, position, order.getOrderId(), 6);
                        }
                    }
                });
                holder.getBtn_right().setVisibility(View.VISIBLE);
                holder.getBtn_right().setText("确认收货");

                holder.getBtn_right().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (opeClickListener != null) {
                            opeClickListener.onReceiveOrderListener(arg0, position, order.getUuid(), 6);
                        }
                    }
                });
                break;
            case 7:
                // Same rule as service state 5: a comment state of "1" shows delete and evaluate,
                // anything else hides the bar, and null throws.
                if (order.getCommentState().equals("1")) {
                    holder.getBottom_layout().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setVisibility(View.VISIBLE);
                    holder.getBtn_left().setText("删除订单");
                    holder.getBtn_left().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onDeleteOrderListener(arg0, position, order.getUuid(), 7);
                            }
                        }
                    });
                    holder.getBtn_right().setVisibility(View.VISIBLE);
                    holder.getBtn_right().setText("评价订单");
                    holder.getBtn_right().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (opeClickListener != null) {
                                opeClickListener.onEvaluateOrderListener(arg0, position, order, 7);
                            }
                        }
                    });
                } else {
                    holder.getBottom_layout().setVisibility(View.GONE);
                }
                break;
            // Other states, e.g. 2, 3 or 5, hide the bar.
            default:
                holder.getBottom_layout().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the live list. Changing it without a notify call leaves the visible rows stale.
     */
    public ArrayList<OrderModel> getOrderModelArrayList() {
        return this.orderModelArrayList;
    }

    /**
     * Swaps in a new list and asks for a full rebind of all rows. A null list shows as empty.
     */
    public void setOrderModelArrayList(ArrayList<OrderModel> orderModelArrayList) {
        this.orderModelArrayList = orderModelArrayList;
        notifyDataSetChanged();
    }


    /**
     * Callbacks for card, child row and store clicks. Each receives the position captured at bind
     * time, and the mtype parameter receives the adapter's orderType.
     */
    public interface OrderItemClickListener {
        public void orderGroupItemClickListener(View view, int position, int mtype);

        public void orderChildItemClickListener(View view, int position, int childPosition, int mtype);

        /**
         * storePosition is the group position of the card whose store name was tapped.
         */
        public void onStoreClickListener(View view, int storePosition, String storeUuid);
    }

    public void setOrderItemClickListener(OrderItemClickListener listener) {
        this.orderItemClickListener = listener;
    }

    public OrderItemClickListener getOrderItemClickListener() {
        return this.orderItemClickListener;
    }

    /**
     * Callbacks for bottom-bar actions. The last int is a fixed value chosen by the branch that
     * set the button: 1 for cancel and payment, 6 for logistics and receipt, 7 for delete and
     * evaluate, 8 for confirming service.
     */
    public interface OnOrderListOpeClickListener {
        void onDeleteOrderListener(View view, int groupPosition, String orderUuid, int index);
        void onLogisticsOrderListener(View view, int groupPosition, String orderId, int index);
        void onReceiveOrderListener(View view, int groupPosition, String orderUuid, int index);
        void onEvaluateOrderListener(View view, int groupPosition, OrderModel model, int index);
        void onPayOrderListener(View view, int groupPosition, String orderID, String orderGroupId, String orderUuid, int index);
        void onCancelOrderListener(View view, int groupPosition, String orderUuid, int index);
        void onConfirmPayOrderListener(View view, int groupPosition, String orderUuid, String orderGroupUuid, int index);
        void onServerOrderConfirmFinish(View view, int groupPosition, String orderUuid, int index);

    }

    /**
     * May be called before or after binding, because click handlers read the field when they run.
     */
    public void setOpeClickListener(OnOrderListOpeClickListener listener) {
        this.opeClickListener = listener;
    }

    public OnOrderListOpeClickListener getOpeClickListener() {
        return this.opeClickListener;
    }


}
