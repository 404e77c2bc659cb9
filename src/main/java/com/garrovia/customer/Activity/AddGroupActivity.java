/*
 * Screen for joining a group purchase. It reads the skuNo, grouponNo and promotionUuid extras,
 * requests the join-group data through UserDataCenter, and hands the reply to an AddGroupAdapter
 * shown in a RecyclerView. onCreate runs initView, initData and initListener in that order.
 * initData sends the request before initListener builds the adapter, so the success callback
 * relies on the adapter existing by the time the reply arrives. The list sits in a pull-to-refresh
 * layout with both refresh and load-more switched off, and item clicks only route logged-out users
 * to LoginActivity.
 */
package com.garrovia.customer.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrovia.customer.Adapter.AddGroupAdapter;
import com.garrovia.customer.Adapter.AddGroupGuessListAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupLikeProductModel;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

public class AddGroupActivity extends BaseFragmentActivity {

    ImageView ivBack;
    ImageView ivShare;
    FrameLayout flMessage;
    RecyclerView mRecyclerView;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private AddGroupAdapter adapter;
    /**
     * Page counter for the list; it starts at 1, and loadMore is the only place that changes it.
     */
    private int nowPage = 1;
    /**
     * Upper bound checked against nowPage in loadMore; with the starting values, the first
     * loadMore call makes nowPage 2, which still passes nowPage <= totalPage.
     */
    private int totalPage = 2;
    private final String PAGE_SHOW="10";
    private String skuNo;
    /**
     * Last successful reply, also handed to adapter; it stays null until toJoinGroupon succeeds.
     */
    private AddGroupResponse response;
    private String grouponNo;
    private String promotionUuid;
    private Dialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        initView();
        initData();
        initListener();
    }

    public void initView(){
        // The extras are read before anything else: skuNo and promotionUuid go into the adapter,
        // and grouponNo and skuNo go into the request, so a missing extra reaches both as null.
        skuNo = getIntent().getStringExtra("skuNo");
        grouponNo = getIntent().getStringExtra("grouponNo");
        promotionUuid = getIntent().getStringExtra("promotionUuid");

        ivBack = (ImageView) findViewById(R.id.iv_add_group_back);
        ivShare = (ImageView) findViewById(R.id.iv_add_group_share);
        flMessage = (FrameLayout) findViewById(R.id.fl_add_group_message);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_add_group_guess);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_add_group);
    }
    public void initData(){
        //获取团购信息
        toJoinGroupon();
    }

    public void initListener(){
        //设置Recycler
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_1dp_default_color));
        mRecyclerView.addItemDecoration(divider);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parent layout.
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new AddGroupAdapter(this,promotionUuid, skuNo, new AddGroupGuessListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(AddGroupLikeProductModel item) {
                // Logged-out users are sent to LoginActivity; for logged-in users the click does
                // nothing here.
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(AddGroupActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The RecyclerView holds the header/footer wrapper rather than adapter itself; data
        // updates still go to the inner adapter through setResponse.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);

        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setLoadMoreEnable(false);
        //设置下拉刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull gesture never starts a refresh, so onRefreshBegin
                // is not reached from a pull.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // nowPage is advanced before the bound check, so it keeps growing even past
                // totalPage.
                nowPage++;
                if (nowPage <= totalPage) {
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        flMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void toJoinGroupon() {

        // The success path casts the reply to AddGroupResponse, which assumes the SDK returns that
        // type for this call; onFail shows the server message and onError shows the generic
        // http_error string.
        UserDataCenter.toJoinGroupon(grouponNo, skuNo, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                response = (AddGroupResponse) baseObject;
                adapter.setResponse(response);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(AddGroupActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(AddGroupActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This call uses adapter, which is non-null once onCreate has run initListener.
        adapter.destroyCount();
    }
}
