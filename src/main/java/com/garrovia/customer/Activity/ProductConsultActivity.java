/*
 * Shows the user's product consultations as a paged list with pull-to-refresh and load-more, and
 * each item can be deleted or opened in detail. Every load goes through getProductConsultList. It
 * asks for page pageUtil.getNowPage() with page size getPageShow(), stores the reply in
 * consultListReponse and passes the reply's total page count to pageUtil. The PageUtil listener
 * callbacks then copy that reply into consultModels: they replace the list after a pull and append
 * to it after a load-more. A refresh or a successful delete resets pageUtil to its first page
 * before fetching, while load-more fetches without a reset.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrovia.customer.Adapter.ProductConsultAdapter;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.PageUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultListReponse;
import com.garrovia.sdk.DataCenter.Order.Model.ProductConsultModel;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.Collections;

public class ProductConsultActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;
    private ProductConsultAdapter adapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerAdapterWithHF adapterWithHF;
    private ProductConsultListReponse consultListReponse;
    private PageUtil pageUtil;
    private RelativeLayout consult_no_data_rel;
    /**
     * Backing list given to the adapter. A pull refresh replaces it with a new list, and load-more
     * grows it in place.
     */
    private ArrayList<ProductConsultModel> consultModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_consult);
        initView();
        // initView has to run first, because the listeners are set on the adapter, refresh layout
        // and pageUtil that it creates.
        initListener();

        getProductConsultList();

    }

    private void initListener() {
        adapter.setOnProductDelClickListener(new ProductConsultAdapter.OnProductDelClickListener() {
            @Override
            public void onDelClickListener(String uuid) {
                deleteProductConsult(uuid);
            }

            @Override
            public void onItemClickListener(String uuid) {
                //跳转咨询详情
                ProductConsultDetailActivity.statrtProductConsultDetailActivity(ProductConsultActivity.this,uuid);
            }


        });

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the page before fetching, so a refresh asks for the first page again
                // instead of the next one.
                pageUtil.resetNowPage();
                getProductConsultList();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getProductConsultList();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {//下拉刷新
                consultModels.clear();
                ArrayList<ProductConsultModel> tempResult = new ArrayList<>();
                // The old list is cleared before the field is pointed at a fresh copy of the
                // reply, so only the rows of the page just fetched are shown.
                Collections.addAll(tempResult, consultListReponse.getContxt());

                consultModels = tempResult;
                adapter.setConsultModels(consultModels);
                //无数据显示RelativeLayout提示显示用户无商品咨询

                noDataLayout();
            }

            @Override
            public void onPageLoadMoreDataFinish() { //上拉加载更多
                // Appends to the current list. For example, with 10 rows shown and a reply of 5
                // rows, the adapter is given 15 rows.
                Collections.addAll(consultModels, consultListReponse.getContxt());
                adapter.setConsultModels(consultModels);
                //无数据显示RelativeLayout提示显示用户无商品咨询
                noDataLayout();
            }
        });
    }

    //无数据显示RelativeLayout提示显示用户无商品咨询
    private void noDataLayout() {
        // Only one of the empty-state layout and the refresh layout is shown at a time. If the
        // adapter's list is null or has no rows, the empty state is shown; if it has any row, the
        // list is shown.
        if (!(adapter.getConsultModels() == null || adapter.getConsultModels().size() <= 0)) {
            consult_no_data_rel.setVisibility(View.GONE);
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        } else {
            consult_no_data_rel.setVisibility(View.VISIBLE);
            ptrClassicFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        consult_no_data_rel = (RelativeLayout) findViewById(R.id.consult_no_data_rel);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_product_consult);
        pageUtil = new PageUtil(ptrClassicFrameLayout);

        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_product_consult);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProductConsultAdapter(this);
        // The RecyclerView gets the wrapper, while row data still reaches the inner adapter
        // through setConsultModels.
        adapterWithHF = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(adapterWithHF);
    }

    //查询商品咨询列表
    public void getProductConsultList() {
        showLoading(false);
        UserDataCenter.getProductConsultList(pageUtil.getNowPage(), pageUtil.getPageShow(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject collectListReponse) {
                hideLoading();
                // Clears the reset flag that deleteProductConsult sets, so the flag stays true
                // only until the next successful fetch.
                adapter.setReset(false);
                // Stored before setTotalPage, so the PageUtil callbacks, which read this field,
                // see the reply from this request.
                consultListReponse = (ProductConsultListReponse) collectListReponse;
                pageUtil.setTotalPage(consultListReponse.getTotalPage());
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                // On failure the stored reply and the list stay unchanged; the only effect is a
                // toast.
                hideLoading();
                UIUtil.toast(ProductConsultActivity.this, mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ProductConsultActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    //删除商品咨询
    private void deleteProductConsult(String productConsultUuid) {
        showLoading(false);
        OrderDataCenter.deleteProductConsult(productConsultUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ProductConsultActivity.this, "删除成功");
                // After a delete the list is fetched again from the first page. The reset flag is
                // set first.
                adapter.setReset(true);
                pageUtil.resetNowPage();
                getProductConsultList();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ProductConsultActivity.this, mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ProductConsultActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }


}
