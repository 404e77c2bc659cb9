/*
 * Lists group-buy promotions in a two-column grid and lets the user filter them by product name.
 * The first query runs on creation with the initial empty name. Each search action on the keyboard
 * stores the trimmed text and runs the query again. Every query asks for the first 20 items and
 * replaces the adapter's list. Errors only show a toast, so the previous list stays visible.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Adapter.GroupPurchaseAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.GrouponPromotionListResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 拼团列表界面
 */
public class GroupPurchaseActivity extends BaseFragmentActivity {
    private ImageView ivBack;//返回
    private EditText etSearch;//搜索编辑框
    private RecyclerView mRecyclerView;
    private GroupPurchaseAdapter adapter;
    /**
     * This holds the last searched text. It changes only when the search action fires, and typing
     * alone does not change it.
     */
    private String productName = "";//搜索字段商品名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_purchase);
        initView();
        // This query can start before initListener because it uses only the adapter, and initView
        // has already created the adapter.
        getGrouponPromotionList();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupPurchaseActivity.this.finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query. Enter keys with other action ids,
                // and hardware key events, are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    productName = etSearch.getText().toString().trim();
                    getGrouponPromotionList();
                }

                // Returning false lets the default editor handling run as well, for example
                // closing the keyboard.
                return false;
            }
        });
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_group_purchase_back);
        etSearch = (EditText) findViewById(R.id.et_group_purchase_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_group_purchase);
        // A grid with 2 columns, so each row shows two promotion cards.
        mRecyclerView.setLayoutManager(new GridLayoutManager(GroupPurchaseActivity.this, 2));
        adapter = new GroupPurchaseAdapter(GroupPurchaseActivity.this);
        mRecyclerView.setAdapter(adapter);
    }

    // 查询团购列表
    public void getGrouponPromotionList() {
        showLoading(false);
        // The query always asks for page 1 with 20 items, so results beyond the first 20 are never
        // loaded.
        UserDataCenter.getGrouponPromotionList(1, 20, productName, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                final GrouponPromotionListResponse promotionListResponse = (GrouponPromotionListResponse) baseObject;
                // The adapter receives the whole new list, replacing what was shown before.
                // Refreshing the view is left to GroupPurchaseAdapter.
                adapter.setGrouponList(promotionListResponse.getGrouponList());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(GroupPurchaseActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(GroupPurchaseActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
