/*
 * Shows JF shop exchange products in a two-column grid. onCreate sets up the grid and its adapter,
 * then requests one page of products from UserDataCenter and passes the returned product list to
 * the adapter. On failure or error it hides the loading indicator and shows a toast.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrovia.customer.Adapter.JFShopProductListAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.JFProductListByCategoryResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class JFShopProductListActivity extends BaseFragmentActivity {

    private RecyclerView mRecyclerView;
    private JFShopProductListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_shop_product_list);

        initView();

        getJFProductList();

    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_jf_shop_product_list);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new JFShopProductListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * 获取积分兑换商品列表
     */
    public void getJFProductList(){
        showLoading(false);
        // Always asks for page 1 with a page size of 10, and there is no refresh or load-more, so
        // only that first page is ever shown.
        UserDataCenter.getJFProductList(1, 10, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                JFProductListByCategoryResponse response = (JFProductListByCategoryResponse) baseObject;

                // The product list sits inside the response's category wrapper, and the adapter
                // receives it as returned.
                adapter.setProductList(response.getCategoryProductListForCategory().getProductList());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(JFShopProductListActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                // A network error gives no server object, so the generic http_error string is
                // shown.
                UIUtil.toast(JFShopProductListActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
