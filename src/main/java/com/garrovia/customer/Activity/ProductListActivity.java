/*
 * Shows a paged two-column grid of products loaded through ItemDataCenter.searchItems. One shared
 * SearchCondition is changed by the launch extras, the sort tabs, the filter panel (price range,
 * brand, category) and the attribute strip, and each change ends in a call to getProductData. That
 * method resets to page 1 and replaces the list when isFirst is true, and rebuilds the attribute
 * strip when loadAttr is true. The filter-panel options are taken from the first successful
 * response only, guarded by justFirstLoad. Attribute picks build up in attrValuesMap, and
 * setAllAttrValues folds them together with the brand into the condition's attrValue string.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Adapter.ProductAttrListAdapter;
import com.garrovia.customer.Adapter.ProductAttrValuesAdapter;
import com.garrovia.customer.Adapter.ProductListChooseAdapter;
import com.garrovia.customer.Adapter.ProductRvAdapter;
import com.garrovia.customer.Fragment.ProductSheetDialogFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.AttrValueModel;
import com.garrovia.sdk.DataCenter.Item.Model.BrandModel;
import com.garrovia.sdk.DataCenter.Item.Model.ChooseSubCateModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsResponse;
import com.garrovia.sdk.DataCenter.Item.Model.SearchCondition;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */

public class ProductListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Selection states of an AttrValueModel in the attribute strip. A tap moves NOT_SELECTED to
     * IS_SELECTED (value panel open). Picking a value gives VALUE_SELECTED. A tap on an
     * IS_SELECTED or VALUE_SELECTED attribute returns it to NOT_SELECTED.
     */
    public static final int IS_SELECTED = 1;
    public static final int VALUE_SELECTED = 2;
    public static final int NOT_SELECTED = 0;
    /**
     * Tags passed as the third constructor argument of the three ProductListChooseAdapter
     * instances, one per filter row in the choose panel.
     */
    public static final String CHOOSE_PRICE = "price";
    public static final String CHOOSE_BRAND = "brand";
    public static final String CHOOSE_CATEGORY = "category";

    /**
     * Column count of the product grid; the span lookup in initRv also uses it as the full-row
     * width for positions past the product items.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Page size sent with every searchItems request, together with nowPage.
     */
    private static final int PAGE_SHOW = 20;
    private TitleBar titleBar;
    private TextView tvSynthesizeCondition, tvSalesCondition, tvPriceCondition, tvChooseCondition;
    private ImageView imgSynthesizeCondition, imgSalesCondition, imgPriceCondition, imgPriceUp, imgPriceDown, imgNoData;
    private RelativeLayout rlayoutChoose, rLayAttrValue;
    private Button btnChooseReset, btnChooseConfirm;
    private TextView tvChooseBrand, tvChooseBrandName, tvChooseCate, tvChooseCateName;
    private RecyclerView rvProductShow;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private GridLayoutManager gridLayoutManager;
    private RecyclerAdapterWithHF hfAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ProductRvAdapter productRvAdapter;
    private ProductListChooseAdapter choosePriceAdapter, chooseBrandAdapter, chooseCateAdapter;
    private View search_input_layout;
    private TextView search_key_textview, search_products_cancel;
    private ProductAttrListAdapter attrListAdapter;
    private ProductAttrValuesAdapter attrValuesAdapter;
    private ImageView imgAttrBackground;
    /**
     * Cleared after the first successful response, so prices, brands and subcategories are read
     * and their rows built only once.
     */
    private boolean justFirstLoad = true,//只在首次加载时获取筛选项
            canSetPrice = true, canSetBrand = true, canSetCate = true;
    private LinearLayout titleBarWithSearch;
    /**
     * Page number the next request asks for. It is reset to 1 whenever isFirst is true and
     * increased after each successful non-empty page, so after the first 20 items it is 2 and
     * load-more asks for page 2.
     */
    private int nowPage = 1;//最新页码
    //价格排序切换状态
    private int pressTag = 0;
    /**
     * pressTag: 0 means the next price tap sorts with sortType "1", 1 means it sorts with "2";
     * cancelDrawableBottom puts it back to 0 whenever another tab is chosen.
     */
    private RecyclerView rvAttrList, rvAttrValue, rvChoosePrice, rvChooseBrand, rvChooseCategory;
    /**
     * brandName and categoryUuid come from the launch intent and serve as fallbacks. The choose*
     * fields hold filter-panel picks, which only reach searchCondition when confirm or reset runs.
     */
    private String brandName, categoryUuid, chooseStartPrice, chooseEndPrice, chooseBrand, chooseCateUuid;
    /**
     * Accumulates every loaded page. The same list object is handed to productRvAdapter, so
     * clearing or appending here changes what the adapter holds.
     */
    private List<ProductsModel> productsModelList = new ArrayList<>();
    private ProductsModel[] productsModels;
    private BrandModel[] brandModels;
    private ChooseSubCateModel[] cateModels;
    //传入参数结构
    private SearchCondition searchCondition = new SearchCondition();
    //选中后的属性值
    private String attrValueKey = "";
    /**
     * Maps attribute name to the picked value. put replaces an earlier pick for the same
     * attribute, so each attribute contributes at most one value.
     */
    private HashMap<String, String> attrValuesMap = new HashMap<>();
    private String attrValue = "";
    //属性实体
    private AttrValueModel valueModel;
    //商品属性详细值数组
    private String[] attrValues;
    //商品属性总
    private AttrValueModel[] attrValueModels;
    /**
     * Price ranges from the first response, read by the price row and split on "-" when one is
     * tapped.
     */
    private String[] prices;

    /**
     * initView must run before getStringExtra, which writes to the title bars and search text.
     * initRv must run before getProductData, which uses ptrClassicFrameLayout. The first request
     * loads page 1 and builds the attribute strip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initView();
        getStringExtra();
        initRv();
        addDrawableBottom(tvSynthesizeCondition, imgSynthesizeCondition);
        initListener();

        showLoading(false);
        getProductData(true, true);
    }

    /**
     * 获取跳转过来时得到的参数
     */
    private void getStringExtra() {
        // Seeds searchCondition from the launch extras and picks which title bar shows.
        Intent intent = getIntent();
        brandName = intent.getStringExtra("brand_name");
        categoryUuid = intent.getStringExtra("category_id");
        String categoryName = intent.getStringExtra("product_category_name");
        String searchKey = intent.getStringExtra("search_key");
        //对品牌分类，品牌
        if (!TextUtils.isEmpty(brandName)) {
            searchCondition.setAttrValue("attributeBrand=" + brandName);
            titleBarWithSearch.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(brandName);
        }
        // When both brand and category are given, the category name overwrites the brand title,
        // but only if it is non-empty.
        if (!TextUtils.isEmpty(categoryUuid)) {
            searchCondition.setCategoryUuid(categoryUuid);
            titleBarWithSearch.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(categoryName))
                titleBar.setTitle(categoryName);
        }
        // The search key is only displayed here; tapping the search box finishes the activity, see
        // onClick.
        if (!TextUtils.isEmpty(searchKey)) {
            searchCondition.setSearchKey(searchKey);
            search_key_textview.setText(searchKey);
        }

    }

    /**
     * Looks up every view, creates the attribute and choose adapters and routes the clicks of the
     * sort tabs, filter buttons, dim background and search views to onClick.
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBarWithSearch = (LinearLayout) findViewById(R.id.title_bar_with_search);
        tvSynthesizeCondition = (TextView) findViewById(R.id.tv_condition_synthesize);
        tvSalesCondition = (TextView) findViewById(R.id.tv_condition_sales);
        tvPriceCondition = (TextView) findViewById(R.id.tv_condition_price);
        tvChooseCondition = (TextView) findViewById(R.id.tv_condition_choose);
        //图片
        imgSynthesizeCondition = (ImageView) findViewById(R.id.img_condition_synthesize);
        imgSalesCondition = (ImageView) findViewById(R.id.img_condition_sales);
        imgPriceCondition = (ImageView) findViewById(R.id.img_condition_price);
        //筛选
        rlayoutChoose = (RelativeLayout) findViewById(R.id.rlayout_choose);
        btnChooseReset = (Button) findViewById(R.id.btn_choose_reset);
        btnChooseConfirm = (Button) findViewById(R.id.btn_choose_confirm);
        imgPriceUp = (ImageView) findViewById(R.id.img_condition_price_up);
        imgPriceDown = (ImageView) findViewById(R.id.img_condition_price_down);
        imgNoData = (ImageView) findViewById(R.id.img_no_data);

        tvChooseBrand = (TextView) findViewById(R.id.choose_brand);
        tvChooseBrandName = (TextView) findViewById(R.id.choose_brand_name);
        tvChooseCate = (TextView) findViewById(R.id.choose_category);
        tvChooseCateName = (TextView) findViewById(R.id.choose_category_name);
        //属性选择
        rLayAttrValue = (RelativeLayout) findViewById(R.id.rlay_attr_value);
        imgAttrBackground = (ImageView) findViewById(R.id.img_attr_background);
        rvAttrList = (RecyclerView) findViewById(R.id.rv_attr_list);
        rvAttrValue = (RecyclerView) findViewById(R.id.rv_attr_values);
        attrListAdapter = new ProductAttrListAdapter(this);
        attrValuesAdapter = new ProductAttrValuesAdapter(this);
        //搜索
        search_key_textview = (TextView) findViewById(R.id.search_key_textview);
        search_key_textview.setOnClickListener(this);
        search_products_cancel = (TextView) findViewById(R.id.search_products_cancel);
        search_products_cancel.setOnClickListener(this);
        search_input_layout = findViewById(R.id.search_input_layout);
        search_input_layout.setOnClickListener(this);

        // Each choose adapter is created here but gets its data and its RecyclerView only after
        // the first response, in the initRvChoose* methods.
        rvChoosePrice = (RecyclerView) findViewById(R.id.rv_choose_price);
        choosePriceAdapter = new ProductListChooseAdapter(this, R.layout.item_choose_price, CHOOSE_PRICE);
        rvChooseBrand = (RecyclerView) findViewById(R.id.rv_choose_brand);
        chooseBrandAdapter = new ProductListChooseAdapter(this, R.layout.item_choose_brand, CHOOSE_BRAND);
        rvChooseCategory = (RecyclerView) findViewById(R.id.rv_choose_category);
        chooseCateAdapter = new ProductListChooseAdapter(this, R.layout.item_choose_category, CHOOSE_CATEGORY);

        tvSynthesizeCondition.setOnClickListener(this);
        tvSalesCondition.setOnClickListener(this);
        tvPriceCondition.setOnClickListener(this);
        tvChooseCondition.setOnClickListener(this);
        btnChooseReset.setOnClickListener(this);
        btnChooseConfirm.setOnClickListener(this);
        imgAttrBackground.setOnClickListener(this);

        // Compare button: it does nothing while the list has one product or none. Otherwise it
        // gathers the products flagged by isContrast and opens the comparison sheet only when at
        // least two are flagged; with 0 or 1 flagged it shows a toast.
        findViewById(R.id.iv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productsModelList.size() > 1) {
                    List<ProductsModel> models = new ArrayList<ProductsModel>();
                    for (int i = 0; i < productsModelList.size(); i++) {
                        if (productsModelList.get(i).isContrast()) {
                            models.add(productsModelList.get(i));
                        }
                    }
                    if (models.size() > 1) {
                        productSheetDialogFragment = ProductSheetDialogFragment.getInstance(models);
                        productSheetDialogFragment.show(getSupportFragmentManager(), "product");
                    } else {
                        UIUtil.toast(ProductListActivity.this, "对比商品需2个以上");
                    }

                }
            }
        });
    }

    /**
     * Holds the comparison sheet most recently shown by the compare button.
     */
    private ProductSheetDialogFragment productSheetDialogFragment;

    /**
     * Any of the three search views finishes the activity. Every other id goes to the inner
     * switch, where each sort tab, while the filter panel is open, only closes the panel and
     * starts no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_key_textview:
            case R.id.search_input_layout:
            case R.id.search_products_cancel:
                finish();
                break;
            default: {

                switch (v.getId()) {
                    //综合
                    case R.id.tv_condition_synthesize:
                        if (rlayoutChoose.getVisibility() == View.GONE) {
                            cancelDrawableBottom();
                            hideAttrValuesLayout();
                            addDrawableBottom(tvSynthesizeCondition, imgSynthesizeCondition);
                            showLoading(false);
                            //获取全部的接口
                            nowPage = 1;
                            searchCondition.setSortType("");
                            searchCondition.setSortBy("");
                            getProductData(true, false);
                        } else {
                            hideChooseLayout();
                        }
                        break;
                    //销量
                    case R.id.tv_condition_sales:
                        // Sales tab: sends sortBy "mount" with sortType "2" and reloads page 1.
                        if (rlayoutChoose.getVisibility() == View.GONE) {
                            cancelDrawableBottom();
                            hideAttrValuesLayout();
                            addDrawableBottom(tvSalesCondition, imgSalesCondition);
                            showLoading(false);
                            searchCondition.setSortBy("mount");
                            searchCondition.setSortType("2");
                            getProductData(true, false);
                        } else {
                            hideChooseLayout();
                        }
                        break;
                    //价格
                    case R.id.tv_condition_price:
                        if (rlayoutChoose.getVisibility() == View.GONE) {
                            showLoading(false);
                            hideAttrValuesLayout();
                            // Two-state price toggle. From pressTag 0 it highlights the price tab,
                            // colours the down arrow, sends sortType "1" and moves to 1. From 1 it
                            // colours the up arrow, sends "2" and returns to 0, without
                            // cancelDrawableBottom, so the price tab stays highlighted.
                            if (pressTag == 0) {
                                cancelDrawableBottom();
                                addDrawableBottom(tvPriceCondition, imgPriceCondition);
                                imgPriceUp.setImageResource(R.mipmap.arrow_solid_up_gray);
                                imgPriceDown.setImageResource(R.mipmap.arrow_solid_down_color);
                                pressTag = 1;
                                searchCondition.setSortBy("price");
                                searchCondition.setSortType("1");
                                getProductData(true, false);
                            } else if (pressTag == 1) {
                                hideChooseLayout();
                                imgPriceUp.setImageResource(R.mipmap.arrow_solid_up_color);
                                imgPriceDown.setImageResource(R.mipmap.arrow_solid_down_gray);
                                pressTag = 0;
                                searchCondition.setSortBy("price");
                                searchCondition.setSortType("2");
                                getProductData(true, false);
                            }
                        } else {
                            hideChooseLayout();
                        }
                        break;
                    //筛选
                    case R.id.tv_condition_choose:
                        // The filter button toggles the panel; opening it also closes any open
                        // attribute value panel.
                        if (rlayoutChoose.getVisibility() == View.GONE) {
                            hideAttrValuesLayout();
                            showChooseLayout();
                        } else {
                            hideChooseLayout();
                        }
                        break;
                    // The dim background behind the value panel closes it and clears the
                    // highlighted attribute; the attribute's selection state is left as it is.
                    case R.id.img_attr_background:
                        rLayAttrValue.setVisibility(View.GONE);
                        attrListAdapter.setCurrentPosition(-1);
                        attrListAdapter.notifyDataSetChanged();
                        break;
                    // Reset clears the pending picks and their condition fields. setAllAttrValues
                    // then restores the intent brand, the intent category and any attribute picks
                    // still in attrValuesMap. No request is sent until confirm is tapped.
                    case R.id.btn_choose_reset:
                        chooseReset();
                        setAllAttrValues();
                        break;
                    case R.id.btn_choose_confirm:
                        // Confirm. With nothing picked, only the filter tab colour goes back to
                        // grey. Otherwise empty price bounds are sent as null and a picked
                        // category replaces the current one. The brand is applied by
                        // setAllAttrValues below.
                        if (TextUtils.isEmpty(chooseStartPrice) && TextUtils.isEmpty(chooseEndPrice) && TextUtils.isEmpty(chooseBrand) && TextUtils.isEmpty(chooseCateUuid)) {
                            tvChooseCondition.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
                        } else {
                            tvChooseCondition.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
                            if (!TextUtils.isEmpty(chooseStartPrice)) {
                                searchCondition.setStartPrice(chooseStartPrice);
                            } else {
                                searchCondition.setStartPrice(null);
                            }
                            if (!TextUtils.isEmpty(chooseEndPrice)) {
                                searchCondition.setEndPrice(chooseEndPrice);
                            } else {
                                searchCondition.setEndPrice(null);
                            }
                            if (!TextUtils.isEmpty(chooseBrand)) {
                            }
                            if (!TextUtils.isEmpty(chooseCateUuid)) {
                                searchCondition.setCategoryUuid(chooseCateUuid);
                            }

                        }
                        /**
                         * 数据处理
                         * */
                        attrValuesMap.clear();
                        setAllAttrValues();
                        showLoading(false);
                        getProductData(true, true);
                        hideChooseLayout();
                        break;
                }
                break;
            }
        }
    }


    /**
     * Builds the attrValue query string. The picked brand wins over the intent brand, then each
     * map entry is appended as key=value with "&". For chooseBrand "Acme" and the map {color=red}
     * the result is "attributeBrand=Acme&color=red". Entries follow HashMap iteration order.
     */
    private void setAllAttrValues() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(chooseBrand)) {
            buffer.append("attributeBrand=" + chooseBrand + "&");
        } else if (!TextUtils.isEmpty(brandName)) {
            buffer.append("attributeBrand=" + brandName + "&");
        }

        // Category uses the same preference: the filter pick, then the intent value. With neither
        // set, the condition's category is left unchanged.
        if (!TextUtils.isEmpty(chooseCateUuid)) {
            searchCondition.setCategoryUuid(chooseCateUuid);
        } else if (!TextUtils.isEmpty(categoryUuid)) {
            searchCondition.setCategoryUuid(categoryUuid);
        }

        for (Map.Entry<String, String> entry : attrValuesMap.entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            buffer.append(key + "=" + value + "&");
        }
        // A buffer of 3 characters or fewer, such as an empty one, sets attrValue to null.
        // Otherwise the trailing "&" is removed first.
        if (buffer != null && buffer.length() > 3) {
            buffer.deleteCharAt(buffer.length() - 1);
            searchCondition.setAttrValue(buffer.toString());
        } else {
            searchCondition.setAttrValue(null);
        }

    }

    /**
     * Clears the four pending picks and the matching condition fields, puts the brand and category
     * labels back to their defaults and removes the highlight in all three choose rows through
     * position -1.
     */
    private void chooseReset() {
        chooseStartPrice = null;
        chooseEndPrice = null;
        chooseBrand = null;
        chooseCateUuid = null;
        searchCondition.setStartPrice(null);
        searchCondition.setEndPrice(null);
        searchCondition.setCategoryUuid(null);
        searchCondition.setAttrValue(null);
        tvChooseBrand.setText("品牌");
        tvChooseBrandName.setText("");
        tvChooseCate.setText("商品分类");
        tvChooseCateName.setText("");
        choosePriceAdapter.setCurrentPosition(-1);
        choosePriceAdapter.notifyDataSetChanged();
        chooseBrandAdapter.setCurrentPosition(-1);
        chooseBrandAdapter.notifyDataSetChanged();
        chooseCateAdapter.setCurrentPosition(-1);
        chooseCateAdapter.notifyDataSetChanged();
    }

    /**
     * The title bar's right button opens MainActivity on the cart tab. CLEAR_TOP reuses an
     * existing MainActivity instance in the task, and this activity finishes itself.
     */
    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(ProductListActivity.this, MainActivity.class);
                intent.putExtra("tag", CartFragment.TAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

    }

    /**
     * Sets up the product grid and pull-to-refresh. Pull-down reloads page 1 and keeps the
     * attribute strip; load-more requests nowPage without resetting it.
     */
    private void initRv() {
        rvProductShow = (RecyclerView) findViewById(R.id.rv_product_show);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout_pull);

        gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        productRvAdapter = new ProductRvAdapter(this);
        //针对index加载布局，使分组有所不同
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemCount = hfAdapter.getItemCountHF();
                if (position < itemCount) {
                    return 1;
                } else {
                    return SPAN_COUNT;
                }
            }
        };
        // initRvAttrValue later reassigns the gridLayoutManager field; rvProductShow keeps the
        // manager it was given here.
        gridLayoutManager.setSpanSizeLookup(lookup);

        rvProductShow.setLayoutManager(gridLayoutManager);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getProductData(true, false);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getProductData(false, false);
            }
        });


    }

    /**
     * Builds the horizontal attribute strip from attrValueModels. A tap records the attribute in
     * valueModel and attrValueKey, which the value-grid listener in initRvAttrValue depends on.
     */
    private void initRvAttrList() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attrListAdapter.setValueModels(attrValueModels);
        rvAttrList.setLayoutManager(linearLayoutManager);
        rvAttrList.setAdapter(attrListAdapter);
        attrListAdapter.setOnItemClickListener(new ProductAttrListAdapter.OnItemClickListener() {
            @Override
            public void onItemtClikListener(View view, int position) {
                valueModel = attrListAdapter.getValueModels()[position];
                attrListAdapter.setCurrentPosition(position);
                attrValueKey = valueModel.getAttributeName();
                // NOT_SELECTED opens the value grid for this attribute. IS_SELECTED closes it
                // again.
                if (valueModel.getSelectedState() == NOT_SELECTED) {
                    valueModel.setSelectedState(IS_SELECTED);
                    attrListAdapter.notifyDataSetChanged();
                    attrValues = valueModel.getSelectValue();
                    initRvAttrValue(attrValues);
                    rLayAttrValue.setVisibility(View.VISIBLE);
                } else if (valueModel.getSelectedState() == IS_SELECTED) {
                    valueModel.setSelectedState(NOT_SELECTED);
                    attrListAdapter.notifyDataSetChanged();
                    rLayAttrValue.setVisibility(View.GONE);
                } else if (valueModel.getSelectedState() == VALUE_SELECTED) {
                    attrValuesMap.remove(attrValueKey);
                    setAllAttrValues();
                    getProductData(true, false);
                    valueModel.setSelectedState(NOT_SELECTED);
                    attrListAdapter.notifyDataSetChanged();
                    rLayAttrValue.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Two-column grid of the values of the attribute last tapped in the strip. It must follow a
     * strip tap, because the listener writes to valueModel and attrValueKey.
     */
    private void initRvAttrValue(String[] attrs) {
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvAttrValue.setLayoutManager(gridLayoutManager);
        attrValuesAdapter.setAttrValues(attrs);
        rvAttrValue.setAdapter(attrValuesAdapter);
        attrValuesAdapter.setOnItemClickListener(new ProductAttrValuesAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                /**
                 * 数据处理
                 * */
                valueModel.setSelectedState(VALUE_SELECTED);
                attrListAdapter.notifyDataSetChanged();
                attrValue = attrValuesAdapter.getAttrValues()[position];
                attrValuesMap.put(attrValueKey, attrValue);
                rLayAttrValue.setVisibility(View.GONE);
                setAllAttrValues();
                showLoading(false);
                getProductData(true, false);
            }
        });


    }

    /**
     * Fills the price row. A tap only records chooseStartPrice and chooseEndPrice; searchCondition
     * gets them on confirm.
     */
    private void initRvChoosePrice() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        choosePriceAdapter.setObjects(prices);
        rvChoosePrice.setLayoutManager(linearLayoutManager);
        rvChoosePrice.setAdapter(choosePriceAdapter);
        choosePriceAdapter.setOnItemClickListener(new ProductListChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                choosePriceAdapter.setCurrentPosition(position);
                choosePriceAdapter.notifyDataSetChanged();
                // "100-200" gives start 100 and end 200. A single part at position 0, such as
                // "50", gives 0 to 50. A single part elsewhere gives only a lower bound, as
                // "1000-" does, because split drops trailing empty strings.
                String[] strings = prices[position].split("-");
                L.i(prices[position].toString());
                if (strings != null && strings.length > 0) {
                    if (strings.length == 2) {
                        chooseStartPrice = strings[0];
                        chooseEndPrice = strings[1];
                    } else {
                        if (position == 0) {
                            chooseStartPrice = "0";
                            chooseEndPrice = strings[0];
                        } else {
                            chooseStartPrice = strings[0];
                            chooseEndPrice = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the brand row. A tap shows the brand name and stores it in chooseBrand, which
     * setAllAttrValues puts into attrValue on confirm.
     */
    private void initRvChooseBrand() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chooseBrandAdapter.setObjects(brandModels);
        rvChooseBrand.setLayoutManager(linearLayoutManager);
        rvChooseBrand.setAdapter(chooseBrandAdapter);
        chooseBrandAdapter.setOnItemClickListener(new ProductListChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                chooseBrandAdapter.setCurrentPosition(position);
                chooseBrandAdapter.notifyDataSetChanged();
                String brand = brandModels[position].getBrandName();
                tvChooseBrand.setText("品牌:");
                tvChooseBrandName.setText("" + brand);
                chooseBrand = brand;
                L.i(brandModels[position].getBrandName());

            }
        });
    }

    /**
     * Fills the category row. A tap shows the category name and stores its uuid in chooseCateUuid,
     * which is applied on confirm.
     */
    private void initRvChooseCategory() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chooseCateAdapter.setObjects(cateModels);
        rvChooseCategory.setLayoutManager(linearLayoutManager);
        rvChooseCategory.setAdapter(chooseCateAdapter);
        chooseCateAdapter.setOnItemClickListener(new ProductListChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                chooseCateAdapter.setCurrentPosition(position);
                chooseCateAdapter.notifyDataSetChanged();
                String cateUuid = cateModels[position].getUuid();
                String cateName = cateModels[position].getCategoryName();
                tvChooseCate.setText("商品分类:");
                tvChooseCateName.setText("" + cateName);
                chooseCateUuid = cateUuid;
                L.i(cateName);
            }
        });
    }

    /**
     * Runs one search with searchCondition and the current page. isFirst restarts at page 1 and
     * replaces the list. loadAttr replaces the attribute strip. Every outcome hides the loading
     * indicator and ends the refresh state.
     */
    private void getProductData(final boolean isFirst, final boolean loadAttr) {
        // The list is shown and the empty image hidden before each request; the callbacks switch
        // them back when a first page comes back empty or fails.
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        imgNoData.setVisibility(View.GONE);
        rLayAttrValue.setVisibility(View.GONE);

        if (isFirst) {
            nowPage = 1;
        }
        ItemDataCenter.searchItems(nowPage, PAGE_SHOW, searchCondition, new MKBusinessListener() {

            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                //加载属性列表
                ProductsResponse response = (ProductsResponse) baseObject;

                //接口返回数据
                productsModels = response.getProducts();
                // With loadAttr false the existing strip and its picks stay, so a sort change
                // keeps the chosen attributes.
                if (loadAttr)
                    attrValueModels = response.getJsonList();

                if (justFirstLoad) {
                    prices = response.getCatePrices();
                    brandModels = response.getBrands();
                    cateModels = response.getSubCate();
                }
                // Total pages from the response's pager decide whether load-more stays on; the
                // comparisons below use nowPage before it is increased.
                int totalPages = response.getWm().getPager().getTotalPage();

                // A non-empty attribute list clears attrValuesMap and rebuilds the strip. An empty
                // or null one hides the strip and leaves the map as it is.
                if (loadAttr) {
                    if (attrValueModels != null && attrValueModels.length > 0) {
                        attrValuesMap.clear();
                        rvAttrList.setVisibility(View.VISIBLE);
                        initRvAttrList();
                    } else {
                        rvAttrList.setVisibility(View.GONE);
                    }
                }

                if (justFirstLoad) {
                    initRvChoosePrice();
                    initRvChooseBrand();
                    initRvChooseCategory();
                    if (prices != null && prices.length < 1) {
                    }
                    if (brandModels != null && brandModels.length < 1) {
                    }
                    if (cateModels != null && cateModels.length < 1) {
                    }
                    justFirstLoad = false;
                }

                //加载商品列表

                if (productsModels != null && productsModels.length > 0) {
                    // A first page replaces earlier results; a later page is appended to them.
                    if (isFirst) {
                        productsModelList.clear();
                    }
                    for (int i = 0; i < productsModels.length; i++) {
                        productsModelList.add(productsModels[i]);
                    }

                    // A new header/footer wrapper is attached on every first page. Load-more stays
                    // on only while pages remain: with 3 total pages, page 1 enables it and
                    // nowPage becomes 2.
                    if (isFirst) {//首次加载
                        productRvAdapter.setProductsModelList(productsModelList);
                        hfAdapter = new RecyclerAdapterWithHF(productRvAdapter);
                        rvProductShow.setAdapter(hfAdapter);
                        if (nowPage < totalPages) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        } else if (nowPage == totalPages) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                    // Later pages report through loadMoreComplete whether more remain. Loading
                    // page 3 of 3 passes false, and nowPage moves to 4.
                    if (!isFirst) {//分页加载
                        if (nowPage < totalPages) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else if (nowPage == totalPages) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                        productRvAdapter.setProductsModelList(productsModelList);
                        productRvAdapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    nowPage++;
                } else {//无数据
                    // An empty first page clears the list and swaps the grid for the no-data
                    // image. An empty later page only ends load-more. Either way load-more is
                    // turned off.
                    if (isFirst) {
                        productsModelList.clear();
                        productRvAdapter.setProductsModelList(productsModelList);
                        productRvAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                        imgNoData.setVisibility(View.VISIBLE);
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    if (!isFirst) {
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ProductListActivity.this, baseObject.getMessage());
                if (isFirst) {
                    imgNoData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ProductListActivity.this, getResources().getString(R.string.http_error));
                if (isFirst) {
                    imgNoData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
        });
    }

    /**
     * Shows the filter panel; the tabs and the back key test its visibility to decide whether to
     * close it.
     */
    private void showChooseLayout() {
        rlayoutChoose.setVisibility(View.VISIBLE);
    }

    private void hideChooseLayout() {
        rlayoutChoose.setVisibility(View.GONE);
    }

    /**
     * Closes the attribute value panel and removes the strip highlight; it does not change the
     * attribute's selection state.
     */
    private void hideAttrValuesLayout() {
        rLayAttrValue.setVisibility(View.GONE);
        attrListAdapter.setCurrentPosition(-1);
        attrListAdapter.notifyDataSetChanged();
    }

    /**
     * Marks a sort tab active by showing its indicator and colouring its text. It also closes the
     * filter panel.
     */
    private void addDrawableBottom(TextView textView, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
        hideChooseLayout();
    }

    /**
     * Resets all three sort tabs to grey with their indicators INVISIBLE, so they keep their
     * layout space. It also greys both price arrows, sets pressTag back to 0 and hides the no-data
     * image.
     */
    private void cancelDrawableBottom() {
        pressTag = 0;
        imgNoData.setVisibility(View.GONE);
        imgSynthesizeCondition.setVisibility(View.INVISIBLE);
        tvSynthesizeCondition.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgSalesCondition.setVisibility(View.INVISIBLE);
        tvSalesCondition.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgPriceCondition.setVisibility(View.INVISIBLE);
        tvPriceCondition.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        imgPriceUp.setImageResource(R.mipmap.arrow_solid_up_gray);
        imgPriceDown.setImageResource(R.mipmap.arrow_solid_down_gray);
    }

    /**
     * While the filter panel is open, back closes the panel and consumes the key instead of
     * leaving the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && rlayoutChoose.getVisibility() == View.VISIBLE) {
            hideChooseLayout();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
