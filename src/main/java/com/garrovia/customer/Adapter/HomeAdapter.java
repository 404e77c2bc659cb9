/*
 * Drives the home screen's RecyclerView from one HomeDataResponse. Positions 0 to 9 are fixed
 * sections: carousel, category grid, hot notices, activity grid, first single ad, sales picks,
 * second single ad, store title, store list and showcase title. Each position from 10 on is one
 * product from the second item window. The view type equals the position, so onCreateViewHolder
 * picks a holder class by position and onBindViewHolder fills it from the current response. While
 * binding, the adapter caches the banner, ad-window and first-item arrays in fields, and the
 * holder click callbacks it implements index those arrays before forwarding to the single
 * HomeOnItemClickListener.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenView;
import com.garrovia.customer.Custome.view.ScrollViewTextView;
import com.garrovia.customer.Custome.view.ScrollViewTextViewEnity;
import com.garrovia.customer.Fragment.Home.ViewHolder.ActivityBannerViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.CateGridViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.HotNoticeViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.PubItemTitleViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.RecommentStoreViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.RecommentTitleViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.SalesItemViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.ScrollBannerViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.ShowCaseListViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.SingleBannerViewHolder;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataBanner;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataHotBulletin;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataNavigation;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataResponse;
import com.garrovia.sdk.DataCenter.SlideAD;
import com.garrovia.sdk.DataCenter.StoreWindow;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter implements
        TMMultiScreenView.OnItemClick, View.OnClickListener, ScrollViewTextView.OnItemClickLitener, ActivityBannerViewHolder.OnActivityListener, CateGridViewHolder.OnRecyclerViewItemClickListener, SalesItemViewHolder.OnSalesViewClickListener {

    //推荐店铺title
    public final static int RECOMMEND_TITLE = 7;

    //推荐店铺
    public final static int RECOMMEND_STORE = 8;

    //商品展示
    public final static int PRODUCT_SHOWCASE = 9;

    //活动导航GridBanner
    public final static int ACTIVITY_BANNER = 3;

    //单个广告一
    public final static int SINGLE_BANNER_ONE = 4;

    //单个广告二
    public final static int SINGLE_BANNER_TWO = 6;

    //热点公告
    public final static int HOT_NOTICE = 2;

    //滚动Banner
    public final static int SCROLL_BANNER = 0;

    //分类GridBanner
    public final static int GRID_CATE = 1;

    //今日推荐
    public final static int SALES_ITEM = 5;

    /**
     * Offset unit used to step past the fixed rows: getItemCount adds it once to PRODUCT_SHOWCASE,
     * and getSecondItemInfo subtracts it three times after RECOMMEND_TITLE, both giving ten fixed
     * positions.
     */
    private static final int FLAG = 1;

    /**
     * Used for every layout inflation, for the screen width given to the carousel scroller, and
     * for the promotion tag calls.
     */
    private Context mcontext;

    /**
     * Rebuilt as a new list on every bind of the hot notice row, so entries from an earlier
     * response are not carried over.
     */
    private List<ScrollViewTextViewEnity> adDatas;

    /**
     * Last carousel holder bound; the next bind compares against it to decide whether a scroll
     * listener must still be attached, and that listener reads this field rather than a captured
     * holder.
     */
    private ScrollBannerViewHolder scrollBannerViewHolder;

    private CateGridViewHolder cateGridViewHolder;

    private HotNoticeViewHolder hotNoticeViewHolder;

    private ActivityBannerViewHolder activityBannerViewHolder;

    private SingleBannerViewHolder singleBannerViewHolder;

    private SingleBannerViewHolder singleBannerViewHolderOther;

    private RecommentTitleViewHolder recommentTitleViewHolder;

    private RecommentStoreViewHolder recommentStoreViewHolder;

    /**
     * Scratch slot that each onCreateViewHolder branch writes before the single return at the end.
     */
    private RecyclerView.ViewHolder recyViewHolder;

    private ShowCaseListViewHolder showCaseListViewHolder;

    private PubItemTitleViewHolder pubItemTitleViewHolder;

    /**
     * Host receiver for all clicks; null until setHomeOnItemClickListener is called, and every
     * forwarding path checks for null, so earlier clicks are dropped.
     */
    private HomeOnItemClickListener homeOnItemClickListener;

    private SalesItemViewHolder salesItemViewHolder;

    /**
     * Null before the first updateData; then getItemCount is 10, so no showcase row exists and the
     * fixed rows bind with no data.
     */
    private HomeDataResponse response;

    /**
     * Cached when the carousel binds; onItemClick(View, int) indexes it by page, so carousel
     * clicks before that bind do nothing.
     */
    HomeDataBanner[] banners;

    HomeDataHotBulletin[] hotBulletions;

    /**
     * Cached when the activity row binds; onActivityListener reads it, so clicks map to the data
     * of the last bind rather than the latest response.
     */
    SlideAD[] adWindows;

    /**
     * Cached when the sales row binds and read by onSalesViewClickListener.
     */
    ItemWindowInfo[] firstItemWindows;

    /**
     * Prefix put on a hot notice's text payload when the bulletin has an action type.
     */
    public static final String startsWith_ACTION = "action=";

    /**
     * Prefix used instead when the action type is empty, followed by the bulletin URL.
     */
    public static final String startsWith_URL = "url=";

    /**
     * Callbacks the host implements; each section's click is translated into one of these with the
     * data object behind the tapped view.
     */
    public interface HomeOnItemClickListener extends View.OnClickListener {
        void OnHeaderBannerItemClickListener(View v, HomeDataBanner dataBanner);

        void OnCateGridItemClickListener(View v, HomeDataNavigation dataBanner);

        void OnActivityBannerItemClickListener(View v, SlideAD slideAD);

        void OnSingleBannerItemClickListener(View v, SlideAD slideAD);

        void OnSalesBannerItemClickListener(View v, ItemWindowInfo slideAD);

        void OnStoreRecommentTitleClickListener(View v);

        void OnStoreRecommentItemClickListener(View v, StoreWindow storeWindow);

        void OnShowCaseItemClickListener(View v, ItemWindowInfo itemWindowInfo);

        void OnHotNoticeClickListener(String str);
    }


    public HomeAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Replacing the response and calling notifyDataSetChanged rebinds every row from the new data;
     * the item count also changes with the new second item window length.
     */
    public void updateData(HomeDataResponse response) {
        this.response = response;
        this.notifyDataSetChanged();
    }

    /**
     * Returning the position makes each position its own view type, so a holder is never reused at
     * another position and onCreateViewHolder can treat the type as a position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //为adapter添加主布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type passed in already equals the position, so getItemViewType returns it unchanged.
        switch (getItemViewType(type)) {
            case SCROLL_BANNER:
                //滚动图片
                recyViewHolder = new ScrollBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.view_pub_carousel, viewGroup, false));
                break;

            case GRID_CATE:
                //导航  gridBanner
                recyViewHolder = new CateGridViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_cate_grid, viewGroup, false), mcontext);
                break;

            case HOT_NOTICE:
                //热点公告
                recyViewHolder = new HotNoticeViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_hot_notice, viewGroup, false));
                break;

            case ACTIVITY_BANNER:
                //活动广告 gridBanner
                recyViewHolder = new ActivityBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_activity_banner, viewGroup, false));
                break;

            case SINGLE_BANNER_ONE:
                //单个Banner
                recyViewHolder = new SingleBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_single_banner, viewGroup, false));
                break;

            case SALES_ITEM:
                //今日推荐
                recyViewHolder = new SalesItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_sales_banner, viewGroup, false));
                break;

            // Uses the same layout as SINGLE_BANNER_ONE; binding decides whether its top or bottom
            // part shows.
            case SINGLE_BANNER_TWO:
                //单个Banner 2
                recyViewHolder = new SingleBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_single_banner, viewGroup, false));
                break;

            case RECOMMEND_TITLE:
                //推荐店铺title
                recyViewHolder = new RecommentTitleViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_recomment_title, viewGroup, false));
                break;

            case RECOMMEND_STORE:
                //推荐店铺
                recyViewHolder = new RecommentStoreViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_recommend_store, viewGroup, false), mcontext);
                break;

            case PRODUCT_SHOWCASE:
                //商品展示title视图 只显示文字
                recyViewHolder = new PubItemTitleViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_pub_title, viewGroup, false));
                break;
            // Positions 10 and above, one product per row.
            default:
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_showcase_product_list, viewGroup, false);
                //商品展示
                recyViewHolder = new ShowCaseListViewHolder(view);
                break;
        }
        return recyViewHolder;
    }

    //数据绑定
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int type) {
        // The int parameter is the adapter position, which is also the view type used in the
        // switch.
        switch (getItemViewType(type)) {
            case SCROLL_BANNER:
                //多页面滚动banner
                boolean newBannerHolder = scrollBannerViewHolder != viewHolder;
                (scrollBannerViewHolder = (ScrollBannerViewHolder) viewHolder).getTmMultiScreenView().setOnItemClick(this);
                // Gives the page indicator at least the full screen width.
                scrollBannerViewHolder.getTmMultiScreenViewScroller().setMinimumWidth(AndroidUtil.getScreenWidth(mcontext));
                // The listener is added only when this holder differs from the last one bound, so
                // rebinding the same holder, as after updateData, attaches it once instead of
                // stacking copies.
                if (newBannerHolder)
                    scrollBannerViewHolder.getTmMultiScreenView().addOnScrollListener(new TMMultiScreenView.OnScrollListener() {
                        @Override
                        public void onScroll(int scrollX) {
                            // Passes the carousel's width and the scroll offset to the scroller so
                            // it can follow the drag.
                            scrollBannerViewHolder.getTmMultiScreenViewScroller().scrollCompute(
                                    scrollBannerViewHolder.getTmMultiScreenView().getWidth(), scrollX);
                        }

                        @Override
                        public void onViewScrollFinished(int oldPage, int currentPage, boolean isPagee) {
                            scrollBannerViewHolder.getTmMultiScreenViewScroller().setCurrentPage(currentPage);
                        }
                    });
                if (response != null) {
                    banners = response.getBanner();
                    if (banners != null && banners.length > 0) {
                        // Sets the page count from the banners, then clears old pages before
                        // adding new ones, so rebinding with 3 banners leaves 3 pages, not 6. With
                        // a null or empty banner array the old pages stay.
                        scrollBannerViewHolder.getTmMultiScreenViewScroller().setNumPages(banners.length);
                        scrollBannerViewHolder.getTmMultiScreenView().removeAllViews();
                        for (HomeDataBanner dataBanner : banners) {
                            scrollBannerViewHolder.getTmMultiScreenView().addView(getBannerView(dataBanner));
                        }
                    }
                }
                break;

            case GRID_CATE:
                //分类导航banner
                cateGridViewHolder = (CateGridViewHolder) viewHolder;
                if (response != null) {
                    cateGridViewHolder.updateNav(response.getNavigation());
                }
                cateGridViewHolder.setRecyclerViewItemClickListener(this);
                break;

            case HOT_NOTICE:
                //热点公告
                hotNoticeViewHolder = (HotNoticeViewHolder) viewHolder;
                hotNoticeViewHolder.getAutoTextView().setOnItemClickLitener(this);
                adDatas = new ArrayList<>();
                if (response != null) {
                    hotBulletions = response.getHotBulletin();
                    // With no bulletins the branch exits before setmTexts, so whatever texts the
                    // view already had stay on screen.
                    if (hotBulletions == null)
                        break;
                    for (HomeDataHotBulletin bulletin : hotBulletions) {
                        ScrollViewTextViewEnity item;
                        // A non-empty action type takes priority: a bulletin with action type "x"
                        // yields "action=x", otherwise "url=" plus its URL. The prefixed string
                        // lets the receiver of OnHotNoticeClickListener tell the two kinds apart.
                        if (!TextUtils.isEmpty(bulletin.getActionType())) {
                            item = new ScrollViewTextViewEnity("", bulletin.getContentTitle(), startsWith_ACTION + bulletin.getActionType());
                        } else {
                            item = new ScrollViewTextViewEnity("", bulletin.getContentTitle(), startsWith_URL + bulletin.getUrl());
                        }
                        adDatas.add(item);
                    }
                }
                hotNoticeViewHolder.getAutoTextView().setmTexts(adDatas);
                break;

            case ACTIVITY_BANNER:
                //活动banner
                activityBannerViewHolder = (ActivityBannerViewHolder) viewHolder;
                activityBannerViewHolder.setOnActivityListener(this);
                if (response != null) {
                    adWindows = response.getAdWindow();
                    if (adWindows != null)
                        for (int i = 0; i < adWindows.length; i++) {
                            // Only indexes 0 to 3 have an icon slot; entries beyond the fourth
                            // load no image.
                            switch (i) {
                                case 0:
                                    MKImage.getInstance().getImage(adWindows[i].getImageUrl(), activityBannerViewHolder.getIv_icon_01(), true);
                                    break;
                                case 1:
                                    MKImage.getInstance().getImage(adWindows[i].getImageUrl(), activityBannerViewHolder.getIv_icon_02(), true);
                                    break;
                                case 2:
                                    MKImage.getInstance().getImage(adWindows[i].getImageUrl(), activityBannerViewHolder.getIv_icon_03(), true);
                                    break;
                                case 3:
                                    MKImage.getInstance().getImage(adWindows[i].getImageUrl(), activityBannerViewHolder.getIv_icon_04(), true);
                                    break;
                            }
                        }
                }
                break;

            case SINGLE_BANNER_ONE:
                //单个广告banner
                singleBannerViewHolder = (SingleBannerViewHolder) viewHolder;
                // Shows the top part and hides the bottom one; SINGLE_BANNER_TWO does the reverse
                // on the same layout.
                singleBannerViewHolder.getBottomView().setVisibility(View.GONE);
                singleBannerViewHolder.getTopView().setVisibility(View.VISIBLE);
                if (response != null) {
                    SlideAD[] adds = response.getFirstAd();

                    if (adds != null && adds.length > 0) {
                        // Only the first ad is shown. The click listener is set only when an ad
                        // exists, and it captures that ad rather than reading the response later.
                        final SlideAD add = adds[0];
                        singleBannerViewHolder.setOnBannerClickListener(new SingleBannerViewHolder.OnBannerClickListener() {
                            @Override
                            public void onBannerClickListener(View v) {
                                if (homeOnItemClickListener != null) {
                                    homeOnItemClickListener.OnSingleBannerItemClickListener(v, add);
                                }
                            }
                        });
                        MKImage.getInstance().getImage(add.getImageUrl(), singleBannerViewHolder.getBannerImage(), true);
                    }
                }
                break;

            case SALES_ITEM:
                //今日推荐banner
                salesItemViewHolder = (SalesItemViewHolder) viewHolder;

                // Rows stay as laid out when the response or its first item window is missing.
                if (response != null && response.getFirstItemWindow() != null) {

                    firstItemWindows = response.getFirstItemWindow();
                    if (firstItemWindows.length > 0) {
                        // Index 0 fills the left slot and indexes 1 and 2 the upper and lower
                        // right slots; further entries are not shown.
                        for (int i = 0; i < firstItemWindows.length; i++) {
                            ItemWindowInfo itemWindowInfo = firstItemWindows[i];
                            switch (i) {
                                case 0:
                                    ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext, itemWindowInfo.getPrivilegeTypes(), salesItemViewHolder.getTv_left_title());
                                    // append rather than setText keeps whatever text the preceding
                                    // tag call left in the view, placing the name after it.
                                    salesItemViewHolder.getTv_left_title().append(itemWindowInfo.getName() + "");
                                    salesItemViewHolder.getTv_left_price().setText("￥" + itemWindowInfo.getPrice());
                                    MKImage.getInstance().getImage(itemWindowInfo.getImageUrl(), salesItemViewHolder.getIv_left_icon(), true);
                                    break;

                                case 1:
                                    ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext, itemWindowInfo.getPrivilegeTypes(), salesItemViewHolder.getTv_right_title_top());
                                    salesItemViewHolder.getTv_right_title_top().append(itemWindowInfo.getName() + "");
                                    salesItemViewHolder.getTv_right_price_top().setText(String.valueOf("￥" + itemWindowInfo.getPrice()));
                                    MKImage.getInstance().getImage(itemWindowInfo.getImageUrl(), salesItemViewHolder.getIv_right_icon_top(), true);
                                    break;
                                case 2:
                                    ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext, itemWindowInfo.getPrivilegeTypes(), salesItemViewHolder.getTv_right_title_bottom());
                                    salesItemViewHolder.getTv_right_title_bottom().append(itemWindowInfo.getName() + "");
                                    salesItemViewHolder.getTv_right_price_bottom().setText(String.valueOf("￥" + itemWindowInfo.getPrice()));
                                    MKImage.getInstance().getImage(itemWindowInfo.getImageUrl(), salesItemViewHolder.getIv_right_icon_bottom(), true);
                                    break;
                            }
                        }
                    }
                }

                // Set even with no data; onSalesViewClickListener checks the cached array before
                // indexing it.
                salesItemViewHolder.setSalesViewClickListener(this);
                break;


            case SINGLE_BANNER_TWO:
                //单个广告banner
                singleBannerViewHolderOther = (SingleBannerViewHolder) viewHolder;
                singleBannerViewHolderOther.getTopView().setVisibility(View.GONE);
                singleBannerViewHolderOther.getBottomView().setVisibility(View.VISIBLE);

                if (response != null) {
                    SlideAD[] adds = response.getSecondAd();
                    if (adds != null && adds.length > 0) {
                        final SlideAD add = adds[0];
                        MKImage.getInstance().getImage(add.getImageUrl(), singleBannerViewHolderOther.getBannerImage(), true);
                        singleBannerViewHolderOther.setOnBannerClickListener(new SingleBannerViewHolder.OnBannerClickListener() {
                            @Override
                            public void onBannerClickListener(View v) {
                                if (homeOnItemClickListener != null) {
                                    homeOnItemClickListener.OnSingleBannerItemClickListener(v, add);
                                }
                            }
                        });
                    }
                }
                break;

            case RECOMMEND_TITLE:
                //推荐店铺title
                recommentTitleViewHolder = (RecommentTitleViewHolder) viewHolder;
                recommentTitleViewHolder.getComponent_title().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (homeOnItemClickListener != null) {
                                    homeOnItemClickListener.OnStoreRecommentTitleClickListener(v);
                                }
                            }
                        }
                );
                // The title text is fixed here and does not come from the response.
                recommentTitleViewHolder.getTv_title().setText("推荐店铺");
                break;

            case RECOMMEND_STORE:
                //推荐店铺
                recommentStoreViewHolder = (RecommentStoreViewHolder) viewHolder;
                if (response != null) {
                    StoreWindow[] storeWindows = response.getRecommendedStore();
                    // The array is passed as returned, which may be null; the store click listener
                    // is set only when a response exists.
                    recommentStoreViewHolder.updateData(storeWindows);
                    recommentStoreViewHolder.setStoreClickListener(new RecommentStoreViewHolder.RecommentStoreClickListener() {
                        @Override
                        public void recommentStoreClickListener(View v, StoreWindow storeWindow) {
                            if (homeOnItemClickListener != null) {
                                homeOnItemClickListener.OnStoreRecommentItemClickListener(v, storeWindow);
                            }
                        }
                    });
                }
                break;

            case PRODUCT_SHOWCASE:
                //商品展示title视图 只显示文字
                pubItemTitleViewHolder = (PubItemTitleViewHolder) viewHolder;
                // The showcase title row has no data to bind.
                break;
            default:
                //商品展示
                showCaseListViewHolder = (ShowCaseListViewHolder) viewHolder;
                // Maps the position to an index in the second item window, e.g. position 12 to
                // index 2.
                final ItemWindowInfo secondItemInfo = getSecondItemInfo(type);
                showCaseListViewHolder.getLinear_showcase_item().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homeOnItemClickListener != null) {
                            homeOnItemClickListener.OnShowCaseItemClickListener(v, secondItemInfo);
                        }
                    }
                });

                // The promotion tag is applied before the name is appended, so the name follows
                // the tag's text.
                ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext, secondItemInfo.getPrivilegeTypes(), showCaseListViewHolder.getProduct_title_left());

                showCaseListViewHolder.getProduct_title_left().append(secondItemInfo.getName());
                showCaseListViewHolder.getProduct_price_left().setText("￥" + secondItemInfo.getPrice());
                showCaseListViewHolder.getProduct_person_count_left().setText("销量:" + secondItemInfo.getSaleCount());
                MKImage.getInstance().getImage(secondItemInfo.getImageUrl(), showCaseListViewHolder.getProduct_icon_left(), true);
                // Even positions hide the separator and odd ones show it, e.g. position 10 hides
                // it and 11 shows it, so adjacent rows alternate.
                if (type % 2 == 0) {
                    showCaseListViewHolder.getSep().setVisibility(View.GONE);
                } else {
                    showCaseListViewHolder.getSep().setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Computes i = position − 7 − 1 − 1 − 1 = position − 10, so position 10 maps to index 0. It
     * returns null for positions under 10, a null response or a null second item window.
     */
    private ItemWindowInfo getSecondItemInfo(int type) {
        // 前10个位置为固定组件
        int i = type - RECOMMEND_TITLE - FLAG - FLAG - FLAG;
        if (i >= 0) {
            if (response != null) {
                ItemWindowInfo[] itemWindowInfos = response.getSecondItemWindow();
                if (itemWindowInfos != null && itemWindowInfos.length >= i) {
                    return itemWindowInfos[i];
                }
            }
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // baseCount = 9 + 1 = 10 fixed rows; with 6 second items the count is 16 and positions 10
        // to 15 are products.
        int baseCount = PRODUCT_SHOWCASE + FLAG;
        if (response != null && response.getSecondItemWindow() != null) {
            return baseCount + response.getSecondItemWindow().length;
        }
        return baseCount;
    }

    /**
     * homebanner holder内view
     */
    private View getBannerView(HomeDataBanner homeDataBanner) {
        // Inflated without a parent because the caller adds it to the carousel afterwards; a null
        // banner yields an empty view with no image or tag.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.view_bannercover_item, null);
        if (homeDataBanner != null) {
            ImageView bannerCover = (ImageView) view.findViewById(R.id.bannercover_item);
            MKImage.getInstance().getImage(homeDataBanner.getImageUrl(), bannerCover, true);
            view.setTag(homeDataBanner);
        }
        return view;
    }


    @Override
    public void onItemClick(View v, int position) {
        if (homeOnItemClickListener != null) {
            if (banners != null && banners.length > position) {
                homeOnItemClickListener.OnHeaderBannerItemClickListener(v, banners[position]);
            }
        }
    }

    @Override
    public void onRecyclerViewItemClickListener(View v, HomeDataNavigation dataNavigation) {
        if (homeOnItemClickListener != null) {
            homeOnItemClickListener.OnCateGridItemClickListener(v, dataNavigation);
        }
    }

    @Override
    public void onItemClick(String mUrl) {
        if (homeOnItemClickListener != null) {
            homeOnItemClickListener.OnHotNoticeClickListener(mUrl);
        }
    }

    @Override
    public void onActivityListener(View v, int position) {
        if (homeOnItemClickListener != null) {
            if (adWindows != null && adWindows.length != 0)
                if (adWindows.length > position)
                    homeOnItemClickListener.OnActivityBannerItemClickListener(v, adWindows[position]);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSalesViewClickListener(View v, int position) {
        if (homeOnItemClickListener != null) {
            if (firstItemWindows != null && firstItemWindows.length >= position + 1) {
                homeOnItemClickListener.OnSalesBannerItemClickListener(v, firstItemWindows[position]);
            }
        }
    }


    public HomeOnItemClickListener getHomeOnItemClickListener() {
        return homeOnItemClickListener;
    }

    /**
     * Can be set before or after data arrives, because callbacks read this field at click time.
     */
    public void setHomeOnItemClickListener(HomeOnItemClickListener homeOnItemClickListener) {
        this.homeOnItemClickListener = homeOnItemClickListener;
    }
}
