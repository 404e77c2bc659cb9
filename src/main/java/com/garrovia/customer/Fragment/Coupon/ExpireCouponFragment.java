/*
 * Shows a paged list of expired coupons with pull-to-refresh and load-more. Once the activity
 * exists, initView builds the RecyclerView around a CouponAdapter, initListener hooks the
 * gestures, and the first page is requested. Every request goes through getExporseCouponData,
 * which asks UserDataCenter for page offset of size count. On success it adds the coupons to
 * couponModelList, passes that list to the adapter and advances offset.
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
public class ExpireCouponFragment extends BaseFragment {
    private PtrClassicFrameLayout ptr_frame_layout;
    private RelativeLayout coupon_null_layout;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private CouponAdapter couponAdapter;
    private RecyclerAdapterWithHF hfAdapter;

    /**
     * Collects every coupon loaded since the last first-page load. The same list instance is
     * handed to the adapter after each successful page.
     */
    private List<CouponModel> couponModelList = new ArrayList<CouponModel>();

    /**
     * Holds the one-based number of the next page to request. It is reset to 1 on each first load
     * and raised only after a page that returned coupons, so a failed or empty request leaves it
     * unchanged.
     */
    private int offset = 1;
    private int count = 20;
    /**
     * Null when the no-argument constructor is used, so each label update checks for null first.
     */
    private TextView mtitleView;

    /**
     * Android re-creates fragments through the no-argument constructor, so after such a
     * re-creation the title view is unset and the label stops updating.
     */
    public ExpireCouponFragment(TextView titleView) {
        this.mtitleView = titleView;
    }

    public ExpireCouponFragment() {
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

        getExporseCouponData(true);

    }

    private void initListener() {
        couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemCouponClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int mcase) {

            }
        });

        // Pulling down reloads from page 1; load-more below requests page offset and appends it.
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                getExporseCouponData(true);
            }
        });

        ptr_frame_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getExporseCouponData(false);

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
        // The RecyclerView receives the wrapper, while the data calls later in this class go to
        // couponAdapter.
        hfAdapter = new RecyclerAdapterWithHF(couponAdapter);
        recyclerView.setAdapter(hfAdapter);

    }


    /**
     * When isfirst is true, the list restarts at page 1 behind the loading overlay; when false,
     * the next page is loaded. The list is shown and the empty layout hidden before each request,
     * and each callback may flip them back.
     */
    private void getExporseCouponData(final boolean isfirst) {  //选择过期
        ptr_frame_layout.setVisibility(View.VISIBLE);
        coupon_null_layout.setVisibility(View.GONE);
        if (isfirst) {
            offset = 1;
            showLoading(false);
        }

        UserDataCenter.getCouponList(offset, count, 3, new MKBusinessListener() {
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
                    // Load-more stays on only while pages remain. For example, page 1 of 3 enables
                    // it, and page 1 of 1 disables it.
                    if (isfirst) {
                        if (offset < totalPages) {
                            ptr_frame_layout.setLoadMoreEnable(true);
                        } else if (offset == totalPages) {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        } else {
                            ptr_frame_layout.setLoadMoreEnable(false);
                        }
                    }
                    // Finishing page 2 of 3 passes true to loadMoreComplete, and page 3 of 3
                    // passes false.
                    if (!isfirst) {
                        if (offset < totalPages) {
                            ptr_frame_layout.loadMoreComplete(true);
                        } else if (offset == totalPages) {
                            ptr_frame_layout.loadMoreComplete(false);
                        } else {
                            ptr_frame_layout.loadMoreComplete(false);
                        }
                    }
                    couponAdapter.setMcouponCase(2);
                    couponAdapter.setMexpiredCouponModels(couponModelList);

                    couponAdapter.notifyDataSetChanged();
                    ptr_frame_layout.refreshComplete();
                    if (mtitleView != null) {
                        mtitleView.setText("已过期" + '(' + response.getTotalNum() + ')');
                    }
                    offset++;

                } else {
                    // An empty first page clears the list and shows the empty layout with a zero
                    // count. An empty load-more page keeps the shown items and only turns
                    // load-more off.
                    if (isfirst) {
                        if (mtitleView != null) {
                            mtitleView.setText("已过期" + "(0)");
                        }
                        couponModelList.clear();

                        couponAdapter.setMcouponCase(2);
                        couponAdapter.setMexpiredCouponModels(couponModelList);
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
                // A failed first load shows the empty layout even if earlier items remain in
                // couponModelList.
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
                // getResources needs the fragment attached, so the toast is skipped once the
                // fragment has been removed.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }
}
