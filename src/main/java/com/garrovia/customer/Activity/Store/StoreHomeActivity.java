/*
 * Store front screen: a collapsing header with the store's logo, name, sales count, favorite count
 * and banner sits above four paged tabs (home, all products, categories, coupons). onCreate reads
 * the store id, builds the views, marks the first tab, creates and pages the four fragments, then
 * requests the store info, which fills the header and passes window products, hot products and ads
 * to the home fragment. Tab clicks keep the underline, the HeaderViewPager scroll container and
 * the ViewPager page at the same index. Favoriting needs login: a logged-out tap sets a flag that
 * onResume acts on once the user is logged in, and EventBus events keep the icon and the count in
 * sync.
 */
package com.garrovia.customer.Activity.Store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Fragment.HeaderViewPagerFragment;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.Fragment.Store.StoreAllProductFragment;
import com.garrovia.customer.Fragment.Store.StoreCategoriesFragment;
import com.garrovia.customer.Fragment.Store.StoreCouponsFragment;
import com.garrovia.customer.Fragment.Store.StoreHomeFragment;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.DetailCollectResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreBannerModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreHomeIfoResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreInfoModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreProductModel;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.UIUtil;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 店铺
 */

public class StoreHomeActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private HeaderViewPager scrollableLayout;
    /**
     * Index order 0 to 3 is the tab order used by onClick and the page order served by
     * ContentAdapter.
     */
    public List<HeaderViewPagerFragment> fragments;
    private TextView tvStoreHome, tvStoreAllProducts, tvStoreCategory, tvStoreCoupons, tvStoreName, tvSaleCount, tvStoreFavorite;
    private ImageView imgStoreLogo, imgStoreBanner, imgAddFavorite, ivMore;
    private StoreHomeFragment storeHomeFragment;
    private StoreAllProductFragment storeAllProductFragment;
    private StoreCategoriesFragment storeCategoriesFragment;
    private StoreCouponsFragment storeCouponsFragment;
    /**
     * Only element 0 is used, as the header banner image and its click action.
     */
    private StoreBannerModel[] bannerModels;
    //首页花链
    private StoreBannerModel[] storeAds;
    //首页橱窗花链
    private StoreProductModel[] productModels;
    private StoreProductModel[] hotProductModels;
    /**
     * Null until getStoreData succeeds; the favorite tap and onEvent do nothing while it is null.
     */
    private StoreInfoModel storeInfoModel;
    private ViewPager viewPager;
    private EditText edtSearchKey;
    private View titleBar;
    /**
     * Read from the "store_id" extra and passed to the fragments, the search screen, the info
     * screen and both favorite requests; it can be null if the extra is missing.
     */
    private String storeUuid;
    /**
     * A new popup is built on each tap of the more icon, replacing the previous reference.
     */
    private PopupWindow popupWindow;
    //当收藏的是否执行收藏方法,用来区分“未登录==>跳转登录==>跳转收藏”（正常情况在详情页收藏不需要执行下面方法）
    private boolean prepareForCollection = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        initView();
        // Tab 0 starts marked as selected, matching the page that initFragment shows first.
        addDrawableBottom(tvStoreHome);
        // initFragment must run before getStoreData, because the success callback calls setters on
        // storeHomeFragment; initView must run before both, because it reads storeUuid.
        initFragment();
        getStoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录后执行之前未完成的收藏
        if (prepareForCollection && UserDataCenter.isLogin()) {
            // The flag is cleared before the request, so a later resume does not send the favorite
            // request again.
            prepareForCollection = false;
            collectStore();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        Intent intent = getIntent();
        // Registers this activity so that onEvent receives PublicEvent posts.
        initEventBus(this);

        // May be null; initFragment then skips setStoreUuid, and the search action refuses to run.
        storeUuid = intent.getStringExtra("store_id");

        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        titleBar = findViewById(R.id.store_home_titleBar);

        edtSearchKey = (EditText) findViewById(R.id.edt_store_search);
        ivMore = (ImageView) findViewById(R.id.iv_store_home_more);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvSaleCount = (TextView) findViewById(R.id.tv_store_sale_count);
        tvStoreFavorite = (TextView) findViewById(R.id.tv_store_favorite_count);
        imgAddFavorite = (ImageView) findViewById(R.id.img_store_favorite);
        imgStoreBanner = (ImageView) findViewById(R.id.img_store_banner);
        imgStoreLogo = (ImageView) findViewById(R.id.img_store_logo);
        tvStoreHome = (TextView) findViewById(R.id.store_home);
        tvStoreAllProducts = (TextView) findViewById(R.id.store_all_products);
        tvStoreCategory = (TextView) findViewById(R.id.store_categroy);
        tvStoreCoupons = (TextView) findViewById(R.id.store_coupons);


        findViewById(R.id.img_store_logo).setOnClickListener(this);
        findViewById(R.id.rLay_store_home_back).setOnClickListener(this);
        edtSearchKey.setOnEditorActionListener(this);

        tvStoreHome.setOnClickListener(this);
        tvStoreAllProducts.setOnClickListener(this);
        tvStoreCategory.setOnClickListener(this);
        tvStoreCoupons.setOnClickListener(this);
        imgAddFavorite.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    /**
     * 获取店铺信息
     */
    private void getStoreData() {
        // The result comes back through the listener; the arrays and model are kept in fields for
        // later clicks and events.
        StoreDataCenter.getStoreHomeIfo(storeUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                StoreHomeIfoResponse storeHomeIfoResponse = (StoreHomeIfoResponse) baseObject;
                productModels = storeHomeIfoResponse.getStore_productWindow();
                hotProductModels = storeHomeIfoResponse.getStore_hotProductWindow();
                bannerModels = storeHomeIfoResponse.getStore_banner();
                storeAds = storeHomeIfoResponse.getStore_ad();
                storeInfoModel = storeHomeIfoResponse.getStoreInfo();
                // Logo, name, sales and favorite count are filled only when both the model and its
                // favorite state are non-null; "1" shows the collected icon, and any other value
                // shows the not-collected icon.
                if (storeInfoModel != null && storeInfoModel.getFavoriteState() != null) {
                    //获取店铺收藏状态
                    if ("1".equals(storeInfoModel.getFavoriteState())) {
                        imgAddFavorite.setImageResource(R.mipmap.store_collected);
                    } else {
                        imgAddFavorite.setImageResource(R.mipmap.store_collect);
                    }
                    MKImage.getInstance().getImage(storeInfoModel.getLogo(), imgStoreLogo);
                    tvStoreName.setText(storeInfoModel.getStoreName());
                    tvSaleCount.setText("销量" + storeInfoModel.getSaleCount());
                    // modifyFavoriteCount later parses this text back into an int, so it must stay
                    // a plain integer.
                    tvStoreFavorite.setText(storeInfoModel.getFavoriteCount());
                }
                if (bannerModels != null && bannerModels.length > 0) {
                    MKImage.getInstance().getImage(bannerModels[0].getImageUrl(), imgStoreBanner);
                    // The click reads bannerModels[0] when it happens, so it uses whatever array
                    // the field holds at that time.
                    imgStoreBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActionClickUtil.onClickActionTyleComp(StoreHomeActivity.this, bannerModels[0].getActionType());
                        }
                    });
                }
                // Each array is handed to the home fragment only when it is non-empty; otherwise
                // the fragment keeps what it had.
                if (storeAds != null && storeAds.length > 0) {
                    storeHomeFragment.setBannerModels(storeAds);
                }
                if (productModels != null && productModels.length > 0) {
                    storeHomeFragment.setProductModels(productModels);
                }
                if (hotProductModels != null && hotProductModels.length > 0) {
                    storeHomeFragment.setHotProductModels(hotProductModels);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(StoreHomeActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(StoreHomeActivity.this, getResources().getString(R.string.http_error));
            }
        });

    }

    /**
     * 初始化四个fragment
     */
    private void initFragment() {

        fragments = new ArrayList<>();

        storeHomeFragment = StoreHomeFragment.newInstance();
        storeAllProductFragment = StoreAllProductFragment.newInstance();
        storeCategoriesFragment = StoreCategoriesFragment.newInstance();
        storeCouponsFragment = StoreCouponsFragment.newInstance();

        // Each fragment gets the store id before it is added to the pager, so it is set before the
        // pager creates any page.
        if (storeUuid != null) {
            storeHomeFragment.setStoreUuid(storeUuid);
            storeAllProductFragment.setStoreUuid(storeUuid);
            storeCategoriesFragment.setStoreUuid(storeUuid);
            storeCouponsFragment.setStoreUuid(storeUuid);
        }
        fragments.add(storeHomeFragment);
        fragments.add(storeAllProductFragment);
        fragments.add(storeCategoriesFragment);
        fragments.add(storeCouponsFragment);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so all other pages stay alive and switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // HeaderViewPager needs the scrolling fragment of the visible page so the header collapses
        // along with that page's content; it is set together with the page index here and in every
        // tab case.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        // Each tab case clears all four underlines, marks the tapped tab, and points the
        // HeaderViewPager and the ViewPager at the same index.
        switch (v.getId()) {
            case R.id.store_home:
                cancelDrawableBottom();
                addDrawableBottom(tvStoreHome);
                scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
                viewPager.setCurrentItem(0);
                break;
            case R.id.store_all_products:
                cancelDrawableBottom();
                addDrawableBottom(tvStoreAllProducts);
                scrollableLayout.setCurrentScrollableContainer(fragments.get(1));
                viewPager.setCurrentItem(1);
                break;
            case R.id.store_categroy:
                cancelDrawableBottom();
                addDrawableBottom(tvStoreCategory);
                scrollableLayout.setCurrentScrollableContainer(fragments.get(2));
                viewPager.setCurrentItem(2);
                break;
            case R.id.store_coupons:
                cancelDrawableBottom();
                addDrawableBottom(tvStoreCoupons);
                scrollableLayout.setCurrentScrollableContainer(fragments.get(3));
                viewPager.setCurrentItem(3);
                break;
            case R.id.img_store_logo:
                //先判断是否登录
                if (UserDataCenter.isLogin()) {
                    // Opens the info screen for this store in the STORE_MODEL mode; logged-out
                    // users go to login instead and must tap again afterwards.
                    Intent intent = new Intent(StoreHomeActivity.this, StoreInfoActivity.class);
                    intent.putExtra("store_id", storeUuid);
                    intent.putExtra("store_model", StoreInfoActivity.STORE_MODEL);
                    startActivity(intent);
                } else {
                    Intent intentForLogin = new Intent(StoreHomeActivity.this, LoginActivity.class);
                    startActivity(intentForLogin);
                }
                break;
            case R.id.img_store_favorite:
                //收藏必须登录
                if (UserDataCenter.isLogin()) {
                    if (storeInfoModel != null) {
                        storeInfoModel.getStoreFavoriteUuid();
                        String storeFavoriteState = storeInfoModel.getFavoriteState();
                        if (storeFavoriteState != null) {
                            // Only "0" and "1" act; any other state string makes the tap do
                            // nothing.
                            if ("0".equals(storeFavoriteState)) {
                                //未收藏，进行收藏
                                collectStore();
                            } else if ("1".equals(storeFavoriteState)) {
                                //点击取消收藏
                                cancelCollection();
                            }
                        }
                    }
                } else {
                    // Remembered so that onResume sends the favorite request once the user comes
                    // back logged in.
                    prepareForCollection = true;
                    Intent intentForLogin = new Intent(StoreHomeActivity.this, LoginActivity.class);
                    startActivity(intentForLogin);
                }
                break;
            case R.id.rLay_store_home_back:
                finish();
                break;
            case R.id.iv_store_home_more:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Serves pages straight from the shared fragments list by position, so the list order defines
     * page order.
     */
    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * 选择后添加下划线并改变颜色
     *
     * @param titleTv
     */
    private void addDrawableBottom(TextView titleTv) {
        // Bounds are set by hand because setCompoundDrawables draws a drawable using its current
        // bounds; here they are the drawable's minimum width and height.
        Drawable drawable = getResources().getDrawable(R.mipmap.tab_line_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleTv.setCompoundDrawables(null, null, null, drawable);
        titleTv.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
    }

    /**
     * 取消选择后取消下划线并改变颜色
     */
    private void cancelDrawableBottom() {
        //首页
        tvStoreHome.setCompoundDrawables(null, null, null, null);
        tvStoreHome.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        //全部商品
        tvStoreAllProducts.setCompoundDrawables(null, null, null, null);
        tvStoreAllProducts.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        //分类
        tvStoreCategory.setCompoundDrawables(null, null, null, null);
        tvStoreCategory.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        //优惠券
        tvStoreCoupons.setCompoundDrawables(null, null, null, null);
        tvStoreCoupons.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //必须在onWindowFocusChanged回调中才能真实获取到titleBar的height
        scrollableLayout.setTopOffset(titleBar.getHeight());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only the IME search action is handled; any other action returns false so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = edtSearchKey.getText().toString().trim();
            // Both a store id and a key that is non-empty after trimming are required; otherwise
            // nothing happens and false is returned.
            if (!TextUtils.isEmpty(storeUuid) && !TextUtils.isEmpty(searchKey)) {
                //隐藏输入法
                ((InputMethodManager) edtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent(StoreHomeActivity.this, StoreSearchActivity.class);
                // The extra carries the untrimmed text; the trimmed copy is used only for the
                // empty check.
                intent.putExtra("search_key", edtSearchKey.getText().toString());
                intent.putExtra("store_id", storeUuid);
                startActivity(intent);
                //表示已处理该动作
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 收藏店铺
     */
    private void collectStore() {
        //执行收藏方法
        UserDataCenter.collectAddStore(storeUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Success only shows a toast; the favorite state, icon and count are updated in
                // onEvent when an ADDSTORE event arrives.
                DetailCollectResponse collectResponse = (DetailCollectResponse) baseObject;
                UIUtil.toast(StoreHomeActivity.this, "收藏成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(StoreHomeActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(StoreHomeActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {

        UserDataCenter.collectDeleteStore(storeUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Success is judged only by an exact match on the server message; this path resets
                // the state and icon but leaves the count to onEvent's DELETESTORE branch.
                if ("取消成功".equals(baseObject.getMessage())) {
                    storeInfoModel.setFavoriteState("0");
                    imgAddFavorite.setImageResource(R.mipmap.store_collect);
                    UIUtil.toast(StoreHomeActivity.this, "取消收藏");
                } else {
                    UIUtil.toast(StoreHomeActivity.this, "取消失败");
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(StoreHomeActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(StoreHomeActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 事件订阅，用来状态同步
     *
     * @param loginEvent
     */
    @Subscribe
    public void onEvent(PublicEvent loginEvent) {
        // Writes to storeInfoModel, so it is skipped until the store data has loaded. ADDSTORE stores
        // the new favorite uuid and adds one to the shown count.
        if (storeInfoModel == null) {
            return;
        }
        if (UserDataCenter.ADDSTORE.equals(loginEvent.loginCotext)) {
            storeInfoModel.setStoreFavoriteUuid(loginEvent.uuid);
            storeInfoModel.setFavoriteState("1");
            modifyFavoriteCount(1);
            imgAddFavorite.setImageResource(R.mipmap.store_collected);
        }
        // DELETESTORE sets the state to "0", shows the not-collected icon and lowers the shown
        // count by one.
        if (UserDataCenter.DELETESTORE.equals(loginEvent.loginCotext)) {
            storeInfoModel.setFavoriteState("0");
            // Type 0 means decrement, not set to zero.
            modifyFavoriteCount(0);
            imgAddFavorite.setImageResource(R.mipmap.store_collect);
        }

    }

    /**
     * 订阅事件后对收藏数量的控制
     *
     * @param type 0 收藏数量-1；1收藏数量+1；
     */
    private void modifyFavoriteCount(int type) {
        String count = tvStoreFavorite.getText().toString();
        // The text must be a plain integer, because Integer.parseInt throws NumberFormatException
        // otherwise; for example "12" becomes "13" for type 1 and "11" for type 0, and any other
        // type writes the same value back.
        int count1 = Integer.parseInt(count);
        switch (type) {
            case 0:
                count1--;
                break;
            case 1:
                count1++;
                break;
        }
        tvStoreFavorite.setText(String.valueOf(count1));
    }

    /**
     * 展示PopupWindow
     */
    private void showPopupWindow() {
        //获取PopupWindow展示的视图
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_store_ifo, null);
        // Wraps the inflated menu and is focusable, so it takes touch and key input while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout popHome = (LinearLayout) contentView.findViewById(R.id.pop_store_ifo_home);
        LinearLayout popMarket = (LinearLayout) contentView.findViewById(R.id.pop_store_ifo_market);
        popHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreHomeActivity.this, MainActivity.class);
                intent.putExtra("tag", HomeFragment.TAG);
                // CLEAR_TOP brings back an existing MainActivity by clearing the activities above
                // it; the tag extra names the fragment to show, and this screen then finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        popMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreHomeActivity.this, MainActivity.class);
                // Same route as the home item, but the tag selects the cart fragment.
                intent.putExtra("tag", CartFragment.TAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        //设置PopupWindow背景色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopUpWindow
        popupWindow.showAsDropDown(ivMore);
    }
}
