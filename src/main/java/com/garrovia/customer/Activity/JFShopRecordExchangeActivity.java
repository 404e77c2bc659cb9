/*
 * Shows the user's JF exchange records as a paged list with pull-to-refresh and load-more, and
 * swaps in a no-data view when there are none. Each request reads the current page and the page
 * size from PageUtil, stores the response and gives PageUtil its total page count. Rows reach the
 * adapter only through the PageUtil listener, which replaces them on refresh or appends them on
 * load more and then calls noDataLayout. A pull resets the page counter first, and load-more does
 * not.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrovia.customer.Adapter.JFShopRecordExchangeAdapter;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.PageUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.RecordExchangeModel;
import com.garrovia.sdk.DataCenter.Order.Model.RecordExchangeResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 兑换记录
 */
public class JFShopRecordExchangeActivity extends BaseFragmentActivity {

    private RecyclerView mRecyclerView;
    private JFShopRecordExchangeAdapter adapter;
    private RecyclerAdapterWithHF hfAdapter;
    private PageUtil pageUtil;
    private RecordExchangeResponse response;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Rows shown; the refresh path swaps in a new list and the load-more path appends to it, and
     * the adapter holds this same list.
     */
    private ArrayList<RecordExchangeModel> exchangeModels = new ArrayList<>();
    /**
     * Shown in place of the refresh frame when there are no records.
     */
    private RelativeLayout jf_shop_no_data_rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_shop_record_exchange);

        initView();

        // initView has to come first, because the request reads pageUtil and its callbacks use the
        // refresh frame.
        getJFProductListRecord();
    }

    private void initView() {
        jf_shop_no_data_rel= (RelativeLayout) findViewById(R.id.jf_shop_no_data_rel);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_jf_shop_record_exchange);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout_pull_jf);
        pageUtil = new PageUtil(ptrClassicFrameLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new JFShopRecordExchangeAdapter(this);
        hfAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(hfAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page counter is reset before the request reads it, so a pull starts paging
                // over.
                pageUtil.resetNowPage();
                getJFProductListRecord();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Same request as the first load; the page comes from PageUtil without a reset.
                getJFProductListRecord();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Refresh path: the old rows are dropped and a new list is built from the response
                // array and given to the adapter.
                exchangeModels.clear();
                ArrayList<RecordExchangeModel> productConsultModels = new ArrayList<>();
                Collections.addAll(productConsultModels, response.getResList());
                exchangeModels = productConsultModels;
                adapter.setResList(exchangeModels);
                //如果没有数据显示没有数据界面
                noDataLayout();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // Load-more path: the new page's records are appended to the list the adapter
                // already holds.
                Collections.addAll(exchangeModels, response.getResList());
                adapter.setResList(exchangeModels);
                //如果没有数据显示没有数据界面
                noDataLayout();
            }
        });
    }
    /**
     * 如果没有数据显示没有数据界面
     * */
    private void noDataLayout(){
        // Checks what the adapter holds, not exchangeModels: a null or empty list shows the
        // no-data view and hides the refresh frame, and a list with any row reverses that.
        if(null==adapter.getResList()||adapter.getResList().size()<=0){
            jf_shop_no_data_rel.setVisibility(View.VISIBLE);
            ptrClassicFrameLayout.setVisibility(View.GONE);
        }else{
            jf_shop_no_data_rel.setVisibility(View.GONE);
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取积分兑换记录
     */
    public void getJFProductListRecord() {
        showLoading(false);
        UserDataCenter.getJFProductListRecord(pageUtil.getNowPage(), pageUtil.getPageShow(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The loading indicator and the pull state are ended first in each of the three
                // callbacks, before any data or message is handled.
                ptrClassicFrameLayout.refreshComplete();

                // Stored before PageUtil receives the page count; the PageUtil listener callbacks
                // read their rows from this field.
                response = (RecordExchangeResponse) baseObject;
                pageUtil.setTotalPage(response.getTotalPage());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                ptrClassicFrameLayout.refreshComplete();
                // On failure the server's message is shown, and the current rows and the no-data
                // state stay unchanged.
                UIUtil.toast(JFShopRecordExchangeActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                ptrClassicFrameLayout.refreshComplete();
                UIUtil.toast(JFShopRecordExchangeActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
