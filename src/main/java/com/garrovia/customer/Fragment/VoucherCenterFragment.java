/*
 * Lists coupons a user can claim, either a store's or the platform's, chosen by the type that
 * newInstance places in the arguments. Once the activity exists, initView reads the type, builds
 * the adapter with it and loads the matching list. initListener has to run after that, since it
 * attaches the claim handler to that adapter. Claiming sends the coupon's uuid through
 * UserDataCenter.addCouponNew and, on success, fetches the same list again.
 */
package com.garrovia.customer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Adapter.VoucherCenterAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponResponse;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 优惠券领取中心
 */

public class VoucherCenterFragment extends BaseFragment {

    /**
     * VOUCHER_CENTER_STORE selects the store list; any other value, VOUCHER_CENTER_PLATFORM
     * included, falls through to the platform list.
     */
    public static final int VOUCHER_CENTER_STORE = 0;
    public static final int VOUCHER_CENTER_PLATFORM = 1;
    /**
     * Read from the arguments in initView; decides which list is loaded and which is reloaded
     * after a claim.
     */
    private int type;

    private RecyclerView mRecyclerView;
    private VoucherCenterAdapter adapter;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voucher_center, container, false);
    }

    /**
     * The type travels in the arguments bundle, so it is still there when the framework recreates
     * the fragment.
     */
    public static VoucherCenterFragment newInstance(int type) {

        VoucherCenterFragment voucherCenterFragment = new VoucherCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        voucherCenterFragment.setArguments(bundle);
        return voucherCenterFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView creates the adapter that initListener then uses, so this order is required.
        initView();

        initListener();

    }

    private void initListener() {

        // The adapter reports the tapped coupon's uuid, which is passed on to the claim request
        // unchanged.
        adapter.setOnReceiveCouponClickListener(new VoucherCenterAdapter.OnReceiveCouponClickListener() {
            @Override
            public void onReceiveCouponClickListener(String uuid) {

                // 请求网络
                addCoupon(uuid);
            }
        });

    }

    /**
     * 领取优惠券
     *
     * @param uuid 优惠券id
     */
    private void addCoupon(String uuid) {

        // Loading stays visible until one of the three callbacks hides it.
        showLoading(false);
        UserDataCenter.addCouponNew(uuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {

                hideLoading();
                UIUtil.toast(getContext(), "领取成功");
                // After a successful claim the list for the current type is fetched again, and
                // that fetch shows its own loading indicator.
                if (type == VOUCHER_CENTER_STORE)
                    getStoreCouponData();
                else {
                    getPlateCoupons();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {

                hideLoading();
                // Toasts only while the fragment is attached, since the callback may arrive after
                // removal, when getContext() returns null.
                if (isAdded()) {
                    UIUtil.toast(getContext(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getContext(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    private void initView() {

        // The type must be read before the adapter is built, because the adapter takes it as an
        // argument.
        type = getArguments().getInt("type");

        // 查找RecyclerView
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rcv_voucher_center);

        // 设置RecyclerView的LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置适配器
        adapter = new VoucherCenterAdapter(getContext(), type);
        mRecyclerView.setAdapter(adapter);

        // 请求网络数据
        if (type == VOUCHER_CENTER_STORE) {
            getStoreCouponData();
        } else {
            getPlateCoupons();
        }

    }

    /**
     * 获取平台优惠券
     */
    private void getPlateCoupons() {

        showLoading(false);
        // Always called with the fixed values 1 and 20; this fragment fetches no other page.
        StoreDataCenter.getPlateCoupons(1, 20, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // 设置coupon
                StoreCouponResponse response = (StoreCouponResponse) baseObject;
                adapter.setCoupons(response.getCoupons());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // A failure only hides loading, with no message, and the adapter keeps the coupons
                // it already had.
                hideLoading();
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
     * 获取优惠券集合
     */
    private void getStoreCouponData() {

        showLoading(false);
        // Uses the same fixed 1 and 20 as the platform request, with null as the first argument.
        StoreDataCenter.getCouponsFromStore(null, 1, 20, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // 设置coupon
                StoreCouponResponse response = (StoreCouponResponse) baseObject;
                // The response's coupons go to the adapter, so a reload after a claim passes it
                // the newly fetched array.
                adapter.setCoupons(response.getCoupons());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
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
}
