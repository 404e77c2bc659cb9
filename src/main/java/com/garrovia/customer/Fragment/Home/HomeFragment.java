/*
 * Runs the home screen: a top bar with the city, category, search and login/cart entries, and a
 * two-column RecyclerView that HomeAdapter fills from a HomeDataResponse. On start,
 * onActivityCreated builds the views, creates the SalesDataCenter and wires the listeners, then
 * loads data through the cache call in getHomeData. A pull-to-refresh gesture calls
 * getHomeDataFromNet instead. Both load paths pass a successful response to setupView, which shows
 * the list and updates the adapter. Clicks on adapter items are routed either to ActionClickUtil
 * by action type or to a specific activity, using extras such as "tag", "item_uid" and "store_id".
 */
package com.garrovia.customer.Fragment.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.JFShopActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.PromotionActivity;
import com.garrovia.customer.Activity.RecommendStoreActivity;
import com.garrovia.customer.Activity.SearchActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Activity.OnLineSerWebActivity;
import com.garrovia.customer.Adapter.HomeAdapter;
import com.garrovia.customer.Fragment.AllCategorise.CateFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataBanner;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataNavigation;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataResponse;
import com.garrovia.sdk.DataCenter.Sales.SalesDataCenter;
import com.garrovia.sdk.DataCenter.SlideAD;
import com.garrovia.sdk.DataCenter.StoreWindow;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.dataprovider.DataHelper;
import com.garrovia.sdk.dataprovider.model.ProductHistoryInfo;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 首页的Fragment
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {
    /**
     * Sent as the "loginContext" extra to LoginActivity.
     */
    public static String TAG = HomeFragment.class.getName();
    private final String[] mIndexItems = new String[]{"定位", "热门"};


    private FrameLayout home_search;//首页搜索
    private LinearLayout search_layout;//搜索布局
    private TextView home_location;//左上角分类
    private TextView tv_login;//右上角登录
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private PtrClassicFrameLayout ptr_frame_layout;
    private TextView tv_shop_location;
    private HomeAdapter homeAdapter;

    /**
     * Created in onActivityCreated after initView, and needed by both load paths; a refresh can
     * only start once the view is shown, so it is set by then.
     */
    private SalesDataCenter salesDataCenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run before initListener, because initListener registers on homeAdapter,
        // which initView creates.
        initView();
        salesDataCenter = new SalesDataCenter();
        initListener();

        showLoading(false);
        // Passes false as the onlyLocal flag to the cache call in SalesDataCenter.
        getHomeData(false);
    }

    /**
     * Does nothing when the adapter or the response is null. Otherwise it makes visible the list
     * that initView hid, and ends any running pull-to-refresh.
     */
    private void setupView(HomeDataResponse response) {
        if (homeAdapter != null && response != null) {
            recyclerView.setVisibility(View.VISIBLE);
            homeAdapter.updateData(response);
            ptr_frame_layout.refreshComplete();
        }
    }


    /**
     * Network load started by the pull-to-refresh handler. Each callback, on success, failure or
     * error, hides the loading view and calls refreshComplete, so the refresh header never stays
     * stuck open.
     */
    private void getHomeDataFromNet() {
        salesDataCenter.getHomeData(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // A result of any other type is ignored, but loading still ends below.
                if (baseObject instanceof HomeDataResponse) {
                    HomeDataResponse response = (HomeDataResponse) baseObject;
                    setupView(response);
                }
                hideLoading();
                ptr_frame_layout.refreshComplete();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                ptr_frame_layout.refreshComplete();
                // The toast needs an attached activity, and a response can arrive after the
                // fragment has been detached.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    // getResources() on a fragment that is not attached throws, so the isAdded
                    // check guards this call as well.
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
                hideLoading();
                ptr_frame_layout.refreshComplete();
            }
        });
    }

    /**
     * Loads home data through getCacheHomeData, with the flag passed through as onlyLocal. On
     * failure or error it toasts a message when attached, and in every case it hides the loading
     * view.
     */
    private void getHomeData(boolean onlyLocal) {
        showLoading(false);
        salesDataCenter.getCacheHomeData(getActivity(), new MKBusinessListener() {

            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                if (baseObject instanceof HomeDataResponse) {
                    HomeDataResponse response = (HomeDataResponse) baseObject;
                    setupView(response);

                }
                hideLoading();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
                hideLoading();
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
                hideLoading();
            }
        }, onlyLocal);
    }

    private void initListener() {
        //全部直接跳转到分类
        home_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to MainActivity with CateFragment's tag. FLAG_ACTIVITY_CLEAR_TOP
                // closes any activities above an existing MainActivity so that the existing
                // instance receives the tag.
                Intent intent_location = new Intent(getActivity(), MainActivity.class);
                intent_location.putExtra("tag", CateFragment.TAG);
                intent_location.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空activity堆栈
                startActivity(intent_location);
            }
        });
        //定位城市
        tv_shop_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //搜索
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));

            }
        });
        //登录
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button sends guests to LoginActivity and logged-in users to the cart
                // tab of MainActivity.
                if (!UserDataCenter.isLogin()) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    intent_login.putExtra("loginContext", TAG);
                    startActivity(intent_login);
                } else {
                    Intent intent_shopcart = new Intent(getActivity(), MainActivity.class);
                    intent_shopcart.putExtra("tag", CartFragment.TAG);
                    intent_shopcart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空activity堆栈
                    startActivity(intent_shopcart);
                }
            }
        });
        //添加首页appView点击事件
        homeAdapter.setHomeOnItemClickListener(new HomeAdapter.HomeOnItemClickListener() {
            @Override
            public void OnHeaderBannerItemClickListener(View view, HomeDataBanner banner) {
                ActionClickUtil.onClickActionTyleComp(getActivity(), banner.getActionType());
            }

            @Override
            public void OnCateGridItemClickListener(View view, HomeDataNavigation navigation) {
                // Matching uses substrings and is checked in order: "全部分类", then "促销", then "积分".
                // A name that contains more than one of these takes the first match, and any other
                // name falls through to its action type.
                if (navigation.getNavName().contains("全部分类")) {
                    Intent intent_location = new Intent(getActivity(), MainActivity.class);
                    intent_location.putExtra("tag", CateFragment.TAG);
                    intent_location.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空activity堆栈
                    startActivity(intent_location);
                } else if (navigation.getNavName().contains("促销")) {
                    getContext().startActivity(new Intent(getActivity(), PromotionActivity.class));
                } else if (navigation.getNavName().contains("积分")) {
                    getContext().startActivity(new Intent(getActivity(), JFShopActivity.class));
                } else {
                    ActionClickUtil.onClickActionTyleComp(getActivity(), navigation.getActionType());
                }
            }

            @Override
            public void OnHotNoticeClickListener(String urlOrActionType) {
                // The notice string carries a prefix. "action=abc" passes "abc" on as an action
                // type, and "url=" strips its prefix and opens the rest in OnLineSerWebActivity.
                // Matching is case-sensitive. Empty strings and any other prefix do nothing.
                if (!TextUtils.isEmpty(urlOrActionType)) {
                    if (urlOrActionType.startsWith("action=")) {
                        String actionTypeStr = urlOrActionType.substring("action=".length());
                        ActionClickUtil.onClickActionTyleComp(getActivity(), actionTypeStr);
                    } else if (urlOrActionType.startsWith("url=")) {
                        String url = urlOrActionType.substring("url=".length());
                        Intent intent = new Intent(getActivity(), OnLineSerWebActivity.class);
                        intent.putExtra("webActionUrl", url);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void OnActivityBannerItemClickListener(View view, SlideAD adWindow) {
                ActionClickUtil.onClickActionTyleComp(getActivity(), adWindow.getActionType());
            }

            @Override
            public void OnSingleBannerItemClickListener(View view, SlideAD firstSecondAd) {
                ActionClickUtil.onClickActionTyleComp(getActivity(), firstSecondAd.getActionType());
            }

            @Override
            public void OnSalesBannerItemClickListener(View view, ItemWindowInfo firstItemWindow) {
                // A non-empty action type takes priority. If it is null or empty, the item opens
                // in DetailActivity by its uuid under "item_uid". A null window does nothing.
                if (firstItemWindow != null) {
                    if (!TextUtils.isEmpty(firstItemWindow.getActionType())) {
                        ActionClickUtil.onClickActionTyleComp(getActivity(), firstItemWindow.getActionType());
                    } else {
                        String uuid = firstItemWindow.getUuid();
                        Intent intent_specal_product = new Intent(getActivity(), DetailActivity.class);
                        intent_specal_product.putExtra("item_uid", uuid);
                        startActivity(intent_specal_product);
                    }
                }
            }

            @Override
            public void OnStoreRecommentItemClickListener(View view, StoreWindow storeWindow) {
                // Same priority as the sales banner, except that the fallback opens
                // StoreHomeActivity with the store uuid under "store_id".
                if (storeWindow != null) {
                    if (!TextUtils.isEmpty(storeWindow.getActionType())) {
                        ActionClickUtil.onClickActionTyleComp(getActivity(), storeWindow.getActionType());
                    } else {
                        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
                        intent.putExtra("store_id", storeWindow.getStoreUuid());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void OnStoreRecommentTitleClickListener(View view) {
                Intent intent_store = new Intent(getActivity(), RecommendStoreActivity.class);
                startActivity(intent_store);
            }

            @Override
            public void OnShowCaseItemClickListener(View view, ItemWindowInfo info) {
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getActionType())) {
                        ActionClickUtil.onClickActionTyleComp(getActivity(), info.getActionType());
                    } else {
                        Intent intent_product = new Intent(getActivity(), DetailActivity.class);
                        intent_product.putExtra("item_uid", info.getUuid());
                        startActivity(intent_product);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // Shows the clicked view's numeric id as a toast, for example "2131230842", and
                // only while the fragment is attached.
                if (isAdded()) UIUtil.toast(getActivity(), v.getId() + "");
            }
        });
    }

    private void initView() {
        ptr_frame_layout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);

        // The saved city from the "share_location" preferences is shown at once; when no
        // "current_city" is stored, "北京市" is shown.
        SharedPreferences location = getContext().getSharedPreferences("share_location", Context.MODE_PRIVATE);
        String current_city = location.getString("current_city", "北京市");

        tv_shop_location = (TextView) getView().findViewById(R.id.tv_shop_location);
        tv_shop_location.setText(current_city);
        tv_login = (TextView) getView().findViewById(R.id.tv_login);
        home_location = (TextView) getView().findViewById(R.id.home_location);

        search_layout = (LinearLayout) getView().findViewById(R.id.search_layout);
        home_search = (FrameLayout) getView().findViewById(R.id.home_search);

        recyclerView = (RecyclerView) getView().findViewById(R.id.cycler_view);

        // Two spans per row: a span size of 2 fills a row, and a span size of 1 takes half a row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        //前10项各占一整行，其余每项占一列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 9 give 2, so each takes a full row. Position 10 gives 1 and
                // shares a row with 11, then 12 with 13, and so on.
                return position > 9 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        homeAdapter = new HomeAdapter(getActivity());
        recyclerView.setAdapter(homeAdapter);
        // Stays hidden until setupView receives the first non-null response.
        recyclerView.setVisibility(View.GONE);

        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always goes to the network path, not the cache path that the
                // first load uses.
                getHomeDataFromNet();
            }
        });

    }

    /**
     * Copies one product window into a browsing-history record: name goes to productName, uuid to
     * productId and saleCount to saleNum, while privilege types, price and image URL keep their
     * names. DataHelper then updates the stored record or inserts a new one.
     */
    private void testInsertHistory(ItemWindowInfo info) {
        ProductHistoryInfo productHistoryInfo = new ProductHistoryInfo();
        productHistoryInfo.setPrivilegeTypes(info.getPrivilegeTypes());
        productHistoryInfo.setPrice(info.getPrice());
        productHistoryInfo.setImageUrl(info.getImageUrl());
        productHistoryInfo.setProductName(info.getName());
        productHistoryInfo.setProductId(info.getUuid());
        productHistoryInfo.setSaleNum(info.getSaleCount());

        DataHelper.updateOrInsertItemDetail(getActivity(), productHistoryInfo);
    }

    /**
     * Replaces the city read from preferences in initView. tv_shop_location is only set once
     * initView has run, so a call before that throws a NullPointerException.
     */
    public void setLocText(String s) {
        tv_shop_location.setText(s);
    }


}
