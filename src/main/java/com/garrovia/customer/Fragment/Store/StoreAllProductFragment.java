/*
 * Shows a store's products in a two-column grid, with sort tabs, an empty-state image and paging
 * through load-more. onCreateView finds the views, highlights the default tab, builds the grid,
 * then requests page 1. onClick changes searchCondition and requests page 1 again, while the
 * load-more listener asks for the next page with the same condition. getAllProducts is the one
 * path to StoreDataCenter, and its callback either replaces or extends productsModelList depending
 * on isFirst. nowPage and requestSeq carry over between calls, so pages advance in order and a
 * reply to an older sort is dropped.
 */
package com.garrovia.customer.Fragment.Store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Adapter.StoreAllProductAdapter;
import com.garrovia.customer.Fragment.HeaderViewPagerFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreAllCondition;
import com.garrovia.sdk.DataCenter.Store.Model.StoreAllProductsResponse;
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

public class StoreAllProductFragment extends HeaderViewPagerFragment implements View.OnClickListener {

    private RecyclerView rvAllProduct;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ImageView imgAllSynthesize, imgAllSales, imgAllNew, imgAllPrice, imgArrowUp, imgArrowDown, imgNoProduct;
    private TextView tvAllSynthesize, tvAllSales, tvAllNew, tvAllPrice;

    /**
     * Collects every page loaded since the last first-page request. It is cleared only when a
     * first page arrives, and it is the list handed to the adapter.
     */
    private List<ProductsModel> productsModelList = new ArrayList<>();
    private StoreAllProductAdapter storeAllProductAdapter;
    private RecyclerAdapterWithHF hfAdapter;
    private GridLayoutManager gridLayoutManager;
    private static final int SPAN_COUNT = 2;
    private static final int PAGESHOW = 20;  //分页显示条数

    /**
     * Holds only the array from the latest successful response; its items are copied into
     * productsModelList.
     */
    private ProductsModel[] productsModels;

    /**
     * The sales, new and price tabs change this object in place, while the default tab replaces it
     * with a new one, so load-more always reuses whatever sort is current.
     */
    private StoreAllCondition searchCondition = new StoreAllCondition();  //商品查询条件
    private String storeUuid;
    /**
     * Names the page to request next: a first request resets it to 1 and each non-empty success
     * adds one.
     */
    private int nowPage = 1;  //当前页码
    /**
     * Only first-page requests increase it. Each callback keeps the value from when its request
     * was sent, so a reply is used only if no newer first-page request has started since.
     */
    private int requestSeq = 0;  //当前排序请求序号
    /**
     * True only while the price tab is in its first-tap state; cancelTabBottomLine clears it
     * whenever any tab is chosen.
     */
    private boolean isPriceSelected = false;
    private Context context;

    /**
     * Must be called before onCreateView, because onCreateView fetches with storeUuid straight
     * away; newInstance sets no identifier.
     */
    public void setStoreUuid(String uuid) {
        L.i("StoreAllProducts storeUuid=" + uuid);
        storeUuid = uuid;
    }

    public static StoreAllProductFragment newInstance() {
        return new StoreAllProductFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i("StoreAllProductFragment");
        final View view = inflater.inflate(R.layout.fragment_store_all_product, container, false);

        initView(view);
        addTabBottomLine(imgAllSynthesize, tvAllSynthesize);  //start select tab
        initRecyclerView(view);
        getAllProducts(true);
        return view;
    }

    private void initView(View view) {
        // Kept for the adapter, the layout manager and the toast in onError.
        context = getActivity();
        tvAllSynthesize = (TextView) view.findViewById(R.id.tv_store_all_synthesize);
        tvAllSales = (TextView) view.findViewById(R.id.tv_store_all_sales);
        tvAllNew = (TextView) view.findViewById(R.id.tv_store_all_new);
        tvAllPrice = (TextView) view.findViewById(R.id.tv_store_all_price);
        imgAllSynthesize = (ImageView) view.findViewById(R.id.img_store_all_synthesize);
        imgAllSales = (ImageView) view.findViewById(R.id.img_store_all_sales);
        imgAllNew = (ImageView) view.findViewById(R.id.img_store_all_new);
        imgAllPrice = (ImageView) view.findViewById(R.id.img_store_all_price);
        imgArrowUp = (ImageView) view.findViewById(R.id.img_store_all_price_up);
        imgArrowDown = (ImageView) view.findViewById(R.id.img_store_all_price_down);

        imgNoProduct = (ImageView) view.findViewById(R.id.img_no_all_product);

        tvAllSynthesize.setOnClickListener(this);
        tvAllSales.setOnClickListener(this);
        tvAllNew.setOnClickListener(this);
        tvAllPrice.setOnClickListener(this);
    }

    private void initRecyclerView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_store_framelayout_pull);
        rvAllProduct = (RecyclerView) view.findViewById(R.id.rv_store_all_product);

        storeAllProductAdapter = new StoreAllProductAdapter(context);
        hfAdapter = new RecyclerAdapterWithHF(storeAllProductAdapter);

        gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
        // Positions below hfAdapter.getItemCountHF() take one of the SPAN_COUNT columns, so they
        // sit two per row; any later position returns SPAN_COUNT and fills a whole row.
        GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int fullSpan = SPAN_COUNT;
                int headerSize = hfAdapter.getItemCountHF();
                if (position < headerSize) {
                    return 1;
                } else {
                    return fullSpan;
                }
            }
        };
        gridLayoutManager.setSpanSizeLookup(sizeLookup);
        rvAllProduct.setLayoutManager(gridLayoutManager);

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

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Passing false keeps nowPage and requestSeq, so the next page is appended under
                // the current sort.
                getAllProducts(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store_all_synthesize:
                cancelTabBottomLine();
                addTabBottomLine(imgAllSynthesize, tvAllSynthesize);
                // A new condition drops any sort field set by the other tabs.
                searchCondition = new StoreAllCondition();
                getAllProducts(true);
                break;
            case R.id.tv_store_all_sales:
                cancelTabBottomLine();
                addTabBottomLine(imgAllSales, tvAllSales);
                searchCondition.setSortBy("mount");
                searchCondition.setSortType("2");
                getAllProducts(true);
                break;
            case R.id.tv_store_all_new:
                cancelTabBottomLine();
                addTabBottomLine(imgAllNew, tvAllNew);
                searchCondition.setSortBy("shelveTime");
                searchCondition.setSortType("2");
                getAllProducts(true);
                break;
            case R.id.tv_store_all_price:
                // Price switches between two orders. The first tap sets sort type "2" with the
                // down arrow coloured; the second sets "1" with the up arrow coloured and clears
                // the flag, so a third tap goes back to "2". Tapping another tab first always
                // resets the flag, so price then starts again at "2".
                if (!isPriceSelected) {
                    cancelTabBottomLine();
                    isPriceSelected = true;
                    addTabBottomLine(imgAllPrice, tvAllPrice);
                    imgArrowUp.setImageResource(R.mipmap.arrow_solid_up_gray);
                    imgArrowDown.setImageResource(R.mipmap.arrow_solid_down_color);
                    searchCondition.setSortBy("price");
                    searchCondition.setSortType("2");
                    getAllProducts(true);
                } else if (isPriceSelected) {
                    isPriceSelected = false;
                    imgArrowUp.setImageResource(R.mipmap.arrow_solid_up_color);
                    imgArrowDown.setImageResource(R.mipmap.arrow_solid_down_gray);
                    searchCondition.setSortBy("price");
                    searchCondition.setSortType("1");
                    getAllProducts(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加tab下面的线.
     */
    private void addTabBottomLine(ImageView img, TextView tv) {
        // Only shows the given tab's marker and colours its text; callers clear the other tabs
        // first with cancelTabBottomLine.
        img.setVisibility(View.VISIBLE);
        tv.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
    }

    /**
     * 取消tab下面的线.
     */
    private void cancelTabBottomLine() {
        // Resetting the flag here is what makes a price tap after another tab start from its first
        // state.
        isPriceSelected = false;
        imgAllSynthesize.setVisibility(View.INVISIBLE);
        tvAllSynthesize.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgAllSales.setVisibility(View.INVISIBLE);
        tvAllSales.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgAllNew.setVisibility(View.INVISIBLE);
        tvAllNew.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgAllPrice.setVisibility(View.INVISIBLE);
        tvAllPrice.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgArrowUp.setImageResource(R.mipmap.arrow_solid_up_gray);
        imgArrowDown.setImageResource(R.mipmap.arrow_solid_down_gray);
    }

    private void getAllProducts(final boolean isFirst) {

        // Each request first hides the empty image and shows the list; the callbacks switch back
        // to the empty image on an empty or failed first page.
        showLoading(false);
        imgNoProduct.setVisibility(View.GONE);
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);

        // A first-page request restarts paging at 1 and makes replies to any earlier request
        // stale.
        if (isFirst) {
            nowPage = 1;
            requestSeq++;
        }
        final int seq = requestSeq;

        L.i("StoreAllProducts storeUuid==" + storeUuid);
        StoreDataCenter.getStoreAllProducts(storeUuid, searchCondition, nowPage, PAGESHOW, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // hideLoading runs before this check, so a dropped reply still clears the loading
                // state.
                if (seq != requestSeq) {
                    return;
                }
                StoreAllProductsResponse response = (StoreAllProductsResponse) baseObject;

                productsModels = response.getProducts();
                // getWm() is read before the empty check, so totalPage is fetched even for an
                // empty page.
                int totalPage = response.getWm().getTotalPage();
                // An empty page on a first request clears the grid and shows the empty image; on a
                // later request it only stops load-more and leaves the loaded items in place.
                if ((productsModels == null || productsModels.length <= 0)) {
                    if (isFirst) {
                        productsModelList.clear();
                        storeAllProductAdapter.setProductsModelList(productsModelList);
                        storeAllProductAdapter.notifyDataSetChanged();
                        imgNoProduct.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                } else {
                    if (isFirst) {
                        productsModelList.clear();
                    }

                    for (int i = 0; i < productsModels.length; i++) {
                        productsModelList.add(productsModels[i]);
                    }

                    // Setting the adapter on the grid again here, rather than notifying, redraws
                    // it from the new list.
                    if (isFirst) {
                        storeAllProductAdapter.setProductsModelList(productsModelList);
                        rvAllProduct.setAdapter(hfAdapter);

                        // For example, with totalPage 3, page 1 turns load-more on, and nowPage
                        // then becomes 2.
                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }

                    if (!isFirst) {
                        storeAllProductAdapter.setProductsModelList(productsModelList);
                        storeAllProductAdapter.notifyDataSetChanged();

                        // Continuing the example, page 2 reports more data, page 3 equals
                        // totalPage and reports none, and nowPage ends at 4.
                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    }

                    // Increased only after a non-empty page, so an empty reply leaves the page
                    // number unchanged.
                    nowPage++;
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), baseObject.getMessage());
                // A failed first request shows the empty image. In either case load-more is turned
                // off, and only a later first-page success can turn it back on.
                if (isFirst) {
                    imgNoProduct.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, context.getString(R.string.http_error));
                if (isFirst) {
                    imgNoProduct.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return rvAllProduct;
    }
}
