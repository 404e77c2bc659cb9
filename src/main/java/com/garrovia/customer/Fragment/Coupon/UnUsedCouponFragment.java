/*
 * Lists unused coupons page by page with pull-to-refresh and load-more. After the activity is
 * created, initView wires a CouponAdapter into the RecyclerView, initListener attaches the
 * gestures, and the first page loads. getunUsedCouponData fetches page offset of size count from
 * UserDataCenter. Successful pages are added to couponModelList, which goes to the adapter, and
 * offset moves to the next page.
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

@SuppressLint("ValidFragment")
public class UnUsedCouponFragment extends BaseFragment {
    private PtrClassicFrameLayout ptr_frame_layout;
    private RelativeLayout coupon_null_layout;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private CouponAdapter couponAdapter;
    private RecyclerAdapterWithHF hfAdapter;

    /**
     * Gathers coupons from every page since the last first-page load. This single instance is
     * passed to the adapter on each success.
     */
    private List<CouponModel> couponModelList = new ArrayList<CouponModel>();

    /**
     * Gives the next page to request, counting from 1. A first load resets it, and it grows by one
     * only after a non-empty page, so failures and empty pages do not advance it.
     */
    private int offset = 1;
    private int count = 20;
    /**
     * Stays null with the no-argument constructor, which is why every label update is guarded.
     */
    private TextView mtitleView;

    /**
     * A fragment re-created by Android goes through the no-argument constructor, so the label
     * reference is then lost and no count is shown.
     */
    public UnUsedCouponFragment(TextView titleView) {
        this.mtitleView = titleView;
    }

    public UnUsedCouponFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();

        getunUsedCouponData(true);

    }

    private void initListener() {
        couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemCouponClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int mcase) {

            }
        });

        // A pull-down restarts at page 1; the load-more handler below fetches page offset and
        // appends it.
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                getunUsedCouponData(true);
            }
        });

        ptr_frame_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getunUsedCouponData(false);

            }
        });

    }





    private void initView() {
        ptr_frame_layout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);
        coupon_null_layout = (RelativeLayout) getView().findViewById(R.id.coupon_null_layout);


        recyclerView = (RecyclerView) getView().findViewById(R.id.cycler_view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponAdapter(getActivity());

        recyclerView.setHasFixedSize(true);
        // The wrapper becomes the RecyclerView's adapter, while setters and notifyDataSetChanged
        // below target couponAdapter.
        hfAdapter = new RecyclerAdapterWithHF(couponAdapter);
        recyclerView.setAdapter(hfAdapter);

    }
    /**
     * isfirst selects a fresh load from page 1 with the loading overlay, versus the next page for
     * load-more. The list becomes visible and the empty layout hidden first, and a callback may
     * reverse that.
     */
    private void getunUsedCouponData(final boolean isfirst) {
        ptr_frame_layout.setVisibility(View.VISIBLE);
        coupon_null_layout.setVisibility(View.GONE);
        if (isfirst) {
            offset = 1;
            showLoading(false);
        }

        // Passes 1 as the third argument, while the expired list passes 3 to this call.
        UserDataCenter.getCouponList(offset, count, 1, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                CouponseResponse response = (CouponseResponse) baseObject;
                if (response.getCoupons().length > 0) {
                    int totalPages = response.getTotalPage();
                    if (isfirst) {
                        couponModelList.clear();
                    }
                    for (int i = 0; i < response.getCoupons().length; i++) {
                        couponModelList.add(response.getCoupons()[i]);
                    }
                    // With totalPage 4, page 1 turns load-more on. When offset reaches or passes
                    // totalPage, it is turned off.
                    if (isfirst) {
                        if (offset < totalPages) {
                            ptr_frame_layout.setLoadMoreEnable(true);
                        } else if (offset == totalPages) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    }
                    // loadMoreComplete receives whether pages remain, for example true after page
                    // 3 of 4 and false after page 4 of 4.
                    if (!isfirst) {
                        if (offset < totalPages) {
                            ptr_frame_layout.loadMoreComplete(true);
                        } else if (offset == totalPages) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }
                    couponAdapter.setMcouponCase(0);
                    couponAdapter.setMunusedCouponModels(couponModelList);

                    couponAdapter.notifyDataSetChanged();
                    ptr_frame_layout.refreshComplete();
                    if (mtitleView != null) {
                        // Uses the response's total count, not the number of items loaded so far.
                        mtitleView.setText("未使用" + '(' + response.getTotalNum() + ')');
                    }
                    offset++;

                } else {
                    // Only an empty first page clears the list and shows the empty layout with a
                    // zero count. An empty later page leaves the current items and disables
                    // load-more.
                    if (isfirst) {
                        if (mtitleView != null) {
                            mtitleView.setText("未使用" + "(0)");
                        }
                        couponModelList.clear();

                        couponAdapter.setMcouponCase(0);
                        couponAdapter.setMunusedCouponModels(couponModelList);
                        couponAdapter.notifyDataSetChanged();

                        ptr_frame_layout.setVisibility(View.GONE);
                        coupon_null_layout.setVisibility(View.VISIBLE);

                    }
                    ptr_frame_layout.refreshComplete();
                    ptr_frame_layout.setLoadMoreEnable(false);
                }


            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // When a first load fails, the empty layout replaces the list even though the old
                // items are still held.
                if (isfirst) {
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
                if (isfirst) {
                    ptr_frame_layout.setVisibility(View.GONE);
                    coupon_null_layout.setVisibility(View.VISIBLE);
                }
                ptr_frame_layout.refreshComplete();
                ptr_frame_layout.setLoadMoreEnable(false);
                // Skips the toast if the fragment is no longer attached, since getResources would
                // fail then.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

}
