/*
 * Shows the products of one promotion, whose id comes from the "huodong_id" extra, as a paged
 * two-column grid with pull-to-refresh and load-more. getTMFlashData asks SalesDataCenter for page
 * nowPage with 10 items per page and appends the results to one list that the adapter shares. The
 * first load wraps the adapter for the header and footer; later loads only notify it. nowPage
 * moves forward after each page that returns products. Tapping an item opens DetailActivity with
 * its product and promotion uuids.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrovia.customer.Adapter.SpecialFlashSaleAdapter;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.CountDownTask;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Sales.Model.SalesProductModel;
import com.garrovia.sdk.DataCenter.Sales.Model.SpecialTMProductResponse;
import com.garrovia.sdk.DataCenter.Sales.SalesDataCenter;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.View.TitleBar;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊的活动页面
 */

public class SpecialFlashSaleActivity extends BaseFragmentActivity {
    private TitleBar sfs_title;
    private RecyclerView sfs_rv_show;
    private ImageView sfs_no_data;
    private String uuid;
    /**
     * Collects products from every loaded page; it is cleared only on pull-to-refresh, and the
     * adapter is given this same list.
     */
    private List<SalesProductModel> salesProductModelArrayList = new ArrayList<>();
    /**
     * Created only on a successful first load. Later loads call notifyDataSetChanged on it, so
     * load-more depends on a first load having returned products.
     */
    private RecyclerAdapterWithHF hfAdapter;
    private SpecialFlashSaleAdapter specialFlashSaleAdapter;
    private GridLayoutManager layoutManager;
    private Context context;
    /**
     * The 1-based page for the next request. It is advanced only after a page returns products.
     */
    private int nowPage = 1;
    /**
     * Sent to the server as the page size and also used to work out the page count.
     */
    private static final int pageShow = 10;
    private com.chanven.lib.cptr.PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_flash_sale);
        initView();
        getTMFlashData(true);
        initListener();
    }

    private void initView() {
        context = this;
        sfs_rv_show = (RecyclerView) findViewById(R.id.sfs_rv_show);
        sfs_title = (TitleBar) findViewById(R.id.sfs_title);
        sfs_no_data = (ImageView) findViewById(R.id.sfs_no_data);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout_pull);
        layoutManager = new GridLayoutManager(context,2);
        sfs_rv_show.setLayoutManager(layoutManager);
        specialFlashSaleAdapter = new SpecialFlashSaleAdapter(context);
        sfs_rv_show.setHasFixedSize(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page and list are reset before the new request, so refreshed data replaces
                // the grid instead of being added to it.
                nowPage = 1;
                salesProductModelArrayList.clear();
                getTMFlashData(true);

            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests nowPage, which was already advanced past the last loaded page.
                getTMFlashData(false);
            }
        });


        // The countdown task is handed to the adapter, which uses it for the grid items.
        CountDownTask mCountDownTask = CountDownTask.create();
        specialFlashSaleAdapter.setCountDownTask(mCountDownTask);
        Intent dataIntent = getIntent();
        sfs_title.setTitle(dataIntent.getStringExtra("key_title"));
        // uuid must be set here before onCreate calls getTMFlashData, because the request passes
        // it as the promotion id.
        uuid = dataIntent.getStringExtra("huodong_id");


    }

    private void initListener() {
        specialFlashSaleAdapter.setFlashOnItemClickListener(new SpecialFlashSaleAdapter.FlashOnItemClickListener() {
            @Override
            public void OnFlashSaleClickListener(View view, int postion) {
                // The position indexes the adapter's list, which is the same list that grows as
                // pages load.
                SalesProductModel salesProductModel = specialFlashSaleAdapter.getSalesProductModelArrayList().get(postion);
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("item_uid", salesProductModel.getProductUuid());
                intent.putExtra("promotion_item_uid", salesProductModel.getPromotionUuid());
                startActivity(intent);
            }

            @Override
            public void onClick(View v) {

            }
        });
    }

    private void getTMFlashData(final boolean isFirst) {
        if (isFirst) {
            // A first load or refresh always starts again from page 1.
            nowPage = 1;
        }
        showLoading(false);
        SalesDataCenter.getTMProduct(nowPage, pageShow, uuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                SpecialTMProductResponse productResponse = (SpecialTMProductResponse) mkBaseObject;
                // The server's totalPage is used only when totalNum is 0 or less; otherwise it is
                // replaced by the value worked out below.
                int totalNum = productResponse.getTotalNum();
                int totalPage = productResponse.getTotalPage();
                L.i("总数" + totalNum);
                if (totalNum > 0) {
                    // This rounds the page count up: 25 items gives 25/10+1 = 3 pages, while 20
                    // items gives exactly 2.
                    if (totalNum % pageShow != 0) {
                        totalPage = (totalNum / pageShow) + 1;
                    } else {
                        totalPage = totalNum / pageShow;
                    }

                    L.i("总页数" + totalPage);
                }


                if (productResponse.getProducts() != null && productResponse.getProducts().length > 0) {
                    sfs_no_data.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < productResponse.getProducts().length; i++) {
                        salesProductModelArrayList.add(productResponse.getProducts()[i]);
                    }
                    // The adapter gets the list, is wrapped, and is set on the RecyclerView only
                    // on a first load.
                    if (isFirst) {
                        specialFlashSaleAdapter.setSalesProductModelArrayList(salesProductModelArrayList);
                        hfAdapter = new RecyclerAdapterWithHF(specialFlashSaleAdapter);
                        sfs_rv_show.setAdapter(hfAdapter);
                        // nowPage is still the page just received, so page 1 of 3 turns load-more
                        // on, while page 1 of 1, or a count below the page, turns it off.
                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                            L.i("第一次加载,可以加载更多");
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            L.i("第一次加载,不可以加载更多");
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                    if (!isFirst) {
                        // On page 3 of 3 the code turns load-more off and marks it complete with
                        // no more data; on an earlier page it marks it complete with more to come.
                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            L.i("非第一次,可以加载更多");
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            L.i("非第一次,不可以加载更多");
                        }

                        specialFlashSaleAdapter.setSalesProductModelArrayList(salesProductModelArrayList);
                        sfs_rv_show.setLayoutManager(layoutManager);
                        hfAdapter.notifyDataSetChanged();
                    }

                    ptrClassicFrameLayout.refreshComplete();
                    // The increment comes after the comparisons above, so they compare the page
                    // that was just received.
                    nowPage++;
                } else {
                    // An empty page on a first load swaps the list for the no-data image. Any
                    // empty page turns off load-more.
                    if (isFirst) {
                        sfs_no_data.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                    L.i("数据长度不够");
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
                // Runs whether or not products arrived, so the adapter always ends up with the
                // current list.
                specialFlashSaleAdapter.setSalesProductModelArrayList(salesProductModelArrayList);
                specialFlashSaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                // A failure is handled like an empty page, and the loading indicator is hidden as
                // well.
                if (isFirst) {
                    sfs_no_data.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                L.i("数据长度不够");
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                hideLoading();
            }

            @Override
            public void onError() {
                // An error is handled the same way as onFail.
                if (isFirst) {
                    sfs_no_data.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                L.i("数据长度不够");
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                hideLoading();
            }
        });
    }
}
