/*
 * Shows one category's products in a two-column grid inside a JFShopActivity host. The category id
 * arrives through getInstance's arguments. onActivityCreated builds the list first, then loads one
 * page of products into the adapter. The list is given a limit equal to the status bar plus a 54dp
 * title height. It reports whether it needs to intercept touches, and the fragment passes the
 * opposite flag to the host.
 */
package com.garrovia.customer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.JFShopActivity;
import com.garrovia.customer.Adapter.JFShopGroomListAdapter;
import com.garrovia.customer.R;
import com.garrovia.customer.weight.InnerRecyclerView1;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.JFProductListByCategoryResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class JFShopGroomFragment extends BaseFragment implements InnerRecyclerView1.NeedIntercepectListener {
    private InnerRecyclerView1 mRecyclerView;
    private JFShopGroomListAdapter adapter;
    private String categoryUuid;
    private int height;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jf_shop_groom,container,false);
    }

    /**
     * The id is stored under "id", which initView reads back as categoryUuid, so the fragment must
     * be created here; with the no-argument constructor getArguments() returns null.
     */
    public static JFShopGroomFragment getInstance(String id) {
        JFShopGroomFragment jfShopGroomFragment = new JFShopGroomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        jfShopGroomFragment.setArguments(bundle);
        return jfShopGroomFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first because the request uses categoryUuid and its callback writes into
        // the adapter.
        initView();
        getJFProductListByCategory();
    }

    private void initView() {
        categoryUuid = getArguments().getString("id");
        mRecyclerView = (InnerRecyclerView1) getView().findViewById(R.id.rcv_jf_shop_groom);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerView.setNestedScrollingEnabled(true);
        //获取statusBar高度
        int statusBarHeight1 = -1;
        // Returns 0 when the platform has no status_bar_height dimension; the else branch then
        // counts the status bar as 0 px.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }else {
            statusBarHeight1 = 0;
        }

        DisplayMetrics dm = getActivity().getApplicationContext()
                .getResources().getDisplayMetrics();
        float density = dm.density;
        // Converts 54dp to px, rounding half up: at density 3.0 it is 54*3+0.5 = 162.5, giving
        // 162; with a 72 px status bar, height becomes 234.
        int mTitleHeight = (int) (54 * density + 0.5f);
        height = mTitleHeight + statusBarHeight1;
        mRecyclerView.setMaxY(height);
        mRecyclerView.setNeedIntercepectListener(this);
        adapter = new JFShopGroomListAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    public void getJFProductListByCategory() {
        showLoading(false);
        // Asks only for page 1 with 10 items; nothing else here loads further pages.
        UserDataCenter.getJFProductListByCategory(categoryUuid, 1, 10, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                JFProductListByCategoryResponse jfProductListByCategoryResponse = (JFProductListByCategoryResponse) baseObject;
                adapter.setProductList(jfProductListByCategoryResponse.getCategoryProductListForCategory().getProductList());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // getActivity() is null once detached and getResources() throws, so toasts are
                // shown only while the fragment is added.
                if (isAdded()) {
                    UIUtil.toast(getActivity(),baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(),getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * The host is told the opposite of the list's flag, so it intercepts only when the list does
     * not need to; the cast requires a JFShopActivity host.
     */
    @Override
    public void needIntercepect(boolean need) {
        ((JFShopActivity)getActivity()).adjustIntercept(!need);
    }
}
