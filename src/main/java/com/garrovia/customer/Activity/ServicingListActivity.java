/*
 * After-sales service list with pull-to-refresh and load-more, paged through PageUtil.
 * getServicingList requests the current page, keeps the response in servreingListResponse and
 * passes its total page count to PageUtil. The two PageUtil listener methods either replace the
 * rows with that page or append it, and noDataLayout shows the empty view when no rows remain.
 * Cancelling an item from the adapter calls cancelServicing, which on success goes back to page 1
 * and reloads.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrovia.customer.Adapter.ServicingListAdapter;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.PageUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.ServreingListResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ServreingModel;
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
 * 售后服务
 */
public class ServicingListActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private PageUtil pageUtil;
    private RelativeLayout servicing_no_data_rel;
    private ServicingListAdapter adapter;
    private RecyclerAdapterWithHF adapterWithHF;
    /**
     * Holds the latest page response; both PageUtil listener methods read its contxt array.
     */
    private ServreingListResponse servreingListResponse;
    /**
     * The rows handed to the adapter. A fresh pull replaces them with a new list, and load-more
     * adds to the same list.
     */
    private ArrayList<ServreingModel> servreingModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicing_list);

        // initView comes first because it creates pageUtil and the adapter, which getServicingList
        // and initListener use.
        initView();
        getServicingList();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new ServicingListAdapter.OnItemClickListener() {
            @Override
            public void onCancelClickListener(String productRepairApplyUuid) {
                cancelServicing(productRepairApplyUuid);
            }
        });
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh resets to the first page before the request. Load-more requests
                // with the page PageUtil currently holds.
                pageUtil.resetNowPage();
                getServicingList();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getServicingList();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // On a fresh pull the old rows are dropped and replaced by a new list holding only
                // this response's items.
                servreingModels.clear();
                ArrayList<ServreingModel> list = new ArrayList<>();
                Collections.addAll(list, servreingListResponse.getContxt());
                servreingModels = list;
                adapter.setServreingModels(servreingModels);
                noDataLayout();
            }


            @Override
            public void onPageLoadMoreDataFinish() {
                // On load-more this response's items are added after the rows already shown.
                Collections.addAll(servreingModels, servreingListResponse.getContxt());
                adapter.setServreingModels(servreingModels);
                noDataLayout();
            }
        });
    }

    private void noDataLayout() {
        // A null or empty row list shows the no-data layout and hides the refresh frame; any row
        // shows the frame again.
        if (adapter.getServreingModels() == null || adapter.getServreingModels().size() <= 0) {
            servicing_no_data_rel.setVisibility(View.VISIBLE);
            ptrClassicFrameLayout.setVisibility(View.GONE);
        } else {
            servicing_no_data_rel.setVisibility(View.GONE);
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        servicing_no_data_rel = (RelativeLayout) findViewById(R.id.servicing_no_data_rel);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_servicing_list);
        pageUtil = new PageUtil(ptrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_servicing_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServicingListAdapter(this);
        adapterWithHF = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(adapterWithHF);
    }

    /*
     * 售后服务列表
     */
    public void getServicingList() {
        showLoading(false);
        UserDataCenter.getServicingList(pageUtil.getNowPage(), pageUtil.getPageShow(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The response is stored before setTotalPage because the page listener methods
                // read it.
                servreingListResponse = (ServreingListResponse) baseObject;
                pageUtil.setTotalPage(servreingListResponse.getTotalPage());

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ServicingListActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ServicingListActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /*
    * 根据ID取消售后服务
    * @param  productRepairApplyUuid
    */
    public void cancelServicing(final String productRepairApplyUuid) {
        showLoading(false);
        UserDataCenter.cancelServicing(productRepairApplyUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ServicingListActivity.this, "取消成功");
                // Back to the first page before reloading, so the list is refreshed from the start.
                pageUtil.resetNowPage();
                getServicingList();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ServicingListActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ServicingListActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
