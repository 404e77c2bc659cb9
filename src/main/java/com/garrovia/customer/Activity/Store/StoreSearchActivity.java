/*
 * Searches the products of one store and shows them in a two-column grid with pull-to-refresh and
 * load-more paging. onCreate reads the search key, store id and store name from the Intent, builds
 * the views, then calls getSearchProducts(true) for page 1. The sort tabs and the keyboard search
 * action change the shared searchCondition and reload from page 1; load-more calls
 * getSearchProducts(false) to append the next page. The fields nowPage, productsModelList and
 * hfAdapter carry paging state between these calls, and hfAdapter is created only when a
 * first-page load returns results.
 */
package com.garrovia.customer.Activity.Store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Adapter.StoreAllProductAdapter;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreAllProductsResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreSearchCondition;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索页面
 */
public class StoreSearchActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Page size sent with every storeSearch request; together with the total page count in the
     * response it decides whether load-more stays enabled.
     */
    private static final int PAGESHOW = 20;// 每页显示的个数
    /**
     * Number of grid columns, also used as the span of rows after the product items so that those
     * rows fill the whole width.
     */
    private static final int SPAN_COUNT = 2;// 每行显示个数

    private ImageView imgNoData;// 无数据、无网络
    private TitleBar titleBar;
    private LinearLayout topBarForSearch;// 搜索导航栏

    private ImageView imgSynthesize;// 综合箭头
    private TextView tvSynthesize;// 综合
    private ImageView imgSales;// 销量箭头
    private TextView tvSales;// 销量
    private ImageView imgNew;// 新品箭头
    private TextView tvNew;// 新品
    private ImageView imgPrice;// 价格选择箭头
    private TextView tvPrice;// 价格
    private ImageView imgArrowUp;
    private ImageView imgArrowDown;
    private EditText edtSearchKey;// 店内搜索 输入框
    private TextView search_products_cancel;// 搜索 取消
    private View search_input_layout;// 搜索导航栏布局

    private String storeUuid;// 店铺id
    private String storeName;// 店铺名称
    private String searchKey;// 搜索条件
    /**
     * Page to request next: set to 1 for a first load and advanced after each non-empty successful
     * page, so after page 1 succeeds it becomes 2 and load-more asks for page 2.
     */
    private int nowPage = 1;// 当前页码
    /**
     * Direction toggle for the price tab: false means the next price click sorts with sortType
     * "1", true means it sorts with "2"; cancelTabBottomLine resets it to false.
     */
    private boolean isPriceSelected = false;// 价格导航点击事件

    private RecyclerView rvProduct;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private GridLayoutManager gridLayoutManager;
    private RecyclerAdapterWithHF hfAdapter;
    private StoreAllProductAdapter storeAllProductAdapter;
    /**
     * Raw array of the last response, overwritten on every successful request.
     */
    private ProductsModel[] productsModels;
    /**
     * Accumulated products handed to the adapter; cleared when a first load succeeds and appended
     * to on later pages.
     */
    private List<ProductsModel> productsModelList = new ArrayList<>();

    /**
     * One condition object reused for every request, so the key and the sort fields persist:
     * changing the sort keeps the current key, and a new key keeps the current sort.
     */
    private StoreSearchCondition searchCondition = new StoreSearchCondition();//搜索条件类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        // Views are looked up first because the extras below are written into them.
        initView();
        Intent intent = getIntent();
        searchKey = intent.getStringExtra("search_key");
        storeUuid = intent.getStringExtra("store_id");
        storeName = intent.getStringExtra("store_name");
        // With a store name the title bar (which has the cart button) replaces the search input
        // bar.
        if (!TextUtils.isEmpty(storeName)) {
            topBarForSearch.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        }
        // A passed key pre-fills the input with the cursor at its end and is put into the
        // condition so the first request is already filtered.
        if (!TextUtils.isEmpty(searchKey)) {
            edtSearchKey.setText(searchKey);
            edtSearchKey.setSelection(searchKey.length());
            searchCondition.setSearchKey(searchKey);
        }
        // Must run before getSearchProducts, whose callbacks use ptrClassicFrameLayout, the
        // adapter and the layout manager set up here.
        initRecyclerView();
        getSearchProducts(true);
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_store_search);
        imgNoData = (ImageView) findViewById(R.id.img_store_search_no_data);
        topBarForSearch = (LinearLayout) findViewById(R.id.top_bar_store_search);
        tvSynthesize = (TextView) findViewById(R.id.tv_store_search_synthesize);
        tvSales = (TextView) findViewById(R.id.tv_store_search_sales);
        tvNew = (TextView) findViewById(R.id.tv_store_search_new);
        tvPrice = (TextView) findViewById(R.id.tv_store_search_price);
        imgSynthesize = (ImageView) findViewById(R.id.img_store_search_synthesize);
        imgSales = (ImageView) findViewById(R.id.img_store_search_sales);
        imgNew = (ImageView) findViewById(R.id.img_store_search_new);
        imgPrice = (ImageView) findViewById(R.id.img_store_search_price);
        imgArrowUp = (ImageView) findViewById(R.id.img_store_search_price_up);
        imgArrowDown = (ImageView) findViewById(R.id.img_store_search_price_down);
        edtSearchKey = (EditText) findViewById(R.id.edt_store_search_key);
        edtSearchKey.setOnEditorActionListener(this);
        search_products_cancel = (TextView) findViewById(R.id.store_search_cancel);
        search_products_cancel.setOnClickListener(this);
        tvSynthesize.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        //点击购物车图标
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(StoreSearchActivity.this, MainActivity.class);
                intent.putExtra("tag", CartFragment.TAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_search_cancel:// 搜索 取消
                finish();
                break;
            case R.id.tv_store_search_synthesize:// 综合
                // Every tab follows the same steps: clear all tab highlights, highlight the chosen
                // tab, set the sort, reload from page 1.
                cancelTabBottomLine();
                addTabBottomLine(imgSynthesize, tvSynthesize);
                // Empty sortBy selects the default order; sortType is left as the last tab set it.
                searchCondition.setSortBy("");
                getSearchProducts(true);
                break;
            case R.id.tv_store_search_sales:// 销量
                cancelTabBottomLine();
                addTabBottomLine(imgSales, tvSales);
                searchCondition.setSortBy("mount");// 销量
                searchCondition.setSortType("1");
                getSearchProducts(true);
                break;
            case R.id.tv_store_search_new:// 新品
                cancelTabBottomLine();
                addTabBottomLine(imgNew, tvNew);
                searchCondition.setSortBy("shelveTime");// 新品
                searchCondition.setSortType("1");
                getSearchProducts(true);
                break;
            case R.id.tv_store_search_price:// 价格
                // First price click (or the first click after another tab) sorts with type "1" and
                // highlights the down arrow; the next click sorts with "2" and highlights the up
                // arrow without clearing the tab highlight; a third click starts again at "1".
                if (isPriceSelected == false) {
                    cancelTabBottomLine();
                    isPriceSelected = true;
                    addTabBottomLine(imgPrice, tvPrice);
                    imgArrowUp.setImageResource(R.mipmap.arrow_solid_up_gray);
                    imgArrowDown.setImageResource(R.mipmap.arrow_solid_down_color);
                    searchCondition.setSortBy("price");// 价格
                    searchCondition.setSortType("1");
                    getSearchProducts(true);
                } else if (isPriceSelected == true) {
                    isPriceSelected = false;
                    imgArrowUp.setImageResource(R.mipmap.arrow_solid_up_color);
                    imgArrowDown.setImageResource(R.mipmap.arrow_solid_down_gray);
                    searchCondition.setSortBy("price");// 价格
                    searchCondition.setSortType("2");
                    getSearchProducts(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列表初始化
     */
    private void initRecyclerView() {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_store_search_pull);
        rvProduct = (RecyclerView) findViewById(R.id.rv_store_search);
        gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        rvProduct.setLayoutManager(gridLayoutManager);
        storeAllProductAdapter = new StoreAllProductAdapter(this);
        //下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                nowPage = 1;
                // Pull-down reloads page 1 and replaces the list.
                getSearchProducts(true);
            }
        });
        //加载更多
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Appends the page in nowPage, which the previous success already advanced.
                getSearchProducts(false);
            }
        });
        //最后一行显示
        GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
            // Positions below the count from hfAdapter.getItemCountHF() take one column; any later
            // position takes SPAN_COUNT, so a row after the products spans the grid.
            public int getSpanSize(int position) {
                int count = hfAdapter.getItemCountHF();
                return (position < count) ? 1 : SPAN_COUNT;
            }
        };
        gridLayoutManager.setSpanSizeLookup(sizeLookup);
    }

    /**
     * 添加导航栏选择实线
     *
     * @param image 综合箭头...
     * @param text  综合..
     */
    private void addTabBottomLine(ImageView image, TextView text) {
        // Marks a tab as selected by showing its indicator image and setting the selection color.
        image.setVisibility(View.VISIBLE);
        text.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
    }

    /**
     * 取消导航栏选择实线
     */
    private void cancelTabBottomLine() {
        // Also resets the price toggle, so the next price click after switching tabs sorts with
        // type "1".
        isPriceSelected = false;
        imgSynthesize.setVisibility(View.INVISIBLE);
        tvSynthesize.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgSales.setVisibility(View.INVISIBLE);
        tvSales.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgNew.setVisibility(View.INVISIBLE);
        tvNew.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgPrice.setVisibility(View.INVISIBLE);
        tvPrice.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgArrowUp.setImageResource(R.mipmap.arrow_solid_up_gray);
        imgArrowDown.setImageResource(R.mipmap.arrow_solid_down_gray);
    }

    /**
     * 根据搜索内容搜索商品
     *
     * @param isFirst 是否首先加载
     */
    private void getSearchProducts(final boolean isFirst) {
        // A first load restarts at page 1 and shows the loading overlay; load-more relies on the
        // pull layout's own footer instead.
        if (isFirst) {
            nowPage = 1;
            showLoading(false);
        }
        // Requests page nowPage of size PAGESHOW for the current store and condition.
        StoreDataCenter.storeSearch(storeUuid, searchCondition, nowPage, PAGESHOW, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject result) {
                hideLoading();
                StoreAllProductsResponse productsResponse = (StoreAllProductsResponse) result;
                productsModels = productsResponse.getProducts();
                // Total page count, compared below with the page just loaded.
                int total = productsResponse.getWm().getTotalPage();
                if (productsModels != null && productsModels.length > 0) {
                    // A first load replaces earlier results instead of appending to them.
                    if (isFirst) {
                        productsModelList.clear();
                    }
                    for (int i = 0; i < productsModels.length; i++) {
                        productsModelList.add(productsModels[i]);
                    }
                    // A first load makes a new wrapper adapter and enables load-more only while
                    // pages remain, e.g. total 3 at page 1 enables it and total 1 disables it.
                    if (isFirst) {
                        // 之前无结果时隐藏的列表重新显示
                        imgNoData.setVisibility(View.GONE);
                        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                        storeAllProductAdapter.setProductsModelList(productsModelList);
                        hfAdapter = new RecyclerAdapterWithHF(storeAllProductAdapter);
                        rvProduct.setAdapter(hfAdapter);
                        if (nowPage < total) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        } else if (nowPage == total) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                    // For load-more the existing hfAdapter is refreshed in place; with total 2,
                    // loading page 2 gives nowPage == total, so loadMoreComplete(false) reports
                    // that no pages remain.
                    if (!isFirst) {
                        if (nowPage < total) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else if (nowPage == total) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                        storeAllProductAdapter.setProductsModelList(productsModelList);
                        rvProduct.setLayoutManager(gridLayoutManager);
                        hfAdapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    // Advanced only after the comparisons above, which use the page just loaded.
                    nowPage++;
                } else {
                    // No products: a first load clears the list and shows the no-data image; a
                    // load-more keeps the items already shown and only stops paging.
                    if (isFirst) {
                        productsModelList.clear();
                        storeAllProductAdapter.setProductsModelList(productsModelList);
                        hfAdapter = new RecyclerAdapterWithHF(storeAllProductAdapter);
                        rvProduct.setAdapter(hfAdapter);
                        imgNoData.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFail(MKBaseObject statusObject) {
                hideLoading();
                // A failed first load hides the list behind the no-data image, while a failed
                // load-more keeps the items already shown; both stop paging and toast the server's
                // message.
                if (isFirst) {
                    imgNoData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                UIUtil.toast(StoreSearchActivity.this, statusObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                // A network error is handled like a failure but toasts a generic string resource.
                if (isFirst) {
                    imgNoData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                UIUtil.toast(StoreSearchActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only the IME search action is handled; the method returns true only when a non-empty key
        // started a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            /**
             * 隐藏软键盘
             */
            InputMethodManager imm = (InputMethodManager) edtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden through the window token of the focused view.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            /**
             * 搜索内容
             */
            String key = edtSearchKey.getText().toString().trim();
            L.i("店铺搜索关键字=" + key);
            // A key that is empty after trimming only shows a toast; the condition and the list
            // stay as they are.
            if (!TextUtils.isEmpty(key)) {
                searchCondition.setSearchKey(key);
                getSearchProducts(true);
                flag = true;
            } else {
                UIUtil.toast(this, "请输入搜索条件");
                flag = false;
            }
        }
        return flag;
    }
}
