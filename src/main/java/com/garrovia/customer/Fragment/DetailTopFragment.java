package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.AddGroupActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.FreeCombinationActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.OrderActivity;
import com.garrovia.customer.Activity.PromotionRuleActivity;
import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Activity.Store.StoreCouponActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Activity.Store.StoreSearchActivity;
import com.garrovia.customer.Adapter.DetailProductAdapter;
import com.garrovia.customer.Adapter.GoodDetailTGAdapter;
import com.garrovia.customer.Adapter.TabPageIndicatorAdapter;
import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenView;
import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenViewScroller;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.customer.Share.ShareDialog;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.customer.utils.StringShowUtils;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DB.UnitDbUtil;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.ConsumerProtectionModel;
import com.garrovia.sdk.DataCenter.Item.Model.GroupBuyModel;
import com.garrovia.sdk.DataCenter.Item.Model.GroupProductDetailModel;
import com.garrovia.sdk.DataCenter.Item.Model.GroupProductDetailResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailModel;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailResponse;
import com.garrovia.sdk.DataCenter.Item.Model.OrderShowPicModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductAppraiseContent;
import com.garrovia.sdk.DataCenter.Item.Model.ProductGroupApiModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductMainMultiImageModel;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;
import com.garrovia.sdk.DataCenter.Item.Model.ShareDataModel;
import com.garrovia.sdk.DataCenter.Item.Model.ShareInfoResponse;
import com.garrovia.sdk.DataCenter.Order.Model.PromotionGrouponsTypeIsNotResponse;
import com.garrovia.sdk.DataCenter.Sales.SalesDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Model.Unit;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.UIKit.component.BrickLayout;
import com.garrovia.sdk.UIKit.component.viewpagerindicator.TabPageIndicator;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.NoScrollViewPager;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;
import com.garrovia.sdk.dataprovider.DataHelper;
import com.garrovia.sdk.dataprovider.model.ProductHistoryInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's ValidFragment check is suppressed because the fragment takes its arguments through a
 * constructor. When the framework re-creates it, it uses the no-argument constructor, so mItemUid
 * falls back to the empty string and promotionId and fragmentManager stay null.
 */
@SuppressLint("ValidFragment")
public class DetailTopFragment extends BaseFragment implements View.OnClickListener, SkuFragment.SkuListener {

    private RecyclerView recyclerView;
    private DetailProductAdapter productAdapter;

    /**
     * Nine fixed thumbnail slots for the featured review's photos. showCommentLayout hides all of
     * them and then shows one per photo, so a review never displays more than nine.
     */
    private ImageView pc_iv_picture1, pc_iv_picture2, pc_iv_picture3, pc_iv_picture4, pc_iv_picture5, pc_iv_picture6,
            pc_iv_picture7, pc_iv_picture8, pc_iv_picture9;

    private TMMultiScreenView tmMultiScreenView;

    private TMMultiScreenViewScroller tmMultiScreenViewScroller;

    /**
     * Dim overlay that lives in the activity's layout, not in this fragment's view. It is made
     * visible behind every bottom sheet, and because this fragment is its click listener, tapping
     * it closes whichever sheet is open.
     */
    public FrameLayout backFrameLayout;

    public TextView detail_favorite_count;

    private TextView detail_sales_count;

    private TextView privilege_tv;

    private TextView product_promotion;

    private BrickLayout auth_flowlayout;

    private BrickLayout store_promotion;

    private TextView detail_store_name;

    private TextView get_address_tv;

    public TextView detail_store_favorite_count;

    private TextView detail_store_good_rate;

    private TextView detail_store_all_good;

    private ImageView detail_store_logo;

    private TextView special_hour;

    private TextView special_minutes;

    private TextView special_second;

    private TextView detail_price;

    private TextView detail_origin_price;

    private TextView detail_title;

    private TextView detail_desc;

    public TextView rate_total_more;

    private TextView comment_content;

    private TextView comment_date;

    private TextView gotoStoreHome;

    private TextView comment_total_count;

    private TextView comment_user_name;

    private TextView product_count_stoke;

    private ProgressBar progress_stoke;

    private TextView activity_end;

    private ImageView comment_user_avatar;

    private BrickLayout rate_brick;

    private Button ok;

    private Button cancel;

    private LinearLayout combination_linear;

    private NoScrollViewPager tabViewPager;

    private TabPageIndicator tabPageIndicator;

    private ImageView icon_mine_right;

    private TabPageIndicatorAdapter tabPageAdapter;

    /**
     * Refresh and load-more are both switched off in initView, so this layout only scrolls the
     * page.
     */
    public SmartRefreshLayout mScrollView;

    private LinearLayout sepical_layout;

    private LinearLayout special_num_linear;

    private LinearLayout special_time_linear;

    private RelativeLayout mTitleBar;

    /**
     * Item id from the three-argument constructor. The detail requests, sharing, product
     * favourites and group orders all use it, and the three data loaders skip their request when
     * it is null.
     */
    private String mItemUid = "";

    /**
     * Promotion id passed to every detail request, the open-group query, the SKU sheet and group
     * joins; it stays null with the no-argument constructor.
     */
    private String promotionId = null;

    /**
     * Set only by setupView from a successful load and replaced on each reload. Until then,
     * handlers that check it for null do nothing, and those that don't check it need the load to
     * have finished.
     */
    private ItemDetailModel itemDetailModel;

    private RelativeLayout relative_get_coupon;

    private RelativeLayout relative_get_address;

    private RelativeLayout relative_product_promotion;

    private LinearLayout linear_store_promotion;

    public TextView store_collect;

    /**
     * Copies of the region entries taken when the address dialog's OK button is pressed; the three
     * names are joined into get_address_tv.
     */
    private String address_provinceName;

    private String address_cityName;

    private String address_areaName;

    private String areaId;

    private String cityId;

    private String provinceId;

    private View sep_combination;

    /**
     * Current selection of the address wheels under the keys province_name, province_code,
     * city_name, city_code, area_name and area_code. updateCities and updateAreas refresh it in
     * cascade, the area wheel's listener overwrites the area pair, and the OK button reads all
     * six.
     */
    private Map<String, String> region = new HashMap<>();

    /**
     * Injected by the three-argument constructor. Every bottom sheet transaction and the
     * combination tab adapter use it, so these need that constructor.
     */
    private FragmentManager fragmentManager;

    /**
     * Region rows behind the three wheels. cities and areas are rebuilt from UnitDbUtil whenever
     * the wheel above them changes, so array indices always match the wheel positions they are
     * read with.
     */
    private Unit[] provinces;

    private Unit[] cities;

    private Unit[] areas;

    /**
     * Latest SKU sheet. showSkuFragment replaces this reference with a new instance on every call,
     * and the hide and overlay logic only look at this latest one.
     */
    public SkuFragment skuFragment;

    private TextView pageText;

    public ProductPromotionFragemtnt productPromotionFragemtnt;

    public StorePromotionFragment storePromotionFragment;

    /**
     * Built once in initAddressDialog and shown by a tap on the delivery address row.
     */
    private Dialog addressDialog;

    private MyWheelChangeListener myWheelChangeListener;

    private WheelView mProvince;

    private WheelView mCity;

    private WheelView mArea;

    private RelativeLayout auth_rela_layout;

    /**
     * Read only in initView, for the current_city entry that becomes cityName.
     */
    private SharedPreferences sharedPreferences;

    public Banner banner_rel;

    private GoodDetailTGAdapter tgAdapter;

    private LinearLayout ll_jf_flow;

    /**
     * Price of the integral price tag last tapped. Together with integral it stays null until a
     * tag is tapped, and both are handed to the SKU sheet and jfBuy.
     */
    private String price;

    private String integral;

    /**
     * Read from DetailActivity in onActivityCreated. Empty selects the plain detail request, "101"
     * the group-buy detail request plus the open-group list, and "102" the integral detail request
     * with its price tags. Any other value loads nothing.
     */
    private String productType;

    /**
     * Quantity last reported by the SKU sheet. It starts at 1 and feeds addCart and buy.
     */
    public int goodNum = 1;

    /**
     * Action code handed to the SKU sheet; the attribute row sets it to 2, which getSkuUid does
     * not route to any purchase.
     */
    private int skuAction;

    /**
     * Drives the limited-sale countdown. A java.util.Timer cannot be scheduled again once
     * cancelled, so specialSalesItemDownTime cancels the old one and creates a new instance each
     * time.
     */
    private Timer timer = new Timer();//计时器

    /**
     * Group-buy countdown. showCountDown stores each new timer here, and onDestroy cancels
     * whichever instance is current.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sale end, converted by AndroidUtil.changeTimestamp. The timer task treats it and nowTime as
     * milliseconds.
     */
    long endTime;

    /**
     * Server time from the model, not the device clock. The timer task adds 1000 to it each tick,
     * so the countdown follows the server's notion of now.
     */
    long nowTime;

    /**
     * City read from the share_location preferences in initView and sent with every detail
     * request; it is empty when no city has been stored.
     */
    private String cityName = "";

    /**
     * Index of the tapped integral price tag, -1 until one is tapped; it is passed to the SKU
     * sheet together with price.
     */
    private int jfProductPos = -1;

    int k = 0;

    private TagFlowLayout tagFlowLayout;

    /**
     * Created on the first share and reused for later ones.
     */
    private ShareDialog shareDialog;

    /**
     * Only stores the ids and the manager; nothing is loaded until onActivityCreated.
     */
    public DetailTopFragment(String item_uid, String promotion_id, FragmentManager fragmentManager) {
        super();
        this.fragmentManager = fragmentManager;
        this.mItemUid = item_uid;
        this.promotionId = promotion_id;
    }

    public DetailTopFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up later in initView, because they can only be found once this inflated
        // view is attached as getView().
        return inflater.inflate(R.layout.activity_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: initAddressDialog attaches the wheel listener created there,
        // and initListener sets click listeners on views it looks up.
        initView();
        initAddressDialog();
        initListener();
        // The host must be a DetailActivity; the cast throws otherwise.
        productType = ((DetailActivity) getActivity()).getProductType();
        if (TextUtils.isEmpty(productType)) {
            initData();
        } else if (TextUtils.equals("101", productType)) {
            // The group path starts two independent requests, the detail and the list of open
            // groups, and each fills its own part of the page when it returns.
            initGorupData();
            getPromotionGrouponsTypeIsNot();
        } else if (TextUtils.equals("102", productType)) {
            // Integral items load through their own request, but the response goes through the
            // same setupView.
            initJFData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both countdowns are stopped before the fragment is destroyed, so they produce no new
        // ticks and start no reload afterwards.
        timer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        banner_rel = (Banner) getView().findViewById(R.id.banner_rel);
        myWheelChangeListener = new MyWheelChangeListener();
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = getContext().getSharedPreferences("share_location", 0);
        cityName = sharedPreferences.getString("current_city", "");
        store_collect = (TextView) getView().findViewById(R.id.collect_store);
        gotoStoreHome = (TextView) getView().findViewById(R.id.goto_store);
        sep_combination = getView().findViewById(R.id.sep_combination);
        sepical_layout = (LinearLayout) getView().findViewById(R.id.sepical_layout);
        detail_favorite_count = (TextView) getView().findViewById(R.id.detail_favorite_count);
        detail_sales_count = (TextView) getView().findViewById(R.id.detail_sales_count);
        privilege_tv = (TextView) getView().findViewById(R.id.privilege_tv);
        auth_flowlayout = (BrickLayout) getView().findViewById(R.id.auth_flowlayout);
        product_promotion = (TextView) getView().findViewById(R.id.product_promotion);
        linear_store_promotion = (LinearLayout) getView().findViewById(R.id.linear_store_promotion);
        store_promotion = (BrickLayout) getView().findViewById(R.id.store_promotion);
        auth_rela_layout = (RelativeLayout) getView().findViewById(R.id.auth_rela_layout);
        relative_get_coupon = (RelativeLayout) getView().findViewById(R.id.relative_get_coupon);
        relative_get_address = (RelativeLayout) getView().findViewById(R.id.relative_get_address);
        get_address_tv = (TextView) getView().findViewById(R.id.get_address_tv);
        relative_product_promotion = (RelativeLayout) getView().findViewById(R.id.relative_product_promotion);
        mScrollView = (SmartRefreshLayout) getView().findViewById(R.id.scrollview);
        mScrollView.setEnableLoadMore(false);
        mScrollView.setEnableRefresh(false);
        mTitleBar = (RelativeLayout) getView().findViewById(R.id.titlebar);
        // Looked up in the activity, not in this fragment's view, because the overlay belongs to
        // the activity's layout.
        backFrameLayout = (FrameLayout) ((DetailActivity) getActivity()).findViewById(R.id.detail_background);
        detail_title = (TextView) getView().findViewById(R.id.product_title);
        detail_desc = (TextView) getView().findViewById(R.id.desc);
        detail_price = (TextView) getView().findViewById(R.id.detail_price);
        detail_origin_price = (TextView) getView().findViewById(R.id.detail_origin_price);
        // ORs the strike-through flag into the existing paint flags, so the market price is drawn
        // crossed out without losing the other flags.
        detail_origin_price.getPaint().setFlags(detail_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        special_hour = (TextView) getView().findViewById(R.id.hour);
        special_minutes = (TextView) getView().findViewById(R.id.minute);
        special_second = (TextView) getView().findViewById(R.id.second_tv);
        product_count_stoke = (TextView) getView().findViewById(R.id.product_count_stoke);
        progress_stoke = (ProgressBar) getView().findViewById(R.id.progress_stoke);
        activity_end = (TextView) getView().findViewById(R.id.activity_end);
        special_num_linear = (LinearLayout) getView().findViewById(R.id.special_num_linear);
        special_time_linear = (LinearLayout) getView().findViewById(R.id.special_time_linear);
        tagFlowLayout = (TagFlowLayout) getView().findViewById(R.id.tfl_jf_flow);
        ll_jf_flow = (LinearLayout) getView().findViewById(R.id.ll_jf_flow);
        detail_store_name = (TextView) getView().findViewById(R.id.store_name);
        detail_store_favorite_count = (TextView) getView().findViewById(R.id.store_collect_count);
        detail_store_good_rate = (TextView) getView().findViewById(R.id.good_rate);
        detail_store_logo = (ImageView) getView().findViewById(R.id.store_image);
        detail_store_all_good = (TextView) getView().findViewById(R.id.store_all_product);
        tmMultiScreenView = (TMMultiScreenView) getView().findViewById(R.id.scroll_view);
        tmMultiScreenViewScroller = (TMMultiScreenViewScroller) getView().findViewById(R.id.scroll_controller);
        pageText = (TextView) getView().findViewById(R.id.page_num);
        tabViewPager = (NoScrollViewPager) getView().findViewById(R.id.tab_view_pager);
        tabPageIndicator = (TabPageIndicator) getView().findViewById(R.id.tabpage_indicator);
        // The tab indicator starts hidden. showFreedomCombination makes it visible when the item
        // has groups, and hidenFreedomCombination does not touch it.
        tabPageIndicator.setVisibility(View.GONE);
        combination_linear = (LinearLayout) getView().findViewById(R.id.combination_linear);
        icon_mine_right = (ImageView) getView().findViewById(R.id.icon_mine_right);
        recyclerView = (RecyclerView) getView().findViewById(R.id.product_recycler_view);
        // Horizontal list of products shown in a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        productAdapter = new DetailProductAdapter(getActivity());
        recyclerView.setAdapter(productAdapter);

        rate_total_more = (TextView) getView().findViewById(R.id.rate_total_more);
        comment_content = (TextView) getView().findViewById(R.id.comment_content);
        comment_date = (TextView) getView().findViewById(R.id.comment_date);
        comment_user_name = (TextView) getView().findViewById(R.id.comment_user_name);
        comment_user_avatar = (ImageView) getView().findViewById(R.id.comment_user_img);
        rate_brick = (BrickLayout) getView().findViewById(R.id.rate_brick_layout);
        comment_total_count = (TextView) getView().findViewById(R.id.rate_total);
        pc_iv_picture1 = (ImageView) getView().findViewById(R.id.pc_iv_picture1);
        pc_iv_picture2 = (ImageView) getView().findViewById(R.id.pc_iv_picture2);
        pc_iv_picture3 = (ImageView) getView().findViewById(R.id.pc_iv_picture3);
        pc_iv_picture4 = (ImageView) getView().findViewById(R.id.pc_iv_picture4);
        pc_iv_picture5 = (ImageView) getView().findViewById(R.id.pc_iv_picture5);
        pc_iv_picture6 = (ImageView) getView().findViewById(R.id.pc_iv_picture6);
        pc_iv_picture7 = (ImageView) getView().findViewById(R.id.pc_iv_picture7);
        pc_iv_picture8 = (ImageView) getView().findViewById(R.id.pc_iv_picture8);
        pc_iv_picture9 = (ImageView) getView().findViewById(R.id.pc_iv_picture9);

    }

    /**
     * Lazily creates the dialog, so repeated shares reuse one instance and only the model changes.
     */
    public void showShare(ShareDataModel shareDataModel) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
        }
        shareDialog.showWithShare(shareDataModel);
    }

    private void initListener() {
        // Both the share icon and its label need a logged-in user; otherwise only a toast is shown
        // and no share record is created.
        getView().findViewById(R.id.detail_share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDataCenter.isLogin()) {
                    goToShare();
                } else {
                    UIUtil.toast(getActivity(), "您还未登录,不能操作");
                }

            }
        });
        getView().findViewById(R.id.detail_share_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDataCenter.isLogin()) {
                    goToShare();
                } else {
                    UIUtil.toast(getActivity(), "您还未登录,不能操作");
                }

            }
        });
        rate_total_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DetailActivity) getActivity()).showAllRateFragment();
            }
        });
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setOnClickListener(this);
        // Opens the product promotion sheet. That method checks itemDetailModel itself, so a tap
        // before loading shows only the overlay.
        relative_product_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductPromotionFragemtnt();
            }
        });

        // Opens the store search with the current store's name and id; taps before the item has
        // loaded are ignored.
        detail_store_all_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetailModel != null) {
                    Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
                    intent.putExtra("store_name", itemDetailModel.getStoreName());
                    intent.putExtra("store_id", itemDetailModel.getStoreUuid());
                    startActivity(intent);
                }
            }
        });
        // Opens the store coupon screen for the current store with request code 100.
        relative_get_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetailModel != null) {
                    Intent intent = new Intent(getActivity(), StoreCouponActivity.class);
                    intent.putExtra("store_id", itemDetailModel.getStoreUuid());
                    startActivityForResult(intent, 100);
                }
            }
        });
        relative_get_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.show();
            }
        });
        gotoStoreHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DetailActivity activity = (DetailActivity) getActivity();
                // When the activity's detailFrom is "1", tapping the store link just finishes the
                // detail activity. Otherwise it needs a loaded item with a non-empty store id
                // before opening the store home.
                if (activity.detailFrom != null && activity.detailFrom.equals("1")) {
                    activity.finish();
                } else {
                    if (itemDetailModel != null && itemDetailModel.getStoreUuid() != null && itemDetailModel.getStoreUuid().length() > 0) {
                        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
                        intent.putExtra("store_id", itemDetailModel.getStoreUuid());
                        startActivity(intent);
                    }
                }
            }
        });
        // Logged-out users go to login with the "detail-collect_store" context. Logged-in users
        // toggle the store favourite based on the flag from the loaded model.
        store_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetailModel != null) {
                    if (!UserDataCenter.isLogin()) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("loginContext", "detail-collect_store");
                        startActivity(intent);
                    } else {
                        // getHasStoreFavorite "1" means the store is already a favourite, so the
                        // tap cancels it; any other value adds it. Both branches need a non-empty
                        // store id, and the model must hold a flag, because equals is called on
                        // it.
                        if (itemDetailModel.getHasStoreFavorite().equals("1")) {
                            //取消收藏
                            if (itemDetailModel != null && itemDetailModel.getStoreUuid().length() > 0) {
                                cancelCollectForStore();
                            }
                        } else {
                            if (itemDetailModel != null && itemDetailModel.getStoreUuid().length() > 0) {
                                addToCollectionForStore();
                            }
                        }
                    }
                }
            }
        });
        // The store promotion sheet is only opened for logged-in users.
        linear_store_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDataCenter.isLogin()) {
                    showStorePromotionFragment();
                } else {
                    UIUtil.toast(getActivity(), "您还未登录,不能操作");
                }

            }
        });
    }

    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }

    /**
     * Applies a loaded item to the screen. It stores the item in this fragment and in the
     * activity, records it in browsing history, then either shows a removed or off-shelf state or
     * fills every section. isConsult is forwarded to the activity unchanged. A null item is
     * ignored. If the fragment is no longer attached, getActivity() is null and only
     * itemDetailModel is updated.
     */
    private void setupView(String isConsult, ItemDetailModel item) {
        if (item != null) {
            itemDetailModel = item;
            DetailActivity detailActivity = (DetailActivity) getActivity();
            if (detailActivity != null) {
                L.i("detail.activity = " + detailActivity);
                detailActivity.itemDetailModel = item;
                detailActivity.setConsultShow(isConsult);
                detailActivity.showBespokeButton(itemDetailModel.getProductType());
                // The history row is written before the delete and shelf checks, so a removed or
                // off-shelf item is still recorded as viewed.
                ProductHistoryInfo productHistoryInfo = new ProductHistoryInfo();
                productHistoryInfo.setProductId(itemDetailModel.getProductUuid());
                productHistoryInfo.setSaleNum(itemDetailModel.getSaleCount());
                productHistoryInfo.setPrice(itemDetailModel.getShopPrice());
                productHistoryInfo.setProductName(itemDetailModel.getProductName());
                productHistoryInfo.setImageUrl(itemDetailModel.getCenterImageUrl());
                productHistoryInfo.setPrivilegeTypes(itemDetailModel.getPrivilegeTypes());
                DataHelper.updateOrInsertItemDetail(getActivity(), productHistoryInfo);
                // delFlag "0" leads to the activity's deleted-product state and state "2" to its
                // off-shelf state. Either one stops the rest of the rendering, so the sections
                // keep their layout defaults.
                if (itemDetailModel.getDelFlag().equals("0")) {
                    ((DetailActivity) getActivity()).showNoProductByDelete();
                } else if (itemDetailModel.getState().equals("2")) {
                    ((DetailActivity) getActivity()).showNoProductByItemDownshelf();
                } else {
                    // Zero stock only switches the activity into its cannot-buy state; the page is
                    // still rendered in full below.
                    if (itemDetailModel.getStock().equals("0")) {
                        ((DetailActivity) getActivity()).showCannotBuy();
                    }
                    // The limited-sale block appears only when both a start and an end time are
                    // present; whether the sale is still running is decided in showSpecialLayout.
                    if (itemDetailModel.getStarttime() != null && item.getEndTime() != null
                            && itemDetailModel.getStarttime().length() > 0 && item.getEndTime().length() > 0) {
                        showSpecialLayout();
                    } else {
                        hidenSpecialLayout();
                    }
                    detail_title.setText(item.getProductName());
                    detail_desc.setText(item.getAdviceNote());
                    detail_price.setText("¥ " + item.getShopPrice());
                    detail_origin_price.setText("¥ " + item.getMarketPrice());
                    // For product type "102", each getListPrice entry becomes one tag showing its
                    // integral, then "¥" and its price, e.g. integral 200 and price 9.9 give "200
                    // ¥9.9". A tap stores that entry's price, integral and index for the SKU sheet
                    // and jfBuy.
                    if (TextUtils.equals("102", productType)) {
                        ll_jf_flow.setVisibility(View.VISIBLE);
                        detailActivity.showJFButton();
                        //积分购买
                        String[] mVals = new String[item.getListPrice().length];
                        for (int i = 0; i < item.getListPrice().length; i++) {
                            mVals[i] = item.getListPrice()[i].getIntegral() + " ¥" + item.getListPrice()[i].getPrice();
                        }
                        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_tv,
                                        tagFlowLayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                price = item.getListPrice()[position].getPrice();
                                integral = item.getListPrice()[position].getIntegral();
                                jfProductPos = position;
                                return true;
                            }
                        });

                    }
                    // The favourite, sales and review counts are shown as the raw strings from the
                    // model.
                    detail_favorite_count.setText(item.getFavoriteCount());
                    detail_sales_count.setText(item.getSaleCount());
                    comment_total_count.setText(item.getAppCount());
                    if (itemDetailModel.getPrivilegeTypes() != null && itemDetailModel.getPrivilegeTypes().length > 0) {
                        ChuxiaoTypeUtil.setChuxiaoTypeTag(getActivity(), itemDetailModel.getPrivilegeTypes(), privilege_tv);
                    }
                    // getHasFavorite "1" puts the selected favourite icon and the collected label
                    // on the activity's button. setBounds is needed because setCompoundDrawables,
                    // unlike its WithIntrinsicBounds variant, draws nothing for a drawable without
                    // bounds.
                    if (item.getHasFavorite().equals("1")) {
                        ((DetailActivity) getActivity()).collect_product.setText("已收藏");
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_favorite_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((DetailActivity) getActivity()).collect_product.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_favorite);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((DetailActivity) getActivity()).collect_product.setCompoundDrawables(null, drawable, null, null);
                        ((DetailActivity) getActivity()).collect_product.setText("收藏");
                    }
                    // The HTML description is handed to the activity's detailFragment only when
                    // present; an empty one leaves that fragment as it was.
                    if (itemDetailModel.getDesc() != null && itemDetailModel.getDesc().length() > 0) {
                        ((DetailActivity) getActivity()).detailFragment.setHtmlString(itemDetailModel.getDesc());
                    }
                    setupCustomerInterest();
                    setupProductPromotion();
                    setupStorePromotion();
                    // Integral items never show the coupon row, even though the promotion sections
                    // above are set up as for other items.
                    if (TextUtils.equals("102", productType)) {
                        relative_get_coupon.setVisibility(View.GONE);
                    }
                    setupStoreView();
                    // getProductMultiImage must not be null here, since setupBannerView reads its
                    // length.
                    setupBannerView(item.getProductMultiImage(), item.getBigImageUrl());
                    setupCommentView();
                    setupFreedomCombination();
                }
            }
        }
    }

    /**
     * Creates a server-side share record first, then, if the user is still logged in, builds the
     * share link from the stored wap_url host, the item's skuNo and the returned share id. When no
     * host is stored yet, it asks for the wap site and on success calls itself again, which
     * creates a fresh share record and reads wap_url once more. The dialog's title, text, image
     * and price come from itemDetailModel, so the item must be loaded.
     */
    public void goToShare() {
        UserDataCenter.createShareInfo(mItemUid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                final ShareInfoResponse infoResponse = (ShareInfoResponse) baseObject;

                // The login check runs only after the share record exists; a logged-out user is
                // sent to login with the "share" context instead of seeing the dialog.
                if (!UserDataCenter.isLogin()) {
                    //没有登陆去登陆->分享
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginContext", "share");
                    startActivity(intent);
                } else {
                    String hostUrl = MKStorage.getStringValue("wap_url", "");
                    if (hostUrl != null && hostUrl.length() > 0) {
                        ShareDataModel shareDataModel = new ShareDataModel();
                        shareDataModel.setTitle(itemDetailModel.getProductName());
                        shareDataModel.setDesc(itemDetailModel.getAdviceNote());
                        shareDataModel.setImageUrl(itemDetailModel.getBigImageUrl());
                        shareDataModel.setPrice(itemDetailModel.getShopPrice());
                        String url = hostUrl + "/static/JLH5/wxshop/h5/templet/detail/b2b-details.html?productUuid="
                                + itemDetailModel.getSkuNo() + "&productShareUuid=" + infoResponse.getProductShareUuid();
                        shareDataModel.setUrl(url);
                        showShare(shareDataModel);
                    } else {
                        // Only success leads to another goToShare attempt; failure and network
                        // errors show a toast while the fragment is attached.
                        UserDataCenter.getWapSite(new MKBusinessListener() {
                            @Override
                            public void onSuccess(MKBaseObject baseObject) {
                                goToShare();
                            }

                            @Override
                            public void onFail(MKBaseObject baseObject) {
                                if (isAdded()) {
                                    UIUtil.toast(getActivity(), baseObject.getMessage());
                                }
                            }

                            @Override
                            public void onError() {
                                if (isAdded()) {
                                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(getActivity(), "createShareInfo接口异常,请联系服务器人员");
            }
        });
    }

    /**
     * A non-empty protections array shows the section; null or empty hides both the row and its
     * flow layout.
     */
    private void setupCustomerInterest() {
        if (itemDetailModel.getProtections() != null && itemDetailModel.getProtections().length > 0) {
            showCustomerInterest();
        } else {
            hidenCustomerInterest();
        }
    }

    private void showCustomerInterest() {
        auth_rela_layout.setVisibility(View.VISIBLE);
        auth_flowlayout.setVisibility(View.VISIBLE);
        // Old tags are removed first, so a reload does not append a second set.
        auth_flowlayout.removeAllViews();
        ConsumerProtectionModel[] protectionModels = itemDetailModel.getProtections();
        for (int i = 0; i < protectionModels.length; i++) {
            ConsumerProtectionModel protectionModel = protectionModels[i];
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_customer_interest, null);
            TextView tv = (TextView) view.findViewById(R.id.content);
            tv.setText(protectionModel.getName());
            auth_flowlayout.addView(view, i);
        }
    }

    private void hidenCustomerInterest() {
        auth_rela_layout.setVisibility(View.GONE);
        auth_flowlayout.setVisibility(View.GONE);
    }

    private void setupProductPromotion() {
        if (itemDetailModel.getProductPromotions() != null && itemDetailModel.getProductPromotions().length > 0) {
            showProductPromotion();
        } else {
            hidenProductPromotion();
        }
    }

    private void hidenProductPromotion() {
        relative_product_promotion.setVisibility(View.GONE);
    }

    /**
     * Each pass writes the same TextView, so the row ends up showing the last promotion's name;
     * the sheet opened from this row receives the whole array.
     */
    private void showProductPromotion() {
        relative_product_promotion.setVisibility(View.VISIBLE);
        PromotionModel[] promotionModels = itemDetailModel.getProductPromotions();
        for (int i = 0; i < promotionModels.length; i++) {
            product_promotion.setText(promotionModels[i].getName());
        }

    }

    private void setupStorePromotion() {
        if (itemDetailModel.getStorePromotions() != null && itemDetailModel.getStorePromotions().length > 0) {
            showStorePromotion();
        } else {
            hidenStorePromotion();
        }
    }

    private void hidenStorePromotion() {
        linear_store_promotion.setVisibility(View.GONE);
    }

    /**
     * Shows at most three store promotions inline. count starts at 3 and drops to the array length
     * when there are three or fewer, so 5 promotions show 3 and 2 show 2. The old views are
     * cleared first, so a reload does not stack tags.
     */
    private void showStorePromotion() {
        linear_store_promotion.setVisibility(View.VISIBLE);
        int count = 3;
        if (itemDetailModel.getStorePromotions().length <= 3) {
            count = itemDetailModel.getStorePromotions().length;
        }
        store_promotion.removeAllViews();
        for (int i = 0; i < count; i++) {
            PromotionModel promotion = itemDetailModel.getStorePromotions()[i];
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_store_promotion, null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(promotion.getName());
            store_promotion.addView(textView, i);
        }
    }

    private void setupStoreView() {
        MKImage.getInstance().getImage(itemDetailModel.getLogUrl(), detail_store_logo);
        detail_store_name.setText(itemDetailModel.getStoreName());

        detail_store_favorite_count.setText("收藏:" + itemDetailModel.getStoreFavoriteCount());
        detail_store_all_good.setText("全部商品(" + itemDetailModel.getProductCount() + ")");
        if (itemDetailModel.getHasStoreFavorite().equals("1")) {
            store_collect.setText("取消收藏");
        } else {
            store_collect.setText("收藏店铺");
        }
        // The store score is read as a value out of 5 and shown as a whole-number percentage:
        // "4.5" gives 4.5 / 5 = 0.9, formatted as 90%, and "4.56" gives 0.912, shown as 91%. A
        // score that is not numeric makes parseDouble throw.
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(0);
        float baifen = (((float) Double.parseDouble(itemDetailModel.getStoreScore()) / 5));
        detail_store_good_rate.setText("好评率:" + percentFormat.format(baifen));
    }

    private void setupFreedomCombination() {
        if (itemDetailModel.getGroupList() != null && itemDetailModel.getGroupList().length > 0) {
            showFreedomCombination();
        } else {
            hidenFreedomCombination();
        }
    }

    /**
     * Builds one tab per combination group, titled with the group's name and backed by a
     * TabPageIndicatorAdapter that gets the groups, the item id and the injected FragmentManager.
     * The caller guarantees at least one group, so the length check always passes.
     */
    private void showFreedomCombination() {
        combination_linear.setVisibility(View.VISIBLE);
        sep_combination.setVisibility(View.VISIBLE);
        tabViewPager.setVisibility(View.VISIBLE);
        tabPageIndicator.setVisibility(View.VISIBLE);
        ProductGroupApiModel[] groupApiModel = itemDetailModel.getGroupList();
        if (groupApiModel.length > 0) {
            String combinations[] = new String[groupApiModel.length];
            for (int i = 0; i < groupApiModel.length; i++) {
                ProductGroupApiModel apiModel = groupApiModel[i];
                combinations[i] = apiModel.getGroupName();
            }
            tabPageAdapter = new TabPageIndicatorAdapter(getActivity(), combinations, groupApiModel, itemDetailModel.getProductUuid(), fragmentManager);
            tabViewPager.setAdapter(tabPageAdapter);
            tabPageIndicator.setViewPager(tabViewPager);
            // Tapping the tab that is already selected opens the full combination screen with that
            // tab index as checkId; the arrow icon below opens it without an index.
            tabPageIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
                @Override
                public void onTabReselected(int position) {
                    Intent intent = new Intent(getActivity(), FreeCombinationActivity.class);
                    intent.putExtra("checkId", position);
                    intent.putExtra("item_uid", itemDetailModel.getProductUuid());
                    startActivity(intent);
                }
            });
            tabViewPager.getCurrentItem();
            tabViewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            icon_mine_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FreeCombinationActivity.class);
                    intent.putExtra("item_uid", itemDetailModel.getProductUuid());
                    startActivity(intent);
                }
            });
            // Starts on the first group each time the section is built.
            tabPageIndicator.setCurrentItem(0);
        }

    }

    private void hidenFreedomCombination() {
        combination_linear.setVisibility(View.GONE);
        sep_combination.setVisibility(View.GONE);
        tabViewPager.setVisibility(View.GONE);
    }

    private void hidenSpecialLayout() {
        sepical_layout.setVisibility(View.GONE);

    }

    /**
     * Shows the limited-sale block. If the sale end is still after server time, the stock bar's
     * maximum is stock plus sales and its progress is the remaining stock, e.g. stock 30 and sales
     * 70 give 30 of 100 with 30 in the remaining text, and the per-second countdown starts.
     * Otherwise only the ended label is shown.
     */
    private void showSpecialLayout() {
        sepical_layout.setVisibility(View.VISIBLE);
        endTime = AndroidUtil.changeTimestamp(itemDetailModel.getEndTime());
        nowTime = AndroidUtil.changeTimestamp(itemDetailModel.getNowTime());
        L.i("endTime = " + (endTime) + "    nowTime = " + nowTime);
        if (endTime > nowTime) {
            special_time_linear.setVisibility(View.VISIBLE);
            special_num_linear.setVisibility(View.VISIBLE);
            activity_end.setVisibility(View.GONE);
            // Stock and sales must both parse as integers, or parseInt throws before the bar is
            // drawn.
            int totalCount = Integer.parseInt(itemDetailModel.getStock())
                    + Integer.parseInt(itemDetailModel.getSaleCount());
            product_count_stoke.setText("仅剩" + itemDetailModel.getStock() + "件");
            progress_stoke.setMax(totalCount);
            progress_stoke.setProgress(Integer.parseInt(itemDetailModel.getStock()));
            specialSalesItemDownTime();
        } else {
            special_time_linear.setVisibility(View.GONE);
            special_num_linear.setVisibility(View.GONE);
            activity_end.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Cancels any previous Timer and schedules a new task to run at once and then every 1000 ms,
     * so repeated calls never leave two sale countdowns running.
     */
    public void specialSalesItemDownTime() {
        timer.cancel();
        timer = new Timer();
        TimerTask timerTask = new ItemDetailCDownTimerTask();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 团购
     *
     * @param detailModel
     */
    public void setGroupView(GroupProductDetailModel detailModel, ItemDetailModel detailInfo) {
        // Only acts while attached. It records the groupon info on the activity, starts the
        // countdown for the current phase and shows the activity's group-buy view with the normal
        // shop price and the group price.
        DetailActivity detailActivity = (DetailActivity) getActivity();
        if (detailActivity != null) {
            L.i("detail.activity = " + detailActivity);
            detailActivity.grouponInfo = detailModel;
            long timeTamp = 0;
            // isStart picks the countdown target from server-time strings: "1" counts down to the
            // end, "2" to the start, and "3" uses 0, so the timer finishes at once and shows the
            // ended text. An end two hours after now gives 7,200,000 ms. A string that does not
            // match the pattern is only logged, and then no countdown is shown; other isStart
            // values show none either.
            switch (detailModel.getIsStart()) {
                case "1":
                    //进行中: 结束时间 - 当前时间
                    try {
                        // Both times are parsed with the same pattern and locale, so their
                        // difference is a plain millisecond span that does not depend on the
                        // device clock.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        Date date = sdf.parse(detailModel.getEndTime());
                        Date date1 = sdf.parse(detailModel.getNowTime());
                        timeTamp = date.getTime() - date1.getTime();
                        showCountDown(detailModel.getSalePercentage(), detailModel.getIsStart(), timeTamp);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    //未开始: 开始时间 - 当前时间
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        Date date = sdf.parse(detailModel.getBeginTime());
                        Date date1 = sdf.parse(detailModel.getNowTime());
                        timeTamp = date.getTime() - date1.getTime();
                        showCountDown(detailModel.getSalePercentage(), detailModel.getIsStart(), timeTamp);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case "3":
                    //已结束
                    showCountDown(detailModel.getSalePercentage(), detailModel.getIsStart(), timeTamp);
                    break;
            }
            ((DetailActivity) getActivity()).showCollageView(detailInfo.getShopPrice(), detailModel.getGrouponPrice());
        }
    }

    /**
     * Shows the list of open groups. Tapping one needs login and opens the join screen with the
     * item's skuNo, that group's number and this fragment's promotion id, so itemDetailModel must
     * be loaded by then.
     */
    private void showTGList(GroupBuyModel[] noGroupons) {
        RecyclerView tgRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_good_detail_tg);
        TextView tvGoodDetailTgTitle = (TextView) getView().findViewById(R.id.tv_good_detail_tg_title);
        tgRecyclerView.setVisibility(View.VISIBLE);
        tvGoodDetailTgTitle.setVisibility(View.VISIBLE);
        tgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off, so the list moves with the page's scroll instead of scrolling
        // on its own.
        tgRecyclerView.setNestedScrollingEnabled(false);
        tgAdapter = new GoodDetailTGAdapter(getActivity(), new GoodDetailTGAdapter.OnItemClickListener() {
            @Override
            public void itemClick(GroupBuyModel model) {
                //参团
                if (UserDataCenter.isLogin()) {
                    Intent intent = new Intent(getActivity(), AddGroupActivity.class);
                    intent.putExtra("skuNo", itemDetailModel.getSkuNo());
                    intent.putExtra("grouponNo", model.getGrouponNO());
                    intent.putExtra("promotionUuid", promotionId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        tgRecyclerView.setAdapter(tgAdapter);
        tgAdapter.setModels(noGroupons);
    }

    /**
     * Reveals the group timing and rule rows, wires the rule link and starts a one-second
     * CountDownTimer over timeStamp milliseconds.
     */
    public void showCountDown(String percent, final String isStart, long timeStamp) {
        RelativeLayout rl_group_time = (RelativeLayout) getView().findViewById(R.id.rl_group_time);
        View store_promotion_sep_2 = getView().findViewById(R.id.store_promotion_sep_2);
        RelativeLayout rl_good_detail_rule = (RelativeLayout) getView().findViewById(R.id.rl_good_detail_rule);
        TextView tvRule = (TextView) getView().findViewById(R.id.tv_good_detail_rule_more);
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PromotionRuleActivity.class));
            }
        });
        store_promotion_sep_2.setVisibility(View.VISIBLE);
        rl_good_detail_rule.setVisibility(View.VISIBLE);
        rl_group_time.setVisibility(View.VISIBLE);
        final TextView tvCountDown = (TextView) getView().findViewById(R.id.tv_good_detail_until);
        final TextView tvDay = (TextView) getView().findViewById(R.id.tv_count_down_day);
        final TextView tvHour = (TextView) getView().findViewById(R.id.tv_count_down_hour);
        final TextView tvMin = (TextView) getView().findViewById(R.id.tv_count_down_min);
        final TextView tvSec = (TextView) getView().findViewById(R.id.tv_count_down_second);
        // isStart "2" labels the countdown as time until start; every other value labels it as
        // time until end.
        if (TextUtils.equals(isStart, "2")) {
            tvCountDown.setText("距离开始还剩");
        } else {
            tvCountDown.setText("距离结束还剩");
        }

        countDownTimer = new CountDownTimer(timeStamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into zero-padded fields. 90,061,000 ms gives
                // day 1, hour (90,061,000 mod 86,400,000) / 3,600,000 = 1, minute 61,000 / 60,000
                // = 1 and second 1, shown as 01 01 01 01. Days of 100 or more simply print all
                // digits.
                long day = millisUntilFinished / 24 / 3600 / 1000;
                if (day < 10) {
                    tvDay.setText("0" + day);
                } else {
                    tvDay.setText(day + "");
                }
                long hour = (millisUntilFinished % (24 * 3600 * 1000)) / 3600 / 1000;
                if (hour < 10) {
                    tvHour.setText("0" + hour);
                } else {
                    tvHour.setText(hour + "");
                }
                long min = (millisUntilFinished % (3600 * 1000)) / 60 / 1000;
                if (min < 10) {
                    tvMin.setText("0" + min);
                } else {
                    tvMin.setText(min + "");
                }
                long sec = (millisUntilFinished % (60 * 1000)) / 1000;
                if (sec < 10) {
                    tvSec.setText("0" + sec);
                } else {
                    tvSec.setText(sec + "");
                }
            }

            @Override
            public void onFinish() {
                // An ended group only shows the ended text. For the other phases, reaching zero
                // reloads the group detail and the open-group list, which calls setGroupView again
                // and starts the countdown for the next phase.
                if (TextUtils.equals(isStart, "3")) {
                    tvCountDown.setText("活动已结束");
                    tvSec.setText("00");
                } else {
                    initGorupData();
                    getPromotionGrouponsTypeIsNot();
                }
            }
        };
        countDownTimer.start();
    }

    private void hidenCommentLayout() {
        getView().findViewById(R.id.relative_rate_total).setVisibility(View.GONE);
        getView().findViewById(R.id.comment_sep_line).setVisibility(View.GONE);
        getView().findViewById(R.id.item_product_comment).setVisibility(View.GONE);
        getView().findViewById(R.id.view_sep_product_commetn).setVisibility(View.GONE);
        getView().findViewById(R.id.sep_commetn).setVisibility(View.GONE);

    }

    /**
     * Shows the review block and fills it from the model's appraise info. sep_commetn stays hidden
     * in both the show and hide paths.
     */
    private void showCommentLayout() {
        getView().findViewById(R.id.relative_rate_total).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.comment_sep_line).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.item_product_comment).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.view_sep_product_commetn).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.sep_commetn).setVisibility(View.GONE);
        ProductAppraiseContent appraiseContent = itemDetailModel.getAppraiseInfo();
        if (appraiseContent != null) {
            comment_user_name.setText(appraiseContent.getCustomerName());
            // The second setText replaces the raw customer name with the masked form from
            // hideCenterUserName, so only the masked name is ever visible.
            comment_user_name.setText(StringShowUtils.hideCenterUserName(appraiseContent.getCustomerName()));
            comment_date.setText(appraiseContent.getProductAppraise().getAppTime());
            comment_content.setText(appraiseContent.getProductAppraise().getAppContent());
            if (appraiseContent.getCustomerImage() != null && appraiseContent.getCustomerImage().length() > 0) {
                if (appraiseContent.getCustomerImage().startsWith("http://") || appraiseContent.getCustomerImage().startsWith("https://")) {
                    MKImage.getInstance().displayCircleImage(appraiseContent.getCustomerImage(), comment_user_avatar,
                            AndroidUtil.dpToPx(40, getActivity()));
                } else {
                    MKImage.getInstance().displayCircleImage(
                            com.garrovia.sdk.Business.MKUrl.Base_Host + appraiseContent.getCustomerImage(), comment_user_avatar,
                            AndroidUtil.dpToPx(40, getActivity()));
                }
            }
            rate_brick.removeAllViews();
            // The five star views are rebuilt on every call. Stars whose index is below the whole
            // score are filled; the star right after them shows the score's fraction.
            for (int k = 0; k < 5; k++) {
                int count = (int) Double.parseDouble(appraiseContent.getProductAppraise().getAppScore());
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (k < count) {
                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment_rate_selected));
                } else {
                    // The first decimal digit of the score decides the star right after the filled
                    // ones: "3.5" gives count 3, subGrade 35.0 and subTempGrade 5, so the fourth
                    // star is half filled; "3.2" (2, below 3) leaves it empty and "3.9" (9, above
                    // 7) fills it. Stars further along take the k > count branch and stay empty.
                    Double subGrade = Double.parseDouble(appraiseContent.getProductAppraise().getAppScore())
                            * 10;
                    int subTempGrade = subGrade.intValue();
                    subTempGrade = subTempGrade % 10;
                    if (k > count || (subGrade >= 0 && subTempGrade < 3)) {
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment_rate_unselected));
                    } else if (subTempGrade > 7) {
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment_rate_selected));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment_rate_halfelected));
                    }
                }
                rate_brick.addView(imageView, k);
            }
            OrderShowPicModel[] picModels = appraiseContent.getPicList();
            ImageView[] imageViews = {pc_iv_picture1, pc_iv_picture2, pc_iv_picture3, pc_iv_picture4, pc_iv_picture5,
                    pc_iv_picture6, pc_iv_picture7, pc_iv_picture8, pc_iv_picture9};
            // All nine slots are hidden first, so a review with fewer photos does not keep
            // pictures from an earlier review.
            for (int j = 0; j < imageViews.length; j++) {
                imageViews[j].setVisibility(View.GONE);

            }
            if (picModels != null && picModels.length > 0) {
                // Fills at most nine slots: 12 photos fill all nine, and 4 photos fill the first
                // four.
                int i1 = picModels.length > 9 ? 9 : picModels.length;
                for (int j = 0; j < i1; j++) {
                    final int index = j;
                    imageViews[j].setVisibility(View.VISIBLE);
                    OrderShowPicModel picModel = picModels[j];
                    MKImage.getInstance().getImage(picModel.getPicUrl(), imageViews[j]);
                    // Each click rebuilds the list of up to nine photo paths and opens the viewer
                    // at the tapped slot; the final copy index is needed because the listener
                    // cannot capture the changing loop variable j.
                    imageViews[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<ImageItem> chooseImages = new ArrayList<>();
                            for (int i = 0; i < picModels.length && i < 9; i++) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.setPath(picModels[i].getPicUrl());
                                chooseImages.add(imageItem);
                            }
                            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
                            intent.putExtra("extra_image_items", chooseImages);
                            intent.putExtra("selected_image_position", index);
                            startActivity(intent);

                        }
                    });
                }
            }

        }
    }


    /**
     * The review block needs both the appraise info and the appraisal inside it; if either is
     * missing, every review row is hidden.
     */
    private void setupCommentView() {
        if (itemDetailModel.getAppraiseInfo() != null && itemDetailModel.getAppraiseInfo().getProductAppraise() != null) {
            showCommentLayout();
        } else {
            hidenCommentLayout();
        }
    }

    /**
     * Builds the banner list with the main big image first and then each multi-image's big URL in
     * order, so a main image plus three extras gives four pages. An empty main URL is skipped, but
     * the multi-image URLs are added as they are. The banner then plays automatically every 5000
     * ms.
     */
    private void setupBannerView(ProductMainMultiImageModel[] productMultiImages, String bigMainImageUrl) {
        ArrayList<String> list = new ArrayList<String>();
        if (bigMainImageUrl != null && bigMainImageUrl.length() > 0) {
            list.add(bigMainImageUrl);
        }
        for (int i = 0; i < productMultiImages.length; i++) {
            ProductMainMultiImageModel multiImage = productMultiImages[i];
            list.add(multiImage.getBigImageUrl());
        }
        banner_rel.setImageLoader(new ImageLoaderInterface() {
            //自定义的图片加载类
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // The banner hands back the objects given to setImages, so the cast to String
                // holds as long as only URL strings are added to the list.
                String url = (String) path;
                ImageView bannerImageView = (ImageView) imageView;
                bannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MKImage.getInstance().displayImage(url, bannerImageView);
            }

            @Override
            public View createImageView(Context context) {
                return new ImageView(context);
            }
        });
        banner_rel.setBannerStyle(2);
        banner_rel.setBannerTitles(null);
        banner_rel.setBannerAnimation(Transformer.Default);
        banner_rel.isAutoPlay(true);
        banner_rel.setDelayTime(5000);
        banner_rel.setIndicatorGravity(6);
        banner_rel.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // start() comes last, after the loader, style, timing and images are set, so the banner
        // renders with this configuration.
        banner_rel.setImages(list);
        banner_rel.start();
    }

    /**
     * Builds a standalone cover view for one URL. It shows a placeholder until MKImage loads the
     * picture and tags the view with its URL; a null URL returns the plain inflated view.
     */
    private View getBannerView(String item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_bannercover_item, null);
        if (item != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.bannercover_item);
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.pub_big_square_palceholder));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MKImage.getInstance().getImage(item, imageView);
            view.setTag(item);
        }
        return view;
    }

    /**
     * Adds the SKU to the server cart. On success it also raises the locally stored cart count by
     * num and refreshes the activity's badge. The stored count only changes on success.
     */
    public void addCart(String productId, String skuUid, final int num) {
        showLoading(false);
        ItemDataCenter.addProductToShopCar(productId, skuUid, null, String.valueOf(num), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "加入购物车成功");
                int cartNum = DataUtil.getCartNum(getActivity()) + num;
                L.i("cartNum **** = " + cartNum);
                DataUtil.setCartNum(getActivity(), cartNum);
                TextView tv = ((DetailActivity) getActivity()).cart_num;
                tv.setVisibility(View.VISIBLE);
                // The badge text is capped at "99+", e.g. a stored 98 plus 3 gives 101 and shows
                // "99+", while the stored count keeps the exact 101.
                if (cartNum > 99) {
                    tv.setText("99+");
                } else {
                    tv.setText(String.valueOf(cartNum));
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Opens the order screen for the chosen SKU. getSkuUid passes buy_type 0 for a plain purchase
     * and 100 for a group purchase, and the quantity travels as a string.
     */
    public void buy(String productPromotion, String productUuid, String skuUid, int num, int bugType, String productType) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("productPromotion", productPromotion);
        intent.putExtra("skuNo", skuUid);
        intent.putExtra("buy_type", bugType);
        intent.putExtra("buyNumber", String.valueOf(num));
        intent.putExtra("item_uid", productUuid);
        intent.putExtra("productType", productType);
        startActivity(intent);
    }

    /**
     * Same as buy, but also carries the chosen price and integral; both are null when no price tag
     * has been tapped.
     */
    public void jfBuy(String price, String integral, String productPromotion, String productUuid, String skuUid, int num, int bugType, String productType) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("productPromotion", productPromotion);
        intent.putExtra("skuNo", skuUid);
        intent.putExtra("buy_type", bugType);
        intent.putExtra("price", price);
        intent.putExtra("integral", integral);
        intent.putExtra("buyNumber", String.valueOf(num));
        intent.putExtra("item_uid", productUuid);
        intent.putExtra("productType", productType);
        startActivity(intent);
    }

    /**
     * Opens a group order with the quantity fixed at "1", using this fragment's mItemUid as the
     * item id instead of a passed value.
     */
    public void collage(String isCollage, String productPromotion, String skuUid, String storeUuid, String groupPromotionUuid) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtra("productPromotion", productPromotion);
        intent.putExtra("group_promotion_uuid", groupPromotionUuid);
        intent.putExtra("skuNo", skuUid);
        intent.putExtra("store_id", storeUuid);
        intent.putExtra("item_uid", mItemUid);
        intent.putExtra("isCollage", isCollage);
        intent.putExtra("buyNumber", "1");
        startActivity(intent);
    }

    /**
     * Loads the open groups for promotionId and hands them to showTGList; a failure only shows a
     * toast and leaves the list hidden.
     */
    private void getPromotionGrouponsTypeIsNot() {
        UserDataCenter.getPromotionGrouponsTypeIsNot(promotionId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                PromotionGrouponsTypeIsNotResponse isNotResponse = (PromotionGrouponsTypeIsNotResponse) baseObject;
                showTGList(isNotResponse.getNoGroupons());

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Callback from SkuFragment after a SKU is chosen. It writes skuNo into the passed model,
     * which shadows the field, and keeps num in goodNum. Action 0 adds to cart, 1 buys with
     * buy_type 0, 10 buys with buy_type 100, and 11 starts an integral order with quantity fixed
     * at 1 and type 102. Each of these needs login and otherwise opens login with a context
     * string. Any other action, such as 2 from the attribute row, only records the SKU and
     * quantity.
     */
    @Override
    public void getSkuUid(String skuNo, String selectedContent, ItemDetailModel itemDetailModel, int num, int action) {
        //选择了规格类型之后在这边获取对应的产品ID
        itemDetailModel.setSkuNo(skuNo);
        goodNum = num;
        switch (action) {
            case 0://加入购物车
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginContext", "detail-addcart");
                    startActivity(intent);
                } else {
                    addCart(itemDetailModel.getProductUuid(), itemDetailModel.getSkuNo(), goodNum);
                }
                break;
            case 1://立即购买
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginContext", "detail-buy");
                    startActivity(intent);
                } else {
                    buy(itemDetailModel.getProductPromotionUuid(), itemDetailModel.getProductUuid(),
                            itemDetailModel.getSkuNo(), goodNum, 0, itemDetailModel.getProductType());
                }
                break;
            case 10://拼团购买
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginContext", "detail-buy");
                    startActivity(intent);
                } else {
                    buy(itemDetailModel.getProductPromotionUuid(), itemDetailModel.getProductUuid(),
                            itemDetailModel.getSkuNo(), goodNum, 100, itemDetailModel.getProductType());
                }
                break;
            case 11://积分购买
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginContext", "detail-buy");
                    startActivity(intent);
                } else {
                    jfBuy(getPrice(), getIntegral(), itemDetailModel.getProductPromotionUuid(), itemDetailModel.getProductUuid(),
                            itemDetailModel.getSkuNo(), 1, 102, itemDetailModel.getProductType());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_no_good_back:
                ((DetailActivity) getActivity()).finish();
                break;
            case R.id.detail_background:
                // A tap on the overlay closes every visible sheet, so more than one can close at
                // once.
                if (skuFragment != null && skuFragment.isVisible()) {
                    hideSkuFragment();
                }
                if (storePromotionFragment != null && storePromotionFragment.isVisible()) {
                    hideStorePromotionFragment();
                }
                if (productPromotionFragemtnt != null && productPromotionFragemtnt.isVisible()) {
                    hideProductPromotionFragemtnt();
                }
                break;
            case R.id.rl_goto_cart:
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginContext", "shopcart");
                    startActivity(intent);
                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and clears
                    // the activities above it. The tag extra and the PublicEvent posted afterwards
                    // both carry CartFragment.TAG.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("tag", CartFragment.TAG);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ((DetailActivity) getActivity()).finish();
                    EventBus.getDefault().post(new PublicEvent(CartFragment.TAG));
                }
                break;
            case R.id.more:
                if (itemDetailModel != null) {
                }
                break;
            case R.id.sku_attr_layout:
                skuAction = 2;
                showSkuFragment(skuAction);
                break;
        }
    }

    /**
     * Shows the overlay with a fade-in and adds a new SkuFragment into detail_sheet_fragment under
     * the tag "sku", with this fragment as its listener. commitAllowingStateLoss lets the
     * transaction go through even after the activity has saved its state, but such a change is not
     * restored later. It needs fragmentManager from the three-argument constructor.
     */
    public void showSkuFragment(int action) {

        Animation bottomInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_form_bottom_in);
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in);
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setVisibility(View.VISIBLE);
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setAnimation(fadeIn);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        // The sheet gets the current item, promotion id, product type, tapped price tag index and
        // price, so what it shows depends on what has been loaded and tapped so far.
        skuFragment = SkuFragment.getInstance(action, itemDetailModel, promotionId, productType, jfProductPos, price);
        skuFragment.setSkuListener(this);
        fragmentTransaction.add(R.id.detail_sheet_fragment, skuFragment, "sku").commitAllowingStateLoss();
    }

    /**
     * Acts only while the sheet is visible: it fades out and hides the overlay, then removes the
     * sheet with the push-out animation.
     */
    public void hideSkuFragment() {
        if (skuFragment != null && skuFragment.isVisible()) {
            Animation fadeout = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
            ((DetailActivity) getActivity()).findViewById(R.id.detail_background).startAnimation(fadeout);
            ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
            fragmentTransaction.remove(skuFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Needs a loaded item, because its store promotions go straight to the new sheet; the click
     * handler only calls it for logged-in users.
     */
    private void showStorePromotionFragment() {

        Animation bottomInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_form_bottom_in);
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in);
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setVisibility(View.VISIBLE);
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setAnimation(fadeIn);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        storePromotionFragment = new StorePromotionFragment(itemDetailModel.getStorePromotions());
        fragmentTransaction.add(R.id.detail_sheet_fragment, storePromotionFragment, "store_promotion").commitAllowingStateLoss();
    }

    public void hideStorePromotionFragment() {
        if (storePromotionFragment != null && storePromotionFragment.isVisible()) {
            Animation fadeout = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
            ((DetailActivity) getActivity()).findViewById(R.id.detail_background).startAnimation(fadeout);
            ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
            fragmentTransaction.remove(storePromotionFragment).commitAllowingStateLoss();
        }
    }

    public void hideProductPromotionFragemtnt() {
        if (productPromotionFragemtnt != null && productPromotionFragemtnt.isVisible()) {
            Animation fadeout = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
            ((DetailActivity) getActivity()).findViewById(R.id.detail_background).startAnimation(fadeout);
            ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
            fragmentTransaction.remove(productPromotionFragemtnt).commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the store version, it checks itemDetailModel first. When the item is missing, the
     * overlay is still shown but no sheet is added.
     */
    private void showProductPromotionFragemtnt() {

        Animation bottomInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_form_bottom_in);
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in);
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setVisibility(View.VISIBLE);
        ((DetailActivity) getActivity()).findViewById(R.id.detail_background).setAnimation(fadeIn);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        if (itemDetailModel != null) {
            productPromotionFragemtnt = new ProductPromotionFragemtnt(itemDetailModel.getProductPromotions());
            fragmentTransaction.add(R.id.detail_sheet_fragment, productPromotionFragemtnt, "product_promotion")
                    .commitAllowingStateLoss();
            // Copies the store and product favourite ids from the model into storeId and productId
            // as the sheet opens.
            storeId = itemDetailModel.getStoreFavoriteUuid();
            productId = itemDetailModel.getProductFavoriteUuid();
        }
    }

    /**
     * Plain detail load. hideLoading runs on every outcome, and failure toasts appear only while
     * the fragment is attached.
     */
    private void initData() {
        if (mItemUid != null) {
            showLoading(false);
            SalesDataCenter.getItemDetail(cityName, mItemUid, promotionId, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    ItemDetailResponse response = (ItemDetailResponse) baseObject;
                    setupView(response.getIsConsult(), response.getProductDetailInfo());
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    if (isAdded()) {
                        UIUtil.toast(getActivity(), baseObject.getMessage());
                    }
                }

                @Override
                public void onError() {
                    hideLoading();
                    if (isAdded()) {
                        UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                    }
                }
            });

        }
    }

    /**
     * Same flow as initData, but through the integral detail request; the response has the same
     * type and goes through setupView.
     */
    private void initJFData() {
        if (mItemUid != null) {
            showLoading(false);
            SalesDataCenter.getIntegralProductDetailPage(cityName, mItemUid, promotionId, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    ItemDetailResponse response = (ItemDetailResponse) baseObject;
                    setupView(response.getIsConsult(), response.getProductDetailInfo());
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    if (isAdded()) {
                        UIUtil.toast(getActivity(), baseObject.getMessage());
                    }
                }

                @Override
                public void onError() {
                    hideLoading();
                    if (isAdded()) {
                        UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                    }
                }
            });

        }
    }

    /**
     * Group-buy load. It is called from onActivityCreated and again when a group countdown or the
     * sale countdown of a typed product reaches zero.
     */
    private void initGorupData() {
        if (mItemUid != null) {
            showLoading(false);
            SalesDataCenter.getGroupProductDetailPage(cityName, mItemUid, promotionId, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    GroupProductDetailResponse response = (GroupProductDetailResponse) baseObject;
                    // setupView runs first, so the regular sections and the model are in place
                    // before setGroupView starts the countdown and switches the activity to its
                    // group view.
                    setupView(response.getIsConsult(), response.getProductDetailInfo());
                    setGroupView(response.getGrouponInfo(), response.getProductDetailInfo());
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    if (isAdded()) {
                        UIUtil.toast(getActivity(), baseObject.getMessage());
                    }
                }

                @Override
                public void onError() {
                    hideLoading();
                    if (isAdded()) {
                        UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                    }
                }
            });

        }
    }

    /**
     * Marks the current item, by mItemUid, as a favourite; on success it sets the activity's
     * favourite button clickable and shows a confirmation toast.
     */
    public void addToCollectionForProduct() {
        showLoading(false);
        UserDataCenter.collectAddProduct(mItemUid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                ((DetailActivity) getActivity()).getCollect_product().setClickable(true);
                UIUtil.toast(getActivity(), "商品收藏成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Counterpart of addToCollectionForProduct; it also removes by mItemUid and, on success, sets
     * the same button clickable.
     */
    public void cancelCollectForProduct() {
        showLoading(false);
        UserDataCenter.collectDeleteProduct(mItemUid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                ((DetailActivity) getActivity()).getCollect_product().setClickable(true);
                UIUtil.toast(getActivity(), "取消收藏成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Adds the store by its store id, while cancelCollectForStore removes it by the separate store
     * favourite id from the model; both need a loaded item.
     */
    public void addToCollectionForStore() {
        showLoading(false);
        UserDataCenter.collectAddStore(itemDetailModel.getStoreUuid(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "收藏成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    private void cancelCollectForStore() {
        showLoading(false);
        UserDataCenter.collectDeleteStore(itemDetailModel.getStoreFavoriteUuid(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), "取消收藏成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Loads provinces from the local region database on every call, but builds the dialog only
     * once. Province 0 is selected and updateCities fills the city and area wheels in turn, so
     * region holds a full default before the user touches anything.
     */
    private void initAddressDialog() {
        provinces = getArrayFromList(UnitDbUtil.queryProvince(getActivity()));
        L.i("provinces = " + provinces.length);
        if (addressDialog == null) {
            addressDialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
            View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_province_choose, null);
            addressDialog.setContentView(viewToLoad);
            addressDialog.setCancelable(true);
            addressDialog.setCanceledOnTouchOutside(true);
            mProvince = (WheelView) addressDialog.findViewById(R.id.id_province);
            mCity = (WheelView) addressDialog.findViewById(R.id.id_city);
            mArea = (WheelView) addressDialog.findViewById(R.id.id_area);
            ok = (Button) addressDialog.findViewById(R.id.btn_ok);
            cancel = (Button) addressDialog.findViewById(R.id.btn_cancel);
            mProvince.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), getNameFromUnit(provinces)));
            mProvince.setCurrentItem(0);
            updateCities();
            // The change listeners are added after the first fill, so setting up the default
            // selection does not trigger onChanged.
            mProvince.addChangingListener(myWheelChangeListener);
            mCity.addChangingListener(myWheelChangeListener);
            mArea.addChangingListener(myWheelChangeListener);
            // 设置可见条目数量
            mProvince.setVisibleItems(5);
            mCity.setVisibleItems(5);
            mArea.setVisibleItems(5);
            // OK copies the six region entries into the address fields and shows the province,
            // city and area names joined with no separator. An entry that was never set is
            // appended by StringBuffer as the text "null".
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    address_provinceName = region.get("province_name");
                    provinceId = region.get("province_code");
                    address_cityName = region.get("city_name");
                    cityId = region.get("city_code");
                    address_areaName = region.get("area_name");
                    areaId = region.get("area_code");
                    StringBuffer sb = new StringBuffer();
                    sb.append(address_provinceName);
                    sb.append(address_cityName);
                    sb.append(address_areaName);
                    get_address_tv.setText(sb.toString());
                    addressDialog.cancel();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressDialog.cancel();
                }
            });
        }
    }

    /**
     * Routes wheel changes down the cascade: a new province rebuilds cities and areas, a new city
     * rebuilds areas, and a new area records that area's name and code at the new index.
     */
    private class MyWheelChangeListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel == mProvince) {
                updateCities();

            } else if (wheel == mCity) {
                updateAreas();

            } else if (wheel == mArea) {
                region.put("area_name", areas[newValue].getName());
                region.put("area_code", areas[newValue].getPid());
            }
        }

    }

    /**
     * Reads the province under the province wheel, records it in region when it has a name, loads
     * its cities and resets the city wheel to 0 before rebuilding the areas. With no provinces at
     * all it does nothing, and cities keeps its previous value.
     */
    private void updateCities() {
        if (provinces.length > 0) {
            Unit province = provinces[mProvince.getCurrentItem()];
            if (isUnitValid(province)) {
                region.put("province_name", province.getName());
                region.put("province_code", province.getPid());
            }
            cities = getArrayFromList(UnitDbUtil.queryCity(getActivity(), province.getPid()));
            mCity.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), getNameFromUnit(cities)));
            mCity.setCurrentItem(0);
            updateAreas();
        }
    }

    private void updateAreas() {
        // Assumes cities has an entry at the city wheel's current index. A city without a name is
        // not written to region, so the previous city entries stay.
        Unit city = cities[mCity.getCurrentItem()];
        if (isUnitValid(city)) {
            region.put("city_name", city.getName());
            region.put("city_code", city.getPid());
        }
        areas = getArrayFromList(UnitDbUtil.queryArea(getActivity(), city.getPid()));
        mArea.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), getNameFromUnit(areas)));

        // With no areas, the area entries are set to empty strings rather than removed, so OK
        // finds both keys and shows no area name.
        if (areas != null && areas.length > 0) {
            region.put("area_name", areas[0].getName());
            region.put("area_code", areas[0].getPid());
        } else {
            region.put("area_name", "");
            region.put("area_code", "");
        }
        mArea.setCurrentItem(0);

    }

    /**
     * Pager adapter over a fixed list of prepared views.
     */
    class SimpleAdapter extends PagerAdapter {

        private ArrayList<View> mViewList = new ArrayList<View>();

        public SimpleAdapter(ArrayList<View> list) {
            mViewList = list;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page on each
            // notifyDataSetChanged, instead of keeping pages it thinks are unchanged.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            // Removing the view before adding it keeps a page that is re-created while still
            // attached from being added to this container twice.
            container.removeView(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Copies the region list into a Unit array of the same size and order, so wheel indices map
     * straight onto it.
     */
    private Unit[] getArrayFromList(List<Unit> list) {
        Object[] objects = list.toArray();
        int len = objects.length;
        Unit[] areas = new Unit[len];
        for (int i = 0; i < len; ++i) {
            areas[i] = (Unit) objects[i];
        }

        return areas;
    }

    /**
     * Builds the wheel labels in the same order as the units, so label i always belongs to
     * units[i].
     */
    private String[] getNameFromUnit(Unit[] units) {
        int len = units.length;
        String[] names = new String[len];
        for (int i = 0; i < len; ++i) {
            names[i] = units[i].getName();
        }

        return names;
    }

    /**
     * A unit counts only when it exists and has a non-empty name; updateCities and updateAreas
     * skip writing region for any other.
     */
    private boolean isUnitValid(Unit unit) {
        return unit != null && !TextUtils.isEmpty(unit.getName());
    }

    /**
     * Runs on the Timer's background thread. It advances nowTime by one second, splits the
     * remaining time into day, hour, minute and second, and posts them to cdownHandler, since
     * views can only be changed on the main thread. For example, 93,784,000 ms left gives 93,784
     * s, so second 4, minute 3, total hours 26, hour 2 and day 1. Math.abs makes a time already
     * past still produce non-negative parts.
     */
    final class ItemDetailCDownTimerTask extends TimerTask {
        @Override
        public void run() {
            nowTime += 1000;
            long remainTimestamp = endTime - nowTime;
            L.i("message time = " + remainTimestamp);
            long totalSeconds = remainTimestamp / 1000;
            long second = (long) Math.floor(Math.abs(totalSeconds) % 60);
            long minite = (long) Math.floor((Math.abs(totalSeconds) / 60) % 60);
            long hourTotal = (long) Math.floor(Math.abs(totalSeconds) / 3600);
            long hour = (long) Math.floor(Math.abs(hourTotal) % 24);
            long day = (long) Math.floor(Math.abs(hourTotal) / 24);
            // getData on a fresh Message creates an empty Bundle attached to it, so the four
            // values travel with the message.
            Message msg = new Message();
            Bundle data = msg.getData();
            data.putLong("day", day);
            data.putLong("hour", hour);
            data.putLong("minite", minite);
            data.putLong("second", second);
            cdownHandler.sendMessage(msg);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it handles messages on the looper of
     * the thread that constructs this fragment. Each message carries the four countdown parts from
     * the timer task and updates the sale's hour, minute and second views.
     */
    public final Handler cdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            long day = (data.getLong("day"));
            long hour = (data.getLong("hour"));
            long minite = (data.getLong("minite"));
            long second = (data.getLong("second"));
            // Days are shown as a prefix to the hour view, so day 1 and hour 2 become the
            // converted day, "天", then the converted hour. With no days and no hours the hour view
            // shows "00".
            if (hour > 0 || day > 0) {
                StringBuffer h = new StringBuffer();
                if (day > 0) {
                    h.append(AndroidUtil.converTime(day) + "天");
                }
                h.append(AndroidUtil.converTime(hour));
                special_hour.setText(h);
            } else {
                special_hour.setText("00");
            }
            if (minite >= 0) {
                special_minutes.setText(AndroidUtil.converTime(minite));
            } else {
                special_minutes.setText("00");
            }
            if (second >= 0) {
                special_second.setText(AndroidUtil.converTime(second));
            } else {
                special_second.setText(AndroidUtil.converTime(second));
            }
            // When minute, hour and second are all zero, the timer stops and the item is loaded
            // again; day is not part of this check. A plain item reloads through initData, and any
            // other product type through the group-buy path plus the open-group list.
            if (minite == 0 && hour == 0 && second == 0) {
                timer.cancel();
                if (TextUtils.isEmpty(productType)) {
                    initData();
                } else {
                    initGorupData();
                    getPromotionGrouponsTypeIsNot();
                }

            }
        }
    };

    /**
     * Favourite ids copied from the loaded model each time the product promotion sheet is opened.
     */
    String storeId = "";

    String productId = "";

}
