/*
 * Shows a two-pane catalogue screen. The left list has a fixed brand label first, then one entry
 * per top-level category. The right side shows either a paged brand grid or the selected
 * category's subcategory grid. onCreateView wires both grids before any data arrives, then
 * getCateData loads the cached categories; its success starts the first brand page and builds the
 * left list. Picking entry 0 shows the brand grid, while entry n shows the subcategories of
 * cateModels[n-1], and tapping a brand or subcategory opens ProductListActivity with the chosen
 * name or id as extras.
 */
package com.garrovia.customer.Fragment.AllCategorise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovia.customer.Activity.ProductListActivity;
import com.garrovia.customer.Activity.SearchActivity;
import com.garrovia.customer.Adapter.CateSubBrandAdapter;
import com.garrovia.customer.Adapter.CateSubCateAdapter;
import com.garrovia.customer.Adapter.CateTitleAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.BrandModel;
import com.garrovia.sdk.DataCenter.Item.Model.BrandResponse;
import com.garrovia.sdk.DataCenter.Item.Model.CateModel;
import com.garrovia.sdk.DataCenter.Item.Model.CateResponse;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CateFragment extends BaseFragment {
    public static String TAG = CateFragment.class.getName();
    /**
     * Next brand page to request; reset to 1 on a first load and advanced only after a page
     * holding at least one brand arrives.
     */
    private int pageNum = 1;
    private static final int PAGE_SHOW = 30;
    /**
     * Column count for both grids, and also the span given to full-width rows in the brand grid.
     */
    private static final int SPAN_COUNT = 3;

    private Context context;
    private TextView tvCateSearch;
    /**
     * Left list labels: index 0 is the brand entry and index i+1 is the name of cateModels[i], so
     * list positions run one ahead of category indexes.
     */
    private String[] categoriseName;
    private ListView listViewLeft;
    private CateTitleAdapter cateTitleAdapter;
    private BrandModel[] brandModels;
    private CateModel[] cateModels;
    /**
     * Subcategories of the last picked category; the subcategory click handler indexes into this
     * array, so it has to match what the adapter currently shows.
     */
    private CateModel.SubCateModel[] subCateModels;
    /**
     * All brands loaded so far across pages; the brand adapter and the brand click handler both
     * read it by position.
     */
    private List<BrandModel> brandModelList = new ArrayList<>();
    private CateSubBrandAdapter cateSubBrandAdapter;
    private CateSubCateAdapter cateSubCateAdapter;
    private RecyclerView rvRightBrand;
    private RecyclerView rvRightCategory;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Wraps cateSubBrandAdapter; the wrapper, not the inner adapter, is what the brand grid is
     * given.
     */
    private RecyclerAdapterWithHF hfAdapter;
    /**
     * Holds whichever grid manager was built last; each RecyclerView gets its own instance.
     */
    private GridLayoutManager gridLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cate, container, false);
        // Views and adapters must exist before the grid setup uses them, and both grids are wired
        // before getCateData so its callbacks find layouts and listeners already in place.
        initView(v);
        initRightCate();
        initRightBrand();
        getCateData();
        initClick();
        return v;
    }

    private void initView(View v) {
        // The host activity is cached here and reused by the adapters, intents and toasts in later
        // callbacks.
        context = getActivity();
        tvCateSearch = (TextView) v.findViewById(R.id.tv_cate_search);
        listViewLeft = (ListView) v.findViewById(R.id.listview_left);
        rvRightBrand = (RecyclerView) v.findViewById(R.id.rv_brand_right);
        rvRightCategory = (RecyclerView) v.findViewById(R.id.rv_category_right);
        cateSubBrandAdapter = new CateSubBrandAdapter(context);
        cateSubCateAdapter = new CateSubCateAdapter(context);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) v.findViewById(R.id.ptr_framelayout_pull);
    }

    /**
     * 点击事件
     */
    private void initClick() {
        tvCateSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }


    private void initListView() {
        cateTitleAdapter = new CateTitleAdapter(context, categoriseName);
        // Highlights the brand entry first, matching the brand grid that getBrandData has already
        // made visible.
        cateTitleAdapter.setSelectedItem(0);
        listViewLeft.setAdapter(cateTitleAdapter);

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cateTitleAdapter.setSelectedItem(position);
                // Forces the list to redraw so the highlight moves to the tapped row.
                cateTitleAdapter.notifyDataSetInvalidated();
                if (position == 0) {   //显示品牌
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    rvRightCategory.setVisibility(View.GONE);
                } else {              //显示分类
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    rvRightCategory.setVisibility(View.VISIBLE);

                    // cateModels stays null until the category request succeeds; tapping position
                    // 3, for example, reads cateModels[2] because entry 0 is the brand label.
                    if (cateModels != null) {
                        subCateModels = cateModels[position - 1].getSubCategoryList();
                        cateSubCateAdapter.setSubCateModels(subCateModels);
                        // The adapter is set again on each pick so the grid rebuilds with the new
                        // subcategories.
                        rvRightCategory.setAdapter(cateSubCateAdapter);
                    }
                }
            }
        });
    }

    private void initRightBrand() {
        gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
        hfAdapter = new RecyclerAdapterWithHF(cateSubBrandAdapter);

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Positions below getItemCountHF() take one of the three columns and any other
                // position spans the whole row; if it returns 30, positions 0 to 29 form ten rows
                // of three and position 30 fills a row alone.
                int count = hfAdapter.getItemCountHF();
                if (i < count) {
                    return 1;
                } else {
                    return SPAN_COUNT;
                }
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        rvRightBrand.setLayoutManager(gridLayoutManager);

        cateSubBrandAdapter.setOnItemClickListener(new CateSubBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, ProductListActivity.class);
                // position indexes brandModelList directly, the same list the adapter was handed.
                String brandName = brandModelList.get(position).getBrandName();
                intent.putExtra("brand_name", brandName);
                startActivity(intent);
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more fetches the page held in pageNum without resetting it.
                getBrandData(false);
            }
        });
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is turned off, so the layout serves only for load-more.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends any refresh at once, should one start.
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }

    private void initRightCate() {
        // A separate manager for the subcategory grid; initRightBrand later reassigns the field to
        // its own.
        gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
        rvRightCategory.setLayoutManager(gridLayoutManager);
        cateSubCateAdapter.setOnItemClickListener(new CateSubCateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, ProductListActivity.class);
                // position indexes subCateModels, the array last handed to the adapter by the left
                // list click handler.
                String subcate = subCateModels[position].getCategoryName(); //进入二级分类
                String categroyUuid = subCateModels[position].getUuid();
                intent.putExtra("category_id", categroyUuid);  //id
                intent.putExtra("product_category_name", subcate);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取分类的数据
     */
    private void getCateData() {
        // The loading indicator shows before the cache request and is hidden in each of the three
        // callbacks.
        showLoading(false);
        ItemDataCenter.getCacheCateData(getActivity(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // Brand loading starts before the categories are parsed, so the first brand page
                // is requested even if the category list turns out null.
                getBrandData(true);
                CateResponse cateResponse = (CateResponse) baseObject;
                cateModels = cateResponse.getCategoryList();


                //数组长度的动态改变
                try {
                    // One slot longer than the categories to leave index 0 for the brand label;
                    // three categories give four labels. A null category list throws inside the
                    // try, leaving categoriseName as it was, and initListView below still runs.
                    categoriseName = new String[cateModels.length + 1];
                    categoriseName[0] = "品牌推荐";
                    for (int i = 0; i < cateModels.length; i++) {
                        categoriseName[i + 1] = cateModels[i].getCategoryName();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                initListView();

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // The response's own message is shown, and the left list is not built.
                UIUtil.toast(context, baseObject.getMessage());

            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, context.getString(R.string.http_error));

            }
        });

    }


    /**
     * 获取品牌的数据
     */
    private void getBrandData(final boolean isFirst) {
        // Every brand request, load-more included, switches the right side back to the brand grid.
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        rvRightCategory.setVisibility(View.GONE);
        if (isFirst) {
            // A first load always restarts from page 1; a load-more keeps the counter where the
            // last success left it.
            pageNum = 1;
        }
        ItemDataCenter.getBrandFroCate(pageNum, PAGE_SHOW, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                BrandResponse brandResponse = (BrandResponse) baseObject;
                brandModels = brandResponse.getpNames();
                int totalPage = brandResponse.getTotalPage();
                // A null or empty page only turns load-more off; pageNum is left unchanged and the
                // list is not cleared.
                if (brandModels != null && brandModels.length > 0) {
                    if (isFirst) {
                        // Clearing before appending makes a repeated first load replace the list
                        // instead of doubling it.
                        brandModelList.clear();
                    }
                    int length = brandModels.length;
                    for (int i = 0; i < length; i++) {
                        brandModelList.add(brandModels[i]);
                    }

                    if (isFirst) {
                        cateSubBrandAdapter.setBrandModelList(brandModelList);
                        // The wrapper is set as adapter only on a first load; later pages notify
                        // the existing one.
                        rvRightBrand.setAdapter(hfAdapter);

                        // Load-more stays on while pages remain: with totalPage 3, page 1 enables
                        // it.
                        if (pageNum < totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        } else if (pageNum == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }


                    }

                    if (!isFirst) {
                        cateSubBrandAdapter.setBrandModelList(brandModelList);
                        // Announces only the appended block: 30 existing brands plus a page of 30
                        // gives a size of 60, so items 30 to 59 are reported inserted.
                        cateSubBrandAdapter.notifyItemRangeInserted(brandModelList.size() - length, length);
                        // Continuing with totalPage 3, page 2 keeps load-more on and page 3 turns
                        // it off.
                        if (pageNum < brandResponse.getTotalPage()) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else if (pageNum == brandResponse.getTotalPage()) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    }

                    // Advances only after a non-empty page, so an empty or failed response leaves
                    // the next request on the same page.
                    pageNum++;
                } else {
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                if (ptrClassicFrameLayout != null) {
                    // Failure stops further load-more attempts, and brands already loaded stay in
                    // the grid.
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
                UIUtil.toast(getActivity(), baseObject.getMessage());

            }

            @Override
            public void onError() {
                hideLoading();
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
                UIUtil.toast(context, context.getResources().getString(R.string.http_error));
            }

        });

    }


}
