/*
 * Lists recommended stores in pages of ten, with pull-to-refresh and load-more. onCreate finds the
 * views, sets the item listeners and fetches page one. getDataStore requests page nowPage, appends
 * the results to storeListModels (the list the adapter shows), recomputes the page count from the
 * item total and turns load-more on or off. Pull-to-refresh resets the page and clears the list,
 * while load-more fetches the next page, because nowPage advances after each non-empty page.
 * Tapping a store opens its home screen and tapping a product inside a store opens its detail
 * screen.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Adapter.RecommedStoreAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Sales.Model.RecommendStoreGroomResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.StoreListModel;
import com.garrovia.sdk.DataCenter.Sales.SalesDataCenter;
import com.garrovia.sdk.Utils.L;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店精选
 */

public class RecommendStoreActivity extends BaseFragmentActivity {

    private Context context;
    private RecommedStoreAdapter adapter;
    private RecyclerView rcs_rv;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerAdapterWithHF hfAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as the first argument of every getStoreGroom request.
     */
    private String mobCompNo = "recommendedStore";
    /**
     * Accumulates every loaded page; the adapter is handed this same list after each response, so
     * appending here grows what is shown.
     */
    private List<StoreListModel> storeListModels = new ArrayList<>();
    private LinearLayout rcs_ll;
    /*当前第几页*/
    private int nowPage = 1;
    /*每页多少个*/
    private static final int pageShow = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_store);


        initView();

        initLinstener();
        getDataStore(true);
    }

    private void initView() {
        context = this;
        rcs_rv = (RecyclerView) findViewById(R.id.rcs_rv);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout_pull);
        rcs_ll = (LinearLayout) findViewById(R.id.rcs_ll);
        layoutManager = new LinearLayoutManager(context);
        rcs_rv.setLayoutManager(layoutManager);
        // The adapter is not attached to the RecyclerView here; the first non-empty response wraps
        // it in a RecyclerAdapterWithHF and attaches that wrapper.
        adapter = new RecommedStoreAdapter(context);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing before the fetch makes the refreshed first page replace the earlier
                // rows instead of being appended after them.
                nowPage = 1;
                storeListModels.clear();
                getDataStore(true);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getDataStore(false);
            }
        });
    }

    private void initLinstener() {
        adapter.setOnRecommentStoreItemClickListener(new RecommedStoreAdapter.OnRecommentStoreItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // position indexes the adapter's store list, which is storeListModels.
                StoreListModel storelistModel = adapter.getStoreListModels().get(position);
                Intent _intent = new Intent(context, StoreHomeActivity.class);
                _intent.putExtra("store_id", storelistModel.getStoreUuid());
                startActivity(_intent);
            }

            @Override
            public void onRecommentShopListener(View v, int position, int allPosittion) {
                // allPosittion selects the store and position selects the product inside that
                // store's product array.
                StoreListModel storelistModel = adapter.getStoreListModels().get(allPosittion);
                Intent _intent = new Intent(context, DetailActivity.class);
                _intent.putExtra("item_uid", storelistModel.getProductList()[position].getUuid());
                startActivity(_intent);
            }

            @Override
            public void onClick(View v) {

            }
        });
    }

    private void getDataStore(final boolean isFirst) {
        if (isFirst) {
            nowPage = 1;
        }
        // Every callback below calls hideLoading, so the loading indicator is closed on success,
        // failure and error.
        showLoading(false);
        SalesDataCenter.getStoreGroom(mobCompNo, nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                RecommendStoreGroomResponse response = (RecommendStoreGroomResponse) baseObject;
                // The server's total page count is kept only when the item total is zero or less;
                // otherwise it is replaced by a ceiling division. For example, 23 items give 23 %
                // 10 = 3, so 23 / 10 + 1 = 3 pages, and 20 items give exactly 2 pages.
                int total = response.getTotalPage();
                int totalItem = response.getTotalNum();
                L.i("总数" + totalItem);
                if (totalItem > 0) {
                    if (totalItem % pageShow != 0) {
                        total = totalItem / pageShow + 1;
                    } else {
                        total = totalItem / pageShow;
                    }
                    L.i("总页数" + total);
                }
                // A non-empty page shows the pull frame and hides rcs_ll, which is shown only when
                // a page comes back empty.
                if (response.getStoreList() != null && response.getStoreList().length > 0) {
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    rcs_ll.setVisibility(View.GONE);
                    for (int i = 0; i < response.getStoreList().length; i++) {
                        storeListModels.add(response.getStoreList()[i]);
                    }
                    // The first load installs the header/footer wrapper and enables load-more only
                    // when more pages remain, for example nowPage 1 < total 3. When total is 0,
                    // nowPage is greater than total and load-more is disabled.
                    if (isFirst) {
                        adapter.setStoreListModels(storeListModels);
                        hfAdapter = new RecyclerAdapterWithHF(adapter);
                        rcs_rv.setAdapter(hfAdapter);
                        if (nowPage < total) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                            L.i("第一次加载,可以加载更多");
                        } else if (nowPage == total) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            L.i("第一次加载,不可以加载更多");
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                    // On later loads, loadMoreComplete(true) keeps load-more active while pages
                    // remain, and the last page turns it off. If nowPage is already past total,
                    // neither branch runs and the load-more state stays as it was.
                    if (!isFirst) {
                        if (nowPage < total) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            L.i("非第一次,可以加载更多");
                        } else if (nowPage == total) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            L.i("非第一次,不可以加载更多");
                        }

                        adapter.setStoreListModels(storeListModels);
                        rcs_rv.setLayoutManager(layoutManager);
                        hfAdapter.notifyDataSetChanged();

                    }
                    ptrClassicFrameLayout.refreshComplete();
                    // The page counter advances only after a non-empty page, so the next loadMore
                    // requests the following page; an empty page leaves it unchanged.
                    nowPage++;
                } else {
                    // A null or zero-length page hides the pull frame, shows rcs_ll and disables
                    // load-more, whether this was the first load or a later one.
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    rcs_ll.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                    L.i("数据长度不够");
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
                // Runs after both branches, so the adapter always points at the accumulated list
                // once a response arrives.
                adapter.setStoreListModels(storeListModels);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // On failure the frame is hidden only for a first load; for a later page the
                // loaded rows stay visible but load-more is switched off.
                if (isFirst) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                L.i("数据长度不够");
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                hideLoading();
            }

            @Override
            public void onError() {
                // Same handling as onFail: a first load hides the frame, and load-more is always
                // disabled.
                if (isFirst) {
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
