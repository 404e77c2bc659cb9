/*
 * Shows a paged, pull-to-refresh list of used coupons fetched through UserDataCenter.getCouponList
 * and drawn by CouponAdapter inside a header/footer wrapper. onActivityCreated finds the views,
 * attaches the listeners, then loads the first page. Pull-to-refresh reloads from page 1, and
 * load-more appends the next page. The offset field is shared state across requests: a fresh load
 * resets it to 1, and only a non-empty page advances it. When a first load is empty or fails, the
 * list frame is hidden and the empty-state layout is shown. An optional title TextView receives
 * the total count.
 */
package com.garrovia.customer.Fragment.Coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Adapter.CouponAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.Model.CouponModel;
import com.garrovia.sdk.DataCenter.User.Model.CouponseResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 已使用的卡劵
 */
@SuppressLint("ValidFragment")
public class UsedCouponFragment extends BaseFragment {
    /**
     * Created in initView; initListener and getUsedCouponData both dereference it, so initView
     * must run before either.
     */
    private CouponAdapter couponAdapter;
    /**
     * One list instance is handed to the adapter on every update; first loads clear it and
     * load-more appends to it, so the adapter always sees all pages loaded so far.
     */
    private List<CouponModel> couponModelList=new ArrayList<>();
    private RecyclerAdapterWithHF hfAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private TextView mtitleView;
    private PtrClassicFrameLayout ptr_frame_layout;
    private RelativeLayout coupon_null_layout;
    /**
     * offset is the 1-based page number of the next request and count the page size; after pages 1
     * and 2 have loaded, offset is 3.
     */
    private int offset=1,count=20;

    public UsedCouponFragment() {
        super();
    }

    /**
     * Only this constructor sets the title view; with the no-argument constructor, or when the
     * system recreates the fragment, mtitleView stays null and the count text is never updated.
     */
    public UsedCouponFragment(TextView titleView) {
        super();
        mtitleView = titleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    /**
     * Runs after onCreateView, so getView() in initView returns the inflated layout; views must
     * exist before listeners attach to them and before the first request touches ptr_frame_layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        getUsedCouponData(true);

    }

    private void initListener() {
        couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemCouponClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int mcase) {

            }
        });

        // Pull-to-refresh restarts paging at page 1 and replaces the list contents.
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getUsedCouponData(true);
            }
        });

        // Load-more requests the page at the current offset and appends its items.
        ptr_frame_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getUsedCouponData(false);
            }
        });

    }

    private void initView() {

        // getView() is the fragment_coupon layout inflated in onCreateView; calling this earlier
        // would dereference null.
        ptr_frame_layout= (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);
        coupon_null_layout= (RelativeLayout) getView().findViewById(R.id.coupon_null_layout);
        recyclerView= (RecyclerView) getView().findViewById(R.id.cycler_view);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        couponAdapter=new CouponAdapter(getActivity());

        //recyclerView只适用于item宽高固定，设置recycleview.setHasFixedSize(true)能让绘制效率提升。
        recyclerView.setHasFixedSize(true);

        // The RecyclerView holds the wrapper rather than couponAdapter itself, which is the
        // header/footer adapter the pull-to-refresh library works with.
        hfAdapter =new RecyclerAdapterWithHF(couponAdapter);
        recyclerView.setAdapter(hfAdapter);

    }



    /**
     * 加载已使用的卡劵（首页刷新或加载更多）
     */
    private void getUsedCouponData(final boolean isfirst) {
        // Every request starts by showing the list; the empty and failure paths below may swap
        // back to the empty-state layout.
        ptr_frame_layout.setVisibility(View.VISIBLE);
        coupon_null_layout.setVisibility(View.GONE);

        // A first load resets paging and shows the loading indicator; load-more keeps the offset
        // left by the last successful page.
        if (isfirst){
            offset=1;
            showLoading(false);
        }
        // Every callback path calls hideLoading and refreshComplete, so the spinner and refresh
        // header are released whatever the outcome.
        UserDataCenter.getCouponList(offset, count, 2, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                CouponseResponse response = (CouponseResponse) baseObject;
                // A non-empty page is merged and the remaining pages are checked; an empty page
                // takes the else branch.
                if (response.getCoupons().length>0){
                    int totalPages = response.getTotalPage();
                    if (isfirst) {
                        couponModelList.clear();
                    }
                    for (int i=0;i<response.getCoupons().length;i++){
                        couponModelList.add(response.getCoupons()[i]);
                    }

                    // The check uses offset before it is incremented. With totalPages 3, a first
                    // load at offset 1 enables load-more; when offset equals or exceeds
                    // totalPages, load-more is disabled.
                    if (isfirst){
                        if (offset< totalPages){
                            ptr_frame_layout.setLoadMoreEnable(true);
                        }else if (offset == totalPages) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    }
                    // The same comparison applies to load-more but is reported through
                    // loadMoreComplete. Loading page 3 of 3 passes false, so no further page is
                    // offered.
                    if (!isfirst){
                        if (offset< totalPages){
                            ptr_frame_layout.loadMoreComplete(true);
                        }else if (offset == totalPages) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }

                    // The adapter gets the same accumulated list reference each time, and
                    // notifyDataSetChanged redraws every row.
                    couponAdapter.setMcouponCase(1);
                    couponAdapter.setMusedCouponModels(couponModelList);
                    couponAdapter.notifyDataSetChanged();
                    ptr_frame_layout.refreshComplete();
                    if (mtitleView != null) {
                        // The title shows the server's total count, not the size of the locally
                        // loaded list.
                        mtitleView.setText("已使用(" + response.getTotalNum() + ")");
                    }

                    // Advanced only after a non-empty page arrives, so offset never moves past a
                    // page that returned nothing.
                    offset++;
                }else {
                    // An empty first page means there are no coupons at all: the title shows 0,
                    // the list is cleared, and the empty-state layout replaces the list. An empty
                    // load-more page leaves the rows already shown.
                    if (isfirst) {
                        if (mtitleView != null) {
                            mtitleView.setText("已使用(" + 0 + ")");
                        }
                        couponModelList.clear();
                        couponAdapter.setMcouponCase(1);
                        couponAdapter.setMusedCouponModels(couponModelList);
                        couponAdapter.notifyDataSetChanged();
                        ptr_frame_layout.setVisibility(View.GONE);
                        coupon_null_layout.setVisibility(View.VISIBLE);
                    }
                    ptr_frame_layout.refreshComplete();
                    // Load-more is switched off here; only a later pull-to-refresh, through the
                    // first-load branch above, can enable it again.
                    ptr_frame_layout.setLoadMoreEnable(false);

                }

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // A failed first load shows the empty-state layout; a failed load-more keeps the
                // existing rows but disables load-more until a refresh.
                if (isfirst){
                    ptr_frame_layout.setVisibility(View.GONE);
                    coupon_null_layout.setVisibility(View.VISIBLE);
                }
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                UIUtil.toast(getActivity(), baseObject.getMessage());

            }

            @Override
            public void onError() {
                hideLoading();
                if (isfirst){
                    ptr_frame_layout.setVisibility(View.GONE);
                    coupon_null_layout.setVisibility(View.VISIBLE);
                }
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                // getResources needs the fragment to be attached, so the toast is shown only while
                // isAdded is true.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }
}
