/*
 * Shows one after-sale list in a pull-to-refresh RecyclerView. When mType is -1 the list holds
 * complaints; any other value is sent as the type to getOrderAfterList. setmType has to be called
 * before the fragment's activity is created, because the adapter, the cancel dialog text and every
 * data call read mType. Each resume and each pull reloads page 1, and load-more appends the next
 * page, with nowPage tracking which page to request next. Row clicks from RefundListAdapter either
 * open another screen with the row's uuid or record, or store the row index in mIndex and show a
 * confirm dialog whose confirm button later acts on that index and reloads the list.
 */
package com.garrovia.customer.Fragment.AfterSaleAndRefund;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.AfterSales.ApplyForExchangeActivity;
import com.garrovia.customer.Activity.AfterSales.ComplaintActivity;
import com.garrovia.customer.Activity.AfterSales.DeliverGoodsActivity;
import com.garrovia.customer.Activity.AfterSales.ExchangeDetailsActivity;
import com.garrovia.customer.Activity.AfterSales.InitiatArbitrationActivity;
import com.garrovia.customer.Activity.AfterSales.RefundMoneyDetailActivity;
import com.garrovia.customer.Activity.AfterSales.RefundMoneyServiceEditActivity;
import com.garrovia.customer.Activity.AfterSales.SalesReturnDetailActivity;
import com.garrovia.customer.Activity.AfterSales.SalesReturnServiceEditActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Adapter.RefundListAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.AfterSales.AfterSalesDataCenter;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterListResponse;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.Complaint.ComplaintDataCenter;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintListResponse;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintsModel;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 售后列表
 */
@SuppressLint("ValidFragment")
public class RefundListFragment extends BaseFragment {

    private RecyclerView refund_cycle_view;
    /**
     * Hosts the list and delivers the pull-to-refresh and load-more callbacks; each loader must
     * tell it when a refresh or load-more has finished.
     */
    private PtrClassicFrameLayout ptr_frame_layout;
    /**
     * The three confirm dialogs are built once in onActivityCreated, and their confirm buttons act
     * on the row stored in mIndex.
     */
    private Dialog deleteRefundDialog;
    private Dialog undoRefundDialog;
    private Dialog cancelRefundDialog;
    /**
     * Set from getActivity() in initView and used for intents, dialogs and toasts, so it stays
     * null until initView has run.
     */
    private Context context;
    /**
     * 适配器
     */
    private RefundListAdapter refundListAdapter;
    /**
     * Header/footer wrapper around refundListAdapter; the RecyclerView is given this wrapper
     * rather than the adapter itself.
     */
    private RecyclerAdapterWithHF hfAdapter;
    /**
     * 售后订单列表
     */
    private ArrayList<OrderAfterSaleServiceMainModel> afterSaleServiceMainModels = new ArrayList<>();
    /**
     * 投诉列表
     */
    private ArrayList<ComplaintsModel> complaintsModels = new ArrayList<>();

    /**
     * Next page to request, counted from 1. It is reset to 1 on every first load and advanced by
     * one only after a page that returned at least one item; the after-sale loader and the
     * complaint loader share it.
     */
    private int nowPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageShow = 10;
    /**
     * List kind: -1 loads complaints, and any other value is passed as the type to
     * getOrderAfterList. It also picks the target screen for row clicks and the dialog and
     * empty-list texts.
     */
    private int mType;
    /**
     * Row position saved by a click that opens a confirm dialog, and read back when that dialog's
     * confirm button is pressed.
     */
    private int mIndex = 0;
    /**
     * Empty-state container, shown when the loaded list has no rows and hidden otherwise;
     * after_null_text inside it carries the type-specific message.
     */
    private LinearLayout null_after_list;
    private TextView after_null_text;

    /**
     * Has to be called before onActivityCreated, because the adapter and the cancel dialog text
     * copy mType when they are built; later calls only affect clicks and data loads.
     */
    public void setmType(int type) {
        this.mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, so the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_refund_list, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must come first: it sets context and creates the adapter and the frame that the
        // dialog and listener setup rely on.
        initView();
        initDeleteDialog();
        initUndoDialog();
        initCancelDialog();
        initListener();
    }

    /**
     * @Description: 初始化视图
     */
    private void initView() {
        context = getActivity();
        // These lookups use getView(), which is set by now because onCreateView has already
        // returned the inflated layout.
        ptr_frame_layout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);
        refund_cycle_view = (RecyclerView) getView().findViewById(R.id.refund_cycle_view);
        null_after_list = (LinearLayout) getView().findViewById(R.id.null_after_list);
        after_null_text = (TextView) getView().findViewById(R.id.after_null_text);

        /**
         * 处理适配器
         */
        refund_cycle_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives mType once here, so later changes to mType do not reach it.
        refundListAdapter = new RefundListAdapter(getActivity(), mType);
        // Tells RecyclerView that adapter content changes do not change the RecyclerView's own
        // size.
        refund_cycle_view.setHasFixedSize(true);
        hfAdapter = new RecyclerAdapterWithHF(refundListAdapter);
        refund_cycle_view.setAdapter(hfAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including on return from any screen
        // opened from a row, so edits, cancellations and receipts made there show up. Types 1, 2,
        // 3 and any other value all take the same after-sale path.
        switch (mType) {
            case -1: // 投诉
                getComplaintsData(true);
                break;
            case 1:
                getData(true);
                break;
            case 2:
                getData(true);
                break;
            case 3:
                getData(true);
                break;
            default:
                getData(true);
                break;
        }
    }

    /**
     * @Description: 初始化复杂适配器监听
     */
    private void initListener() {
        // Every row action arrives with the row's position in the adapter's current list.
        // Complaint rows are read from getComplaintsModels() and all other rows from
        // getAfterSaleServiceMainModels().
        refundListAdapter.setRefundListClick(new RefundListAdapter.RefundListClick() {

            @Override
            public void onClick(View v) {

            }

            /**
             * 跳转到商店
             * @param view :视图
             * @param index :点击位置
             */
            @Override
            public void onStoreNameClick(View view, int index) {
                Intent storeIntent = new Intent(context, StoreHomeActivity.class);
                // For complaints the store id comes from the complaint's getOmm() object; for
                // after-sale records it is read directly from the record.
                if (mType == -1) {
                    storeIntent.putExtra("store_id", refundListAdapter.getComplaintsModels().get(index).getOmm().getStoreUuid());
                } else {
                    storeIntent.putExtra("store_id", refundListAdapter.getAfterSaleServiceMainModels().get(index).getStoreUuid());
                }
                startActivity(storeIntent);
            }

            /**
             * 点击商品时，跳转到详情
             * @param v ：视图
             * @param index :位置
             */
            @Override
            public void onProductClick(View v, int index) {
                Intent editIntent = new Intent();
                // -1 opens ComplaintActivity, 1 SalesReturnDetailActivity, 2
                // RefundMoneyDetailActivity and 3 ExchangeDetailsActivity, each with the row's
                // uuid as the serviceUuid extra.
                switch (mType) {
                    case -1: // 投诉
                        editIntent.setClass(context, ComplaintActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getComplaintsModels().get(index).getUuid());
                        break;
                    case 1: // 退货
                        editIntent.setClass(context, SalesReturnDetailActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
                        break;
                    case 2: // 退款
                        editIntent.setClass(context, RefundMoneyDetailActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
                        break;
                    case 3: // 换货
                        editIntent.setClass(context, ExchangeDetailsActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
                        break;
                    default:
                        break;
                }
                startActivity(editIntent);
            }

            /**
             * 发货
             * @param v :视图
             * @param index
             */
            @Override
            public void onDeliveryClick(View v, int index) {
                Intent platformIntent = new Intent(context, DeliverGoodsActivity.class);
                // The whole record is passed as a Serializable extra, so the cast throws
                // ClassCastException unless the model class implements Serializable.
                platformIntent.putExtra("orderAfterSaleServiceMainModel", (Serializable) refundListAdapter.getAfterSaleServiceMainModels().get(index));
                startActivity(platformIntent);
            }

            /**
             * 点击撤销/取消清空时
             * @param v :点击式图
             * @param index ：位置
             */
            @Override
            public void onCancelClick(View v, int index) {
                // Complaint lists ignore this click. For other types the index is kept for
                // OnDialogCancelRefundListener, which cancels that row's after-sale service once
                // the user confirms.
                if (mType != -1) {
                    mIndex = index;
                    cancelRefundDialog.show();
                }
            }

            /**
             * 点击申请平台介入
             * @param v :点击的视图
             * @param index ：位置
             */
            @Override
            public void onApplicationPlatformClick(View v, int index) {
                Intent platformIntent = new Intent(context, InitiatArbitrationActivity.class);
                // Besides the full record, the arbitration screen receives mType as refundType.
                platformIntent.putExtra("orderAfterSaleServiceMainModel", (Serializable) refundListAdapter.getAfterSaleServiceMainModels().get(index));
                platformIntent.putExtra("refundType",mType);
                startActivity(platformIntent);
            }

            /**
             * 点击编辑当前项
             * @param v :按钮
             * @param index ：位置
             */
            @Override
            public void onEditClick(View v, int index) {
                Intent editIntent = new Intent();
                // Types 1, 2 and 3 each choose an edit screen and pass the full record;
                // edit_method 1 is added in every case after the switch.
                switch (mType) {
                    case 1:// 退货
                        editIntent.setClass(context, SalesReturnServiceEditActivity.class);
                        editIntent.putExtra("orderAfterSaleServiceMainModel", (Serializable) refundListAdapter.getAfterSaleServiceMainModels().get(index));
                        break;
                    case 2: // 退款
                        editIntent.setClass(context, RefundMoneyServiceEditActivity.class);
                        editIntent.putExtra("orderAfterSaleServiceMainModel", (Serializable) refundListAdapter.getAfterSaleServiceMainModels().get(index));
                        break;
                    case 3: // 换货
                        editIntent.setClass(context, ApplyForExchangeActivity.class);
                        editIntent.putExtra("orderAfterSaleServiceMainModel", (Serializable) refundListAdapter.getAfterSaleServiceMainModels().get(index));
                        break;
                    default:
                        break;
                }
                editIntent.putExtra("edit_method", 1);
                startActivity(editIntent);
            }

            /**
             * 点击查看，查看详情
             * @param v ：视图
             * @param index ：位置
             */
            @Override
            public void onLookClick(View v, int index) {
                Intent editIntent = new Intent();
                // Uses the same type-to-screen mapping and serviceUuid extra as onProductClick.
                switch (mType) {
                    case -1: // 投诉
                        editIntent.setClass(context, ComplaintActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getComplaintsModels().get(index).getUuid());
                        break;
                    case 1: // 退货
                        editIntent.setClass(context, SalesReturnDetailActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
                        break;
                    case 2: // 退款
                        editIntent.setClass(context, RefundMoneyDetailActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
                        break;
                    case 3: // 换货
                        editIntent.setClass(context, ExchangeDetailsActivity.class);
                        editIntent.putExtra("serviceUuid", refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
                        break;
                    default:
                        break;
                }
                startActivity(editIntent);
            }

            /**
             * 删除投诉数据
             * @param v :图像
             * @param index :位置
             */
            @Override
            public void onDeleteClick(View v, int index) {
                // The index is kept for OnDialogDeleteListener, which deletes the complaint at
                // that position after confirmation.
                mIndex = index;
                deleteRefundDialog.show();
            }

            /**
             * 撤销投诉
             * @param v ：视图
             * @param index ：位置
             */
            @Override
            public void onUndoClick(View v, int index) {
                // The index is kept for OnDialogUndoRefundListener, which cancels the complaint at
                // that position after confirmation.
                mIndex = index;
                undoRefundDialog.show();
            }

            /**
             * 点击确认收货
             * @param v
             * @param index
             */
            @Override
            public void onConfirmClick(View v, int index) {
                // Confirms receipt at once, without a dialog; orderAfterReceive reloads page 1
                // when the call succeeds.
                orderAfterReceive(refundListAdapter.getAfterSaleServiceMainModels().get(index).getUuid());
            }
        });

        /**
         * 处理刷新监听
         */
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from page 1 of the list that matches mType.
                if (mType == -1) {
                    getComplaintsData(true);
                } else {
                    getData(true);
                }
            }
        });
        /**
         * 处理加载更多的数据
         */
        ptr_frame_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more requests page nowPage, which the last successful non-empty load has
                // already advanced.
                if (mType == -1) {
                    getComplaintsData(false);
                } else {
                    getData(false);
                }
            }
        });
    }

    /**
     * @Description: 初始化删除对话框
     */
    private void initDeleteDialog() {
        // Built once per fragment instance, and a second call keeps the existing dialog. The left
        // button only dismisses; the right one deletes the complaint at mIndex.
        if (deleteRefundDialog == null) {
            deleteRefundDialog = new Dialog(context, R.style.dialog_loaing);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
            ((TextView) v.findViewById(R.id.pay_type_label)).setText("您确认要删除这条投诉吗？");
            deleteRefundDialog.setContentView(v);
            deleteRefundDialog.setCancelable(true);
            deleteRefundDialog.setCanceledOnTouchOutside(true);
            // findViewById on the dialog finds these buttons only because setContentView has
            // already installed the inflated layout.
            Button buttonOne = (Button) deleteRefundDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteRefundDialog.findViewById(R.id.method_two);

            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnDialogDeleteListener());
        }
    }

    /**
     * 初始化撤销窗口
     */
    private void initUndoDialog() {
        // Built once, like the delete dialog. The left button dismisses; the right one cancels the
        // complaint at mIndex through OnDialogUndoRefundListener.
        if (undoRefundDialog == null) {
            undoRefundDialog = new Dialog(context, R.style.dialog_loaing);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
            ((TextView) v.findViewById(R.id.pay_type_label)).setText("您确认要撤销这条投诉吗？");
            undoRefundDialog.setContentView(v);
            undoRefundDialog.setCancelable(true);
            undoRefundDialog.setCanceledOnTouchOutside(true);

            Button buttonOne = (Button) undoRefundDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) undoRefundDialog.findViewById(R.id.method_two);

            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    undoRefundDialog.dismiss();
                }
            });
            buttonTwo.setOnClickListener(new OnDialogUndoRefundListener());
        }
    }

    /**
     * @Description: 初始化撤销售后窗口
     */
    private void initCancelDialog() {
        // The message is chosen from mType when the dialog is built; for any type other than -1,
        // 1, 2 or 3 the layout's own text stays.
        if (cancelRefundDialog == null) {
            cancelRefundDialog = new Dialog(context, R.style.dialog_loaing);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);

            switch (mType) {
                case -1:
                    ((TextView) v.findViewById(R.id.pay_type_label)).setText("您确认要撤销这条投诉吗？");
                    break;
                case 1:
                    ((TextView) v.findViewById(R.id.pay_type_label)).setText("您确认要撤销这条退货信息吗？");
                    break;
                case 2:
                    ((TextView) v.findViewById(R.id.pay_type_label)).setText("您确认要撤销这条退款信息吗？");
                    break;
                case 3:
                    ((TextView) v.findViewById(R.id.pay_type_label)).setText("您确认要撤销这条换货信息吗？");
                    break;
            }
            cancelRefundDialog.setContentView(v);
            cancelRefundDialog.setCancelable(true);
            cancelRefundDialog.setCanceledOnTouchOutside(true);

            Button buttonOne = (Button) cancelRefundDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) cancelRefundDialog.findViewById(R.id.method_two);

            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelRefundDialog.dismiss();
                }
            });
            buttonTwo.setOnClickListener(new OnDialogCancelRefundListener());
        }
    }

    /**
     * @param isfirst 是否为第一次加载数据
     * @Description: 初始化数据
     */
    public void getData(final boolean isfirst) {
        // A first load restarts at page 1; a load-more keeps the current nowPage.
        if (isfirst) {
            nowPage = 1;
            showLoading(false);
        }
        showLoading(false);
        // The loading view is hidden by each of the three callbacks, whichever one the request
        // ends with.
        AfterSalesDataCenter.getOrderAfterList(mType, nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                OrderAfterListResponse response = (OrderAfterListResponse) baseObject;
                // Only a non-empty page changes the list and advances nowPage; a null or empty
                // array ends paging.
                if (response.getAfterServiceList() != null && response.getAfterServiceList().length > 0) {
                    if (isfirst) {
                        // Clearing when the first-load response arrives, rather than before the
                        // request, keeps the old rows on screen until the reload comes back.
                        afterSaleServiceMainModels.clear();
                    }
                    // The response's elements are appended in order after any rows already held.
                    for (int i = 0; i < response.getAfterServiceList().length; i++) {
                        OrderAfterSaleServiceMainModel orderAfterSaleServiceMainModel = new OrderAfterSaleServiceMainModel();
                        orderAfterSaleServiceMainModel = response.getAfterServiceList()[i];
                        afterSaleServiceMainModels.add(orderAfterSaleServiceMainModel);
                    }

                    // Paging is judged against the response's total page count before nowPage is
                    // advanced. With totalPage 3, a first load of page 1 enables load-more;
                    // loading page 3 later finds nowPage equal to totalPage and ends it. A nowPage
                    // past totalPage also turns load-more off.
                    if (isfirst) {
                        if (nowPage < response.getWm().getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(true);
                        } else if (nowPage == response.getWm().getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    } else {
                        // On a load-more, loadMoreComplete(true) keeps further loading possible
                        // and loadMoreComplete(false) ends it.
                        if (nowPage < response.getWm().getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(true);
                        } else if (nowPage == response.getWm().getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }
                    // The adapter receives the accumulated list and redraws; refreshComplete
                    // closes the pull spinner whether this was a pull or a resume.
                    refundListAdapter.setAfterSaleServiceMainModels(afterSaleServiceMainModels);
                    refundListAdapter.notifyDataSetChanged();
                    ptr_frame_layout.refreshComplete();
                    // For example, once page 1 succeeds nowPage becomes 2, so the next loadMore
                    // requests page 2.
                    nowPage++;
                } else {
                    // An empty first page clears both the held list and the adapter's list so that
                    // stale rows disappear; an empty later page keeps the existing rows.
                    if (isfirst) {
                        afterSaleServiceMainModels.clear();
                        refundListAdapter.getAfterSaleServiceMainModels().clear();
                        refundListAdapter.notifyDataSetChanged();
                    }
                    // Whatever the page contents, the spinner stops and load-more is disabled
                    // here, so a list whose last page is empty cannot keep paging.
                    ptr_frame_layout.refreshComplete();
                    ptr_frame_layout.setLoadMoreEnable(false);
                }

                // 刷新视图
                refreshView();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // A failure stops the spinner and load-more, and only a first load clears the
                // rows; the empty-state view is not updated on this path.
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfirst) {
                    afterSaleServiceMainModels.clear();
                    refundListAdapter.getAfterSaleServiceMainModels().clear();
                    refundListAdapter.notifyDataSetChanged();
                }
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfirst) {
                    afterSaleServiceMainModels.clear();
                    refundListAdapter.getAfterSaleServiceMainModels().clear();
                    refundListAdapter.notifyDataSetChanged();
                }
                // isAdded guards getResources, which throws when the fragment is no longer
                // attached to an activity.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * 投诉列表数据
     *
     * @param isfirst
     */
    public void getComplaintsData(final boolean isfirst) {
        // Follows the same paging steps as getData but uses complaintsModels and
        // getComplaintsList, and sets the empty-state view itself instead of calling refreshView.
        if (isfirst) {
            nowPage = 1;
            showLoading(false);
        }
        showLoading(false);
        ComplaintDataCenter.getComplaintsList(nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                ComplaintListResponse response = (ComplaintListResponse) baseObject;
                if (response.getComplaintList() != null && response.getComplaintList().length > 0) {
                    // As in getData, old complaints stay visible until a non-empty first page
                    // replaces them.
                    if (isfirst) {
                        complaintsModels.clear();
                    }
                    for (int i = 0; i < response.getComplaintList().length; i++) {
                        ComplaintsModel complaintsModel = new ComplaintsModel();
                        complaintsModel = response.getComplaintList()[i];
                        complaintsModels.add(complaintsModel);
                    }

                    if (isfirst) {
                        if (nowPage < response.getWm().getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(true);
                        } else if (nowPage == response.getWm().getTotalPage()) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    } else {
                        // The same page-count rule as in getData: true keeps load-more available,
                        // false ends it.
                        if (nowPage < response.getWm().getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(true);
                        } else if (nowPage == response.getWm().getTotalPage()) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }
                    refundListAdapter.setComplaintsModels(complaintsModels);
                    refundListAdapter.notifyDataSetChanged();
                    ptr_frame_layout.refreshComplete();
                    nowPage++;
                } else {
                    // An empty first page clears both complaint lists; an empty later page leaves
                    // the loaded complaints in place.
                    if (isfirst) {
                        complaintsModels.clear();
                        refundListAdapter.getComplaintsModels().clear();
                        refundListAdapter.notifyDataSetChanged();
                    }
                    ptr_frame_layout.refreshComplete();
                    ptr_frame_layout.setLoadMoreEnable(false);
                }
                // The empty state is decided from complaintsModels after every success, including
                // a success whose page was empty.
                if (complaintsModels.isEmpty()) {
                    if (null_after_list != null) {
                        null_after_list.setVisibility(View.VISIBLE);
                        if (mType == -1) {
                            after_null_text.setText("还没有投诉的订单哦");
                        }
                    }
                } else {
                    if (null_after_list != null) {
                        null_after_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // Failure clears rows only on a first load and shows the server's message; the
                // empty-state view keeps its previous visibility.
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfirst) {
                    complaintsModels.clear();
                    refundListAdapter.getComplaintsModels().clear();
                    refundListAdapter.notifyDataSetChanged();
                }
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                if (isfirst) {
                    complaintsModels.clear();
                    refundListAdapter.getComplaintsModels().clear();
                    refundListAdapter.notifyDataSetChanged();
                }
                // As in getData, the resource lookup is skipped once the fragment is detached.
                if (isAdded()) {
                    UIUtil.toast(context, getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * 取消售后申请
     *
     * @param serviceUuid
     */
    private void cancelOrderAfter(String serviceUuid) {
        // On success, shows a confirmation toast and reloads page 1 of the after-sale list, so the
        // cancelled record is shown in its new state.
        showLoading(false);
        AfterSalesDataCenter.cancelOrderAfter(serviceUuid, "", new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, "取消售后成功");
                getData(true);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(context, getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Confirms receipt for the after-sale service with this uuid and reloads page 1 on success.
     * Failures hide the loading view and show a message.
     */
    private void orderAfterReceive(String uuid) {
        showLoading(false);
        OrderDataCenter.orderAfterReceive(uuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                getData(true);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(context, getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * 对订单进行确认收货
     *
     * @param key :订单id
     */
    private void confirmReceivedOrder(String key, String value) {
        // Success reloads page 1 of the after-sale list; a failure or error only hides the loading
        // view and shows no message.
        showLoading(false);
        OrderDataCenter.confirmReceivedOrder(key, value, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                getData(true);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    /**
     * @param complaintUuid : 投诉id
     * @Description: 用户删除投诉
     */
    private void deleteComplaint(String complaintUuid) {
        // On success, reloads page 1 of the complaint list so the deleted complaint leaves the
        // view.
        showLoading(false);
        ComplaintDataCenter.deleteComplaint(complaintUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, "删除成功");
                getComplaintsData(true);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(context, getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * 撤销投诉
     *
     * @param complaintsUuid
     */
    private void undoComplaints(String complaintsUuid) {
        // No showLoading call here: OnDialogUndoRefundListener shows the loading view before
        // calling, and each callback hides it.
        ComplaintDataCenter.cancelComplaint(complaintsUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, "撤销投诉成功");
                getComplaintsData(true);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(context, getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * @Description: 刷新视图
     */
    private void refreshView() {
        // Only afterSaleServiceMainModels is read, so this serves the after-sale lists. For types
        // other than 1, 2 and 3 the text keeps whatever it held before.
        if (afterSaleServiceMainModels.isEmpty()) {
            if (null_after_list != null) {
                null_after_list.setVisibility(View.VISIBLE);
                if (mType == 1) { // 退货列表无数据时显示文本
                    after_null_text.setText("还没有退货商品哦");
                } else if (mType == 2) {// 退款列表无数据时显示文本
                    after_null_text.setText("还没有退款商品哦");
                } else if (mType == 3) {// 换货列表无数据时显示文本
                    after_null_text.setText("还没有换货商品哦");
                }
            }
        } else {
            if (null_after_list != null) {
                null_after_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @Description: 确定撤销售后对话框
     */
    private class OnDialogCancelRefundListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dismissed before the request so the dialog is gone while loading. The uuid comes
            // from the row whose index was saved in mIndex when it was clicked.
            cancelRefundDialog.dismiss();
            showLoading(false);
            cancelOrderAfter(refundListAdapter.getAfterSaleServiceMainModels().get(mIndex).getUuid());

        }
    }

    /**
     * @Description: 取消删除投诉对话框
     */
    private class OnDialogCancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only closes the dialog; no request is sent and mIndex is left as it is.
            deleteRefundDialog.dismiss();
        }
    }

    /**
     * @Description: 确定删除投诉对话框
     */
    private class OnDialogDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Deletes the complaint at the row saved in mIndex; deleteComplaint reloads the
            // complaint list on success.
            deleteRefundDialog.dismiss();
            showLoading(false);
            deleteComplaint(refundListAdapter.getComplaintsModels().get(mIndex).getUuid());
        }
    }

    /**
     * 撤销投诉窗口
     */
    private class OnDialogUndoRefundListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancels the complaint at the row saved in mIndex; the loading view shown here is
            // hidden by undoComplaints' callbacks.
            undoRefundDialog.dismiss();
            showLoading(false);
            undoComplaints(refundListAdapter.getComplaintsModels().get(mIndex).getUuid());
        }
    }
}
