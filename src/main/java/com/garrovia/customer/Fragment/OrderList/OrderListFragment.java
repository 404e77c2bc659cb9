/*
 * Shows a customer's orders for one status filter in a pull-to-refresh list that loads 20 orders
 * per page, and carries out the per-order actions the list adapter reports. The host
 * MyOrderActivity supplies orderType, which decides on every load and reload whether the
 * service-order or the regular-order list is requested. mType chooses the status filter and the
 * empty-list message. Delete, cancel, receive and pay store the target id in the shared order_id
 * field before their dialog, request or payment screen runs, and every successful change request
 * then reloads page one. Payment results arrive as messages on the handler, which matches pay
 * status codes to choose a toast and, on success, opens the success screen.
 */
package com.garrovia.customer.Fragment.OrderList;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.ExpressActivity;
import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.OrderDetailActivity;
import com.garrovia.customer.Activity.PaySuccessActivity;
import com.garrovia.customer.Activity.PublishComment.PublishCommentActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Adapter.MyOrderListAdapter;
import com.garrovia.customer.Fragment.PayTypeFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.OrderCancelResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderResponse;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.PayResult;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;

/**
 * Several methods cast getActivity() to MyOrderActivity, so this fragment must be hosted by that
 * activity; any other host makes those casts throw.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {

    /**
     * Status filter sent with every list request and given to the adapter; refreshView also uses
     * it to choose the empty-list text. The adapter receives it only once, in initView, so
     * setmType must run before the view is built for the adapter to see the new value.
     */
    private int mType;//订单types
    private MyOrderListAdapter orderAdapter;
    private RecyclerView orderRecyclerView;
    private RecyclerAdapterWithHF hfAdapter;
    private PtrClassicFrameLayout ptr_frame_layout;
    /**
     * 1-based number of the next page to request. A first-page load resets it to 1, and only a
     * successful non-empty page advances it by one.
     */
    private int offset = 1;
    /**
     * Page size sent with each list request.
     */
    private int count = 20;
    /**
     * Copied from the host activity in onActivityCreated. Comparing it with ORDER_SERVE_TYPE
     * decides which list request every load, reload and post-action refresh uses.
     */
    private int orderType;
    private Dialog deleteOrderDialog;
    private Dialog cancelOrderDialog;
    private Dialog inputPwdDialog;
    /**
     * Id of the order that the latest delete, cancel, receive or pay action targeted. Dialogs and
     * the payment handler read it later, so each newer action overwrites the previous one.
     */
    private String order_id = "";
    private LinearLayout null_order_list;
    private TextView order_null_text;
    /**
     * Request code for the detail screen opened from a row tap.
     */
    private static final int INTENT_REQUEST_CODE_ORDER_DETAIL = 101;
    /**
     * Holds every page loaded so far and is handed to the adapter after each successful non-empty
     * page.
     */
    private ArrayList<OrderModel> orderModelList = new ArrayList<>();
    private Dialog payTypeDialog;
    /**
     * Pay amount of the order last sent to payment; it is passed on to the success screen.
     */
    private String sumOfMoney;
    /**
     * Cancel reasons. The array stays empty until getCancelOrderReson succeeds, and the reason
     * dialog's range check depends on that.
     */
    private String[] reasons = new String[0];
    private Dialog reasonDialog;
    private WheelView reasonWheel;
    private MyWheelChangeListener myWheelChangeListener;

    // type 10 keeps the current type
    public void setmType(int type) {
        // Any other value replaces the filter. For example, setmType(4) sets 4, while setmType(10)
        // leaves the previous value unchanged.
        if (type != 10) {
            this.mType = type;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // orderType must be read before initView, because the adapter is constructed with it
        // there.
        orderType = ((MyOrderActivity) getActivity()).getCurrentType();
        // The order matters: initView creates the adapter, the refresh layout and the wheel
        // listener that initListener and inintReasonView use next. getCancelOrderReson runs last
        // and fills reasons asynchronously.
        initView();
        initListener();
        initDialog();
        inintReasonView();
        getCancelOrderReson();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because loading happens here, page one is fetched again each time the fragment resumes,
        // for example on return from the detail, comment or store screens.
        if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
            getServeData(true);
        } else {
            getData(true);
        }
    }

    private void initView() {
        myWheelChangeListener = new MyWheelChangeListener();
        ptr_frame_layout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);
        null_order_list = (LinearLayout) getView().findViewById(R.id.null_order_list);
        order_null_text = (TextView) getView().findViewById(R.id.order_null_text);

        orderRecyclerView = (RecyclerView) getView().findViewById(R.id.order_cycle_view);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the current mType and orderType once, at construction, together
        // with the shared list.
        orderAdapter = new MyOrderListAdapter(getActivity(), mType, orderModelList, orderType);
        orderRecyclerView.setHasFixedSize(true);
        // The RecyclerView is given the wrapping adapter, not orderAdapter directly.
        hfAdapter = new RecyclerAdapterWithHF(orderAdapter);
        orderRecyclerView.setAdapter(hfAdapter);
    }

    private void initListener() {
        orderAdapter.setOrderItemClickListener(new MyOrderListAdapter.OrderItemClickListener() {
            @Override
            public void orderGroupItemClickListener(View view, int groupIndex, int orderType) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", orderType);
                intent.putExtra("order_id", orderModelList.get(groupIndex).getOrderId());
                startActivityForResult(intent, INTENT_REQUEST_CODE_ORDER_DETAIL);
            }

            @Override
            public void orderChildItemClickListener(View view, int groupIndex, int childIndex, int orderType) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", orderType);
                intent.putExtra("order_id", orderModelList.get(groupIndex).getUuid());
                startActivityForResult(intent, INTENT_REQUEST_CODE_ORDER_DETAIL);
            }

            @Override
            public void onStoreClickListener(View view, int position, String storeId) {
                Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
                intent.putExtra("store_id", storeId);
                startActivity(intent);
            }
        });

        orderAdapter.setOpeClickListener(new MyOrderListAdapter.OnOrderListOpeClickListener() {
            @Override
            public void onDeleteOrderListener(View view, int position, String order_id, int type) {
                // Only stores the id and asks for confirmation; OnDeleteListener sends the delete
                // request with this stored id.
                OrderListFragment.this.order_id = order_id;
                deleteOrderDialog.show();
            }

            @Override
            public void onCancelOrderListener(View view, int position, String order_id, int type) {
                OrderListFragment.this.order_id = order_id;
                // The start position is capped at 3. With five reasons the wheel starts at index
                // 3; with two reasons it is set to 2. The adapter is rebuilt from the current
                // reasons array each time the dialog opens, so reasons that arrive after init
                // still appear.
                if (reasons.length > 3) {
                    reasonWheel.setCurrentItem(3);
                } else {
                    reasonWheel.setCurrentItem(reasons.length);
                }

                reasonWheel.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), reasons));
                reasonDialog.show();
            }

            @Override
            public void onServerOrderConfirmFinish(View view, int position, String order_id, int type) {
            // Sends the finish confirmation at once, with no dialog, and leaves the shared
            // order_id untouched.
            serverOrderConfirmFinish(order_id);
            }

            @Override
            public void onReceiveOrderListener(View view, int position, String order_id, int type) {
                OrderListFragment.this.order_id = order_id;
                // Confirms receipt at once with a null password. The password dialog path sends
                // the same stored order_id with the typed password instead.
                confirmReceivedOrder(order_id, null);
            }

            @Override
            public void onPayOrderListener(View view, int position, String orderId, String orderGroupUuid, final String orderUuId,   int type) {
                // order_id keeps orderUuId for the success screen, while PayTypeFragment receives
                // orderId. The amount is read from the adapter's list at the tapped position.
                OrderListFragment.this.order_id = orderUuId;
                OrderModel orderModel = orderAdapter.getOrderModelArrayList().get(position);
                String totalMoney = orderModel.getPayMoney();
                OrderListFragment.this.sumOfMoney = totalMoney;
                // The host's backLayout fades in and the payment fragment slides up into
                // pay_type_fragment_layout. That fragment is given this fragment's handler, which
                // is how payment results reach handleMessage.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in);
                ((MyOrderActivity) getActivity()).backLayout.startAnimation(animation);
                ((MyOrderActivity) getActivity()).backLayout.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
                ((MyOrderActivity) getActivity()).payTypeFragment = PayTypeFragment.getInstance(orderId, totalMoney);
                ((MyOrderActivity) getActivity()).payTypeFragment.activity = getActivity();
                ((MyOrderActivity) getActivity()).payTypeFragment.handler = handler;
                // commitAllowingStateLoss lets the add proceed even after the host has saved its
                // state; in that case the transaction may not survive a restore.
                fragmentTransaction.add(R.id.pay_type_fragment_layout, ((MyOrderActivity) getActivity()).payTypeFragment, "pay_type").commitAllowingStateLoss();
            }

            @Override
            public void onConfirmPayOrderListener(View view, int position, String order_id, String order_uuid, int type) {
                // Uses the row's order_id directly, with no confirmation dialog.
                confirmPay(order_id);
            }

            @Override
            public void onEvaluateOrderListener(View view, int position, OrderModel order, int type) {
                // Passes the whole OrderModel as an extra rather than an id.
                Intent intent = new Intent(getActivity(), PublishCommentActivity.class);
                intent.putExtra("order_model", order);
                startActivity(intent);
            }

            @Override
            public void onLogisticsOrderListener(View view, int position, String orderId, int type) {
                Intent intent = new Intent(getActivity(), ExpressActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            }
        });

        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(true);
                } else {
                    getData(true);
                }

            }
        });

        ptr_frame_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(false);
                } else {
                    getData(false);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);

                    // The return value is discarded; only the status below is used.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIUtil.toast(getActivity(), "支付成功");
                        // The success screen receives order_id and sumOfMoney as the most recent
                        // onPayOrderListener set them.
                        Intent successIntent = new Intent(getActivity(), PaySuccessActivity.class);
                        successIntent.putExtra("order_id", order_id);
                        successIntent.putExtra("pay_now", "0");
                        successIntent.putExtra("order_price", sumOfMoney);
                        startActivity(successIntent);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIUtil.toast(getActivity(), "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            UIUtil.toast(getActivity(), "支付取消");
                        } else {
                            // 其他值判断为支付失败
                            UIUtil.toast(getActivity(), "支付失败");
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    };

    private void initDialog() {
        // The null checks make repeated calls reuse existing dialogs. Both confirmation dialogs
        // share the dialog_choose layout: method_one dismisses the dialog, and method_two carries
        // the action.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new Dialog(getActivity(), R.style.dialog_loaing);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose, null);
            ((TextView) view.findViewById(R.id.pay_type_label)).setText("这么好的店铺，确定不要了吗？");
            cancelOrderDialog.setContentView(view);
            cancelOrderDialog.setCancelable(true);
            cancelOrderDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) cancelOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) cancelOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnCancelOrderListener());
        }

        if (deleteOrderDialog == null) {
            deleteOrderDialog = new Dialog(getActivity(), R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose, null);
            ((TextView) viewToLoad.findViewById(R.id.pay_type_label)).setText("确定要删除吗？");
            deleteOrderDialog.setContentView(viewToLoad);
            deleteOrderDialog.setCancelable(true);
            deleteOrderDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            // The confirm button dismisses the dialog and deletes the order whose id
            // onDeleteOrderListener stored.
            buttonTwo.setOnClickListener(new OnDeleteListener());
        }
        if (inputPwdDialog == null) {
            // The OK button dismisses this dialog and confirms receipt of the stored order_id with
            // the digits typed into the GridPasswordView. The view is held in a final local so the
            // click listener can read it.
            inputPwdDialog = new Dialog(getActivity(), R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.view_input_password, null);
            inputPwdDialog.setContentView(viewToLoad);
            inputPwdDialog.setCancelable(true);
            inputPwdDialog.setCanceledOnTouchOutside(true);
            final GridPasswordView et = (GridPasswordView) viewToLoad.findViewById(R.id.pswView);
            TextView tv_ok = (TextView) viewToLoad.findViewById(R.id.ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputPwdDialog.dismiss();
                    confirmReceivedOrder(order_id, et.getPassWord());
                }
            });
        }

    }

    private void inintReasonView() {
        if (reasonDialog == null) {
            // Built once, with a bottom-anchored dialog style, around a wheel of cancel reasons.
            reasonDialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cancel_order_reason, null);
            reasonDialog.setContentView(view);
            reasonDialog.setCancelable(true);
            reasonDialog.setCanceledOnTouchOutside(true);
            reasonWheel = (WheelView) view.findViewById(R.id.reason_wheel);
            // myWheelChangeListener is created in initView, so initView must run before this
            // method.
            reasonWheel.addChangingListener(myWheelChangeListener);
            TextView confirm = (TextView) view.findViewById(R.id.ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reasonDialog.dismiss();
                    // This sends the reason text at the wheel's current position together with the
                    // order id saved by the cancel callback, once the reasons have loaded.
                    int item = reasonWheel.getCurrentItem();
                    // Until the reasons request succeeds, reasons is empty and no position passes
                    // this check. Tapping OK then only requests the reasons again, and the user
                    // must reopen the dialog to cancel.
                    if (item >= 0 && item < reasons.length) {
                        cancelOrder(order_id, reasons[item]);
                    } else {
                        getCancelOrderReson();
                    }
                }
            });
            ((TextView) view.findViewById(R.id.title)).setText("选择取消原因");
            ImageView close = (ImageView) view.findViewById(R.id.iv_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reasonDialog.dismiss();
                }
            });
            // A tap anywhere on the dialog's root view also dismisses it, without sending a
            // cancel.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reasonDialog.dismiss();
                }
            });
        }
    }

    /**
     * Loads one page of regular orders for mType. With isfisrt true it resets offset to 1 and
     * shows loading; with false it requests the next page for load-more. For example, with
     * totalPage 3, the first load (page 1) enables load-more, page 2 completes with more
     * available, and page 3 completes with none.
     */
    public void getData(final boolean isfisrt) {
        if (isfisrt) {
            offset = 1;
            showLoading(false);
        }
        UserDataCenter.getOrderListByCustomerUuid(offset, count, mType, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                OrderResponse orderResponse = (OrderResponse) mkBaseObject;
                // An empty page clears the list only on a first load, then turns off load-more in
                // every case.
                if (orderResponse.getOrderList().length > 0) {
                    if (isfisrt) {
                        // Clearing only on a first load lets load-more pages append to the rows
                        // already shown.
                        orderModelList.clear();
                    }
                    for (OrderModel orderModel : orderResponse.getOrderList()) {
                        orderModelList.add(orderModel);
                    }

                    if (isfisrt) {
                        // Load-more stays enabled only while the page just fetched is below
                        // totalPage; reaching or passing it disables load-more.
                        if (offset < orderResponse.getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(true);
                        } else if (offset == orderResponse.getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    }

                    if (!isfisrt) {
                        if (offset < orderResponse.getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(true);
                        } else if (offset == orderResponse.getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }

                    // offset advances only here, after a non-empty success, so a failed or empty
                    // request leaves the same page number for the next attempt.
                    orderAdapter.setOrderModelArrayList(orderModelList);
                    ptr_frame_layout.refreshComplete();
                    offset++;
                } else {
                    if (isfisrt) {
                        orderModelList.clear();
                        orderAdapter.getOrderModelArrayList().clear();
                        orderAdapter.notifyDataSetChanged();
                    }
                    ptr_frame_layout.refreshComplete();
                    ptr_frame_layout.setLoadMoreEnable(false);
                }
                // Only the success path updates the empty view. The failure paths clear the rows
                // on a first load but leave the empty view's visibility as it was.
                refreshView();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                // A failed first load clears both the shared list and the adapter's list so no
                // stale rows remain, and load-more is disabled either way.
                if (isfisrt) {
                    orderModelList.clear();
                    orderAdapter.getOrderModelArrayList().clear();
                    orderAdapter.notifyDataSetChanged();
                }
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfisrt) {
                    orderModelList.clear();
                    orderAdapter.getOrderModelArrayList().clear();
                    orderAdapter.notifyDataSetChanged();
                }
                // getResources needs the fragment to be attached, so the error toast is shown only
                // while isAdded() holds.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }

            }
        });

    }

    /**
     * Same paging, list and load-more handling as getData, but requests service orders. Both
     * loaders share offset and orderModelList, so they must not interleave.
     */
    public void getServeData(final boolean isfisrt) {
        if (isfisrt) {
            offset = 1;
            showLoading(false);
        }

        UserDataCenter.getServerOrderListByCustomerUuid(offset, count, mType, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                OrderResponse orderResponse = (OrderResponse) mkBaseObject;

                if (orderResponse.getOrderList().length > 0) {
                    if (isfisrt) {
                        orderModelList.clear();
                    }
                    for (OrderModel orderModel : orderResponse.getOrderList()) {
                        orderModelList.add(orderModel);
                    }

                    if (isfisrt) {
                        if (offset < orderResponse.getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(true);
                        } else if (offset == orderResponse.getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    }

                    if (!isfisrt) {
                        if (offset < orderResponse.getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(true);
                        } else if (offset == orderResponse.getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }

                    orderAdapter.setOrderModelArrayList(orderModelList);
                    ptr_frame_layout.refreshComplete();
                    offset++;
                } else {
                    if (isfisrt) {
                        orderModelList.clear();
                        orderAdapter.getOrderModelArrayList().clear();
                        orderAdapter.notifyDataSetChanged();
                    }
                    ptr_frame_layout.refreshComplete();
                    ptr_frame_layout.setLoadMoreEnable(false);
                }
                refreshView();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfisrt) {
                    orderModelList.clear();
                    orderAdapter.getOrderModelArrayList().clear();
                    orderAdapter.notifyDataSetChanged();
                }
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfisrt) {
                    orderModelList.clear();
                    orderAdapter.getOrderModelArrayList().clear();
                    orderAdapter.notifyDataSetChanged();
                }
                if (isAdded()) {
                    UIUtil.toast(getActivity(),getResources().getString(R.string.http_error));
                }
            }
        });
    }

    private void refreshView() {
        // The empty view appears when no orders are loaded. Its text depends on mType: 0 gets the
        // generic "no orders yet" message; 1, 4, 6 and 7 get "no orders awaiting payment,
        // shipping, receipt or review"; 2 and 3 get the generic text; any other value keeps the
        // layout's existing text.
        if (orderModelList.isEmpty()) {
            if (null_order_list != null) {
                null_order_list.setVisibility(View.VISIBLE);
                if (mType == 0) {
                    order_null_text.setText("还没有任何订单哦");
                } else if (mType == 1) {
                    order_null_text.setText("还没有待付款订单哦");
                } else if (mType == 4) {
                    order_null_text.setText("还没有待发货订单哦");
                } else if (mType == 6) {
                    order_null_text.setText("还没有待收货订单哦");
                } else if (mType == 7) {
                    order_null_text.setText("还没有待评价订单哦");
                } else if (mType == 0) {
                    order_null_text.setText("还没有任何订单哦");
                } else if (mType == 1) {
                    order_null_text.setText("还没有任何订单哦");
                } else if (mType == 2) {
                    order_null_text.setText("还没有任何订单哦");
                } else if (mType == 3) {
                    order_null_text.setText("还没有任何订单哦");
                } else if (mType == 4) {
                    order_null_text.setText("还没有任何订单哦");
                }
            }
        } else {
            if (null_order_list != null) {
                null_order_list.setVisibility(View.GONE);
            }
        }
    }

    private void getCancelOrderReson() {
        OrderDataCenter.getOrderCancelReason(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                OrderCancelResponse response = (OrderCancelResponse) mkBaseObject;
                // The server sends the reasons as one string separated by ";". For example,
                // "a;b;c" gives three reasons, and String.split drops trailing empty entries, so
                // "a;b;" gives two.
                reasons = response.getCancelRespons().split(";");
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Sends the cancel request with the chosen reason's text. On success it reloads page one with
     * the loader that orderType selects, so the cancelled order's new state or absence shows at
     * once.
     */
    private void cancelOrder(String order_id, String cancel_description) {
        showLoading(false);
        OrderDataCenter.cancelOrder(order_id, cancel_description, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "取消订单成功");
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(true);
                } else {
                    getData(true);
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                // As in the list loads, resources are read only while isAdded() holds.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Deletes the stored order and, on success, reloads page one the same way as the other
     * actions.
     */
    private void deleteOrder(String order_id) {
        showLoading(false);
        OrderDataCenter.deleteOrder(order_id, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "删除订单成功");
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(true);
                } else {
                    getData(true);
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Confirms payment of the order and, on success, reloads page one with the loader that
     * orderType selects.
     */
    private void confirmPay(String order_id) {
        showLoading(false);
        OrderDataCenter.confirmPay(order_id, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "确认成功");
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(true);
                } else {
                    getData(true);
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Confirms that the service order is finished and, on success, reloads page one with the
     * loader that orderType selects.
     */
    private void serverOrderConfirmFinish(String order_id) {
        showLoading(false);
        OrderDataCenter.serverOrderConfirmFinish(order_id, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "确认成功");
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(true);
                } else {
                    getData(true);
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * paypassWord is null when receipt is confirmed from the row button and holds the typed digits
     * when it comes from the password dialog; it is passed through to the request unchanged.
     */
    private void confirmReceivedOrder(String order_id, String paypassWord) {
        showLoading(false);
        OrderDataCenter.confirmReceivedOrder(order_id, paypassWord, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "收货成功");
                if (orderType == MyOrderActivity.ORDER_SERVE_TYPE) {
                    getServeData(true);
                } else {
                    getData(true);
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Both confirmation dialogs use this class for their dismiss button. It cannot tell which
     * dialog holds the tapped button, so it dismisses both; dismissing a dialog that is not
     * showing has no effect.
     */
    private class OnDialogCancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cancelOrderDialog.dismiss();
            deleteOrderDialog.dismiss();
        }
    }

    /**
     * Dismisses the delete confirmation before the request starts, so the loading indicator is not
     * covered.
     */
    private class OnDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            deleteOrderDialog.dismiss();
            deleteOrder(order_id);
        }
    }

    private class OnCancelOrderListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cancelOrderDialog.show();
        }
    }

    /**
     * Does nothing on change; the reason dialog reads the wheel's position only when OK is tapped.
     */
    private class MyWheelChangeListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

        }
    }
}
