/*
 * Shows a store's product categories as a horizontal strip and the products of the selected
 * category in a two-column grid that pages in more items on demand. onCreateView builds both lists
 * and then calls getCategroies. When that succeeds, the first category's uuid goes into
 * searchCondition and getProducts(true) loads page one. Tapping a category reloads from page one,
 * and the load-more listener calls getProducts(false) for the next page. Both requests read
 * storeUuid, so setStoreUuid has to run before onCreateView. nowPage and productsModelList carry
 * the paging state between calls.
 */
package com.garrovia.customer.Fragment.Store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrovia.customer.Adapter.StoreAllProductAdapter;
import com.garrovia.customer.Adapter.StoreCategoryAdapter;
import com.garrovia.customer.Fragment.HeaderViewPagerFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;
import com.garrovia.sdk.DataCenter.Store.Model.CategroyModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreAllProductsResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCategoryCondition;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCategroyResponse;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoriesFragment extends HeaderViewPagerFragment{

    /**
     * Number of grid columns, which is also the span given to cells that fill a whole row in the
     * span lookup.
     */
    private final static int SPAN_COUNT = 2;

    /**
     * Page size sent with every product request.
     */
    private final static int PAGESHOW = 20;

    private String storeUuid;

    /**
     * Category array from the last successful category response; the click listener indexes it by
     * adapter position, so it has to be the same array the adapter was given.
     */
    private CategroyModel[] categroyModels;
    private ProductsModel[] productsModels;

    /**
     * Products accumulated across pages: cleared on a first load, appended on load-more, and the
     * same list instance is handed to productAdapter each time.
     */
    private List<ProductsModel> productsModelList = new ArrayList<ProductsModel>();

    private RecyclerView rvCategoryShow;
    private RecyclerView rvProductShow;
    private ImageView imgNoData;

    private StoreAllProductAdapter productAdapter;
    private StoreCategoryAdapter storeCategoryAdapter;
    private RecyclerAdapterWithHF hfAdapter;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private Context context;

    private PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Holds the selected category uuid and is reused by every product request until another
     * category is chosen.
     */
    private StoreCategoryCondition searchCondition = new StoreCategoryCondition();

    /**
     * One-based page number for the next product request; it is reset to 1 on a first load and
     * advanced only after a non-empty page arrives.
     */
    private int nowPage = 1;

    public void setStoreUuid(String storeUuid){
        this.storeUuid = storeUuid;
    }

    public static StoreCategoriesFragment newInstance(){
        StoreCategoriesFragment categoriesFragment = new StoreCategoriesFragment();
        return categoriesFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i("StoreCategoriesFragment");

        // initView must run first because it sets context, which the two list builders use;
        // getCategroies comes last because its callbacks touch views those builders set up.
        View view = inflater.inflate(R.layout.fragment_store_categorise, container, false);

        initView(view);

        initRvCategoryShow(view);

        initRvProductShow(view);

        getCategroies();

        return view;
    }

    @Override
    public View getScrollableView() {
        return rvProductShow;
    }

    /**
     * Captures the host activity as context for adapters, layout managers and toasts.
     */
    private void initView(View view) {

        context = getActivity();

        imgNoData = (ImageView) view.findViewById(R.id.img_no_store_category);

    }

    private void initRvCategoryShow(View view) {

        rvCategoryShow = (RecyclerView) view.findViewById(R.id.rv_store_category_show);

        storeCategoryAdapter = new StoreCategoryAdapter(context);

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvCategoryShow.setLayoutManager(linearLayoutManager);

        storeCategoryAdapter.setOnItemClickListener(new StoreCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes categroyModels, which is the array getCategroies gave to
                // storeCategoryAdapter, so row and model match.
                L.i(categroyModels[position].getCategoryName());

                // Moves the highlight to the tapped row and redraws the strip before reloading.
                storeCategoryAdapter.setCurrentPosition(position);
                storeCategoryAdapter.notifyDataSetChanged();

                searchCondition.setCategoryUuid(categroyModels[position].getUuid());

                // isFirst is true so the list restarts at page 1 and replaces the old category's
                // products instead of appending to them.
                getProducts(true);
            }
        });

    }

    private void initRvProductShow(View view) {

        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_store_framelayout_pull);
        rvProductShow = (RecyclerView) view.findViewById(R.id.rv_store_category_product_show);

        gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);

        productAdapter = new StoreAllProductAdapter(context);
        hfAdapter = new RecyclerAdapterWithHF(productAdapter);

        // Positions lower than the count returned by getItemCountHF take one column and any later
        // position takes both; e.g. with a count of 5, positions 0–4 are half-width cells and
        // position 5 spans 2 columns.
        GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int footerViewCnt = hfAdapter.getItemCountHF();

                if (position < footerViewCnt) {
                    return 1;
                } else {
                    return SPAN_COUNT;
                }
            }
        };

        gridLayoutManager.setSpanSizeLookup(sizeLookup);

        rvProductShow.setLayoutManager(gridLayoutManager);

        // checkCanDoRefresh always returns false, so pull-to-refresh never starts and
        // onRefreshBegin only closes it; the frame is used just for load-more.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.refreshComplete();
            }
        });

        // Each load-more requests page nowPage and appends it through getProducts(false).
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getProducts(false);
            }
        });

    }

    /**
     * With isFirst true, page 1 is requested and the shown list is replaced; with false, page
     * nowPage is requested and appended. The empty image is hidden and the frame shown before the
     * request, and each of the three callbacks calls hideLoading.
     */
    private void getProducts(final boolean isFirst){

        showLoading(false);

        imgNoData.setVisibility(View.GONE);

        ptrClassicFrameLayout.setVisibility(View.VISIBLE);

        if(isFirst) nowPage = 1;

        StoreDataCenter.getStoreCateProducts(storeUuid, searchCondition, nowPage, PAGESHOW, new MKBusinessListener() {

            @Override
            public void onSuccess(MKBaseObject object) {

                hideLoading();

                StoreAllProductsResponse response = (StoreAllProductsResponse) object;
                productsModels = response.getProducts();

                response.getWm().getTotalNum();
                // Compared with nowPage, before it is advanced, to decide whether more pages
                // remain.
                int totalPage = response.getWm().getTotalPage();

                // A null or empty page counts as no data. On a first load the list is emptied and
                // the empty image replaces the grid. On load-more the footer is marked as the last
                // page and nowPage stays where it is.
                if (productsModels != null && productsModels.length > 0) {

                    if (isFirst) productsModelList.clear();

                    for (int i = 0; i < productsModels.length; i++) {
                        productsModelList.add(productsModels[i]);
                    }

                    // A first page attaches hfAdapter and enables load-more only while pages
                    // remain; e.g. nowPage 1 with totalPage 3 enables it, and totalPage 1 disables
                    // it.
                    if (isFirst) {

                        productAdapter.setProductsModelList(productsModelList);

                        rvProductShow.setAdapter(hfAdapter);

                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }

                    // After a load-more page, loadMoreComplete(true) keeps paging open when pages
                    // remain and loadMoreComplete(false) marks this page as the last.
                    if (!isFirst) {

                        productAdapter.setProductsModelList(productsModelList);
                        productAdapter.notifyDataSetChanged();

                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    }

                    // Advanced only after a non-empty page; e.g. a first load of page 1 leaves
                    // nowPage at 2 for the next load-more.
                    nowPage++;

                } else {

                    if (isFirst) {

                        productsModelList.clear();
                        productAdapter.setProductsModelList(productsModelList);
                        productAdapter.notifyDataSetChanged();

                        imgNoData.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    } else {
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                }
            }

            // Shows the server message; a failed first load also swaps the grid for the empty
            // image. Load-more is switched off either way and is turned back on only by a later
            // successful first load.
            @Override
            public void onFail(MKBaseObject object) {
                hideLoading();

                UIUtil.toast(getActivity(), object.getMessage());

                if (isFirst) {
                    imgNoData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }

                ptrClassicFrameLayout.setLoadMoreEnable(false);

            }

            // Same handling as onFail, but with the generic network error text.
            @Override
            public void onError() {
                hideLoading();

                UIUtil.toast(context, context.getResources().getString(R.string.http_error));

                if (isFirst) {
                    imgNoData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
        });

    }

    /**
     * Loads the store's categories; a non-empty result selects the first one and starts its
     * product load, while an empty result only shows the empty image and sends no product request.
     * onFail and onError do nothing.
     */
    private void getCategroies(){

        StoreDataCenter.getStoreCategory(storeUuid, new MKBusinessListener() {

            @Override
            public void onSuccess(MKBaseObject object) {
                hideLoading();

                StoreCategroyResponse response = (StoreCategroyResponse) object;
                categroyModels = response.getCategorys();

                if (categroyModels != null && categroyModels.length > 0) {

                    rvCategoryShow.setVisibility(View.VISIBLE);

                    storeCategoryAdapter.setCategroyModels(categroyModels);
                    rvCategoryShow.setAdapter(storeCategoryAdapter);

                    // The first category is the default selection for the initial product load.
                    searchCondition.setCategoryUuid(categroyModels[0].getUuid());

                    getProducts(true);

                } else {

                    imgNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(MKBaseObject object) {
            }

            @Override
            public void onError() {
            }
        });
    }

}
