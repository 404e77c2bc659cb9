/*
 * Shows one product's detail screen as three tabs (product, details, reviews), each backed by its
 * own fragment, and runs the bottom action bar: add to cart, buy now, custom exchange, points
 * exchange and group buy. onCreate binds views, reads the intent (which builds the tabs only for a
 * non-empty item uid), then wires listeners and registers for bus events. Actions that need login
 * open LoginActivity with a context tag; the matching PublicEvent later reaches onEvent, which
 * replays the action through topFragment. itemDetailModel and grouponInfo are never assigned here,
 * so every handler that reads them depends on another class having filled them first.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Fragment.DetailTopFragment;
import com.garrovia.customer.Fragment.ProductCommentFragment;
import com.garrovia.customer.Fragment.ProductInfoFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.GroupProductDetailModel;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailModel;
import com.garrovia.sdk.DataCenter.Store.Model.AirLinesModel;
import com.garrovia.sdk.DataCenter.User.Model.UserModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.ApiUtils;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.NoScrollViewPager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity for a single product; topFragment owns the sku picker, the promotion panels and the
 * favorite requests, and this class routes button clicks and bus events to it.
 */
public class DetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Context context;
    public TextView all_rate;
    public TextView cart_num;
    public FrameLayout all_rate_background;
    private Button addcart, buy, bespoke, jf_buy, collage;
    public TextView collect_product;
    public RelativeLayout mTitleBar;
    public ItemDetailModel itemDetailModel;
    private ProductCommentFragment commentFragment;//评价
    private RelativeLayout haveLayout, noLayout;
    private TextView errorText, go_to_store, go_to_consult;
    private FragmentManager fragmentManager;
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    public DetailTopFragment topFragment;
    public ProductInfoFragment detailFragment;
    /**
     * Replaced by the intent extra in getIntentData, so it may become null; the store button
     * checks for null before comparing with "1".
     */
    public String detailFrom = "0";
    /**
     * Action codes kept in skuAction and passed to topFragment.showSkuFragment so the picker knows
     * which button opened it; add-cart is 0, buy-now 1, custom exchange 10 and points exchange 11.
     */
    public static final int NOW_BUY_ACTION = 1;
    public static final int ITEM_SELECT_ACTION = 2;
    public static final int ITEM_SELECT_SHOW = 3;
    public static final int ADD_CART_ACTION = 0;
    public static final int NOW_BUY_BESPOKE = 10;
    public static final int NOW_BUY_JIFEN = 11;

    private int skuAction;//sku点击事件
    private String mItemUid = "";//商品的UUid
    private String promotionId="";//优惠列表使用
    public static final int BACK_TO_COLLECT_LIST_RESULT_CODE = 30;
    public static final int INTENT_BUY_COLLECT_PRODUCT_LIST = 20;
    public GroupProductDetailModel grouponInfo;//团购信息
    private String productType;//商品类型
    public static final int INTENT_REQUEST_STORE_COUPON = 100;
    public static final int INTENT_RESULT_STORE_COUPON = 200;

    /**
     * Filled in initFragment; its length is the adapter's page count, so it must hold as many
     * titles as fragments holds pages.
     */
    private String[]titleTabs=null;
    /**
     * Order is fixed: index 0 top, 1 info, 2 comments; showAllRateFragment and onKeyDown depend on
     * the comment tab being index 2.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before getIntentData and initListener, because both use the view
        // fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_drag);
        initView();
        getIntentData();
        initListener();
        initEventBus(this);
    }
    /**
     * Also assigns the five bottom buttons, so showBespokeButton, showJFButton and showCollageView
     * must not run before this method.
     */
    private void initListener() {
        context = this;
        cart_num.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        buy = (Button) findViewById(R.id.buy);
        addcart = (Button) findViewById(R.id.addcart);
        bespoke = (Button) findViewById(R.id.bespoke);
        collage = (Button) findViewById(R.id.collage);
        jf_buy = (Button) findViewById(R.id.jf_buy);
        collage.setOnClickListener(this);
        bespoke.setOnClickListener(this);
        jf_buy.setOnClickListener(this);
        findViewById(R.id.addcart).setOnClickListener(this);
        findViewById(R.id.buy).setOnClickListener(this);
        findViewById(R.id.rl_goto_cart).setOnClickListener(this);
        findViewById(R.id.store_service).setOnClickListener(this);
        findViewById(R.id.detail_no_good_back).setOnClickListener(this);
        go_to_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded model there is no store id, so the tap does nothing.
                if (itemDetailModel == null) {
                    return;
                }
                // A detailFrom of "1" makes the tap just close this screen; any other value opens
                // the store home, but only for a non-empty store uuid.
                if (detailFrom != null && detailFrom.equals("1")) {
                    finish();
                } else if (itemDetailModel.getStoreUuid() != null) {
                    if (itemDetailModel.getStoreUuid().length() > 0) {
                        Intent intent = new Intent(DetailActivity.this, StoreHomeActivity.class);
                        intent.putExtra("store_id", itemDetailModel.getStoreUuid());
                        startActivity(intent);
                    }
                }
            }
        });
        collect_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetailModel != null) {
                    // A guest is sent to login with the tag "detail-collect_product"; onEvent
                    // turns that tag back into an add-to-favorites call once login finishes.
                    if (!UserDataCenter.isLogin()) {
                        Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
                        intent.putExtra("loginContext", "detail-collect_product");
                        startActivity(intent);
                    } else {
                        // Blocks a second tap while the request runs; nothing in this class makes
                        // it clickable again.
                        collect_product.setClickable(false);
                        // "1" means the product is already a favorite, so the tap removes it; any
                        // other value adds it.
                        if (itemDetailModel.getHasFavorite().equals("1")) {
                            topFragment.cancelCollectForProduct();
                        } else {
                            topFragment.addToCollectionForProduct();
                        }
                    }
                }
            }
        });
    }

    public TextView getCollect_product() {
        return collect_product;
    }

    /**
     * Binds the views that getIntentData and initListener rely on; the bottom buttons are bound
     * later in initListener.
     */
    private void initView() {

        viewPager = (NoScrollViewPager) findViewById(R.id.vp_goods_detail);
        tabLayout = (TabLayout) findViewById(R.id.tl_goods_detail);
        all_rate = (TextView) findViewById(R.id.all_rate);
        mTitleBar = ((RelativeLayout) findViewById(R.id.titlebar));
        mTitleBar.setOnClickListener(this);
        all_rate_background = (FrameLayout) findViewById(R.id.all_rate_background);
        collect_product = (TextView) findViewById(R.id.collect_product);
        go_to_store = (TextView) findViewById(R.id.go_to_store);
        go_to_consult = (TextView) findViewById(R.id.go_to_consult);
        go_to_consult.setOnClickListener(this);
        haveLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        noLayout = (RelativeLayout) findViewById(R.id.detail_no_good);
        errorText = (TextView) findViewById(R.id.detail_no_good_text);
        cart_num = (TextView) findViewById(R.id.cart_num);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge shows cart changes made elsewhere.
        refreshShopCarNum();//刷新购物车的数量
    }

    /**
     * Badge rule: a count of 0 or less hides it, 150 shows "99+", 7 shows "7".
     */
    private void refreshShopCarNum() {
        int cartNum = DataUtil.getCartNum(this);
        if (cartNum <= 0) {
            cart_num.setVisibility(View.GONE);
        } else if (cartNum > 99) {
            cart_num.setVisibility(View.VISIBLE);
            cart_num.setText("99+");
        } else {
            cart_num.setVisibility(View.VISIBLE);
            cart_num.setText(String.valueOf(cartNum));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before the activity goes away, so no further events reach this
        // instance.
        destroyEventBus(this);
        super.onDestroy();
    }

    /**
     * A missing extra gives null, which replaces the defaults of promotionId and detailFrom. With
     * no item uid no fragments or adapter are created, and topFragment stays null.
     */
    private void getIntentData(){
        if (getIntent() != null) {
            mItemUid = getIntent().getStringExtra("item_uid");
            promotionId=getIntent().getStringExtra("promotion_item_uid");
            detailFrom = getIntent().getStringExtra("intent_detail_from");
            productType = getIntent().getStringExtra("product_type");
            if (mItemUid!=null&&mItemUid.length()>0){
                initFragment();
            }

        }
    }


    private void initFragment() {
           titleTabs = new String[]{"商品", "详情", "评价"};
            // Posted so it runs after the tab strip has been laid out and its tab views exist.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first child of the TabLayout is the strip that holds one view per
                        // tab.
                        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                        int dp10 = AndroidUtil.dpToPx(10, tabLayout.getContext());
                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);
                            //拿到tabView的mTextView属性
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);
                            TextView mTextView = (TextView) mTextViewField.get(tabView);
                            tabView.setPadding(0, 0, 0, 0);
                            //测量mTextView的宽度
                            int width = mTextView.getWidth();
                            // Width is 0 before the first layout; measure(0, 0) passes unspecified
                            // specs and gives the text's natural width.
                            if (width == 0) {
                                mTextView.measure(0, 0);
                                width = mTextView.getMeasuredWidth();
                            }
                            //设置tab左右间距
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // Each tab becomes exactly as wide as its text, with 10dp on each
                            // side; for 60px of text at 3x density a tab takes 60 + 30 + 30 =
                            // 120px.
                            params.width = width;//这里是根据字体的宽度设置tab
                            params.leftMargin = dp10;
                            params.rightMargin = dp10;
                            tabView.setLayoutParams(params);
                            tabView.invalidate();
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });

            // All three fragments use the activity's support fragment manager, the same one the
            // pager adapter uses.
            topFragment = new DetailTopFragment(mItemUid,promotionId,DetailActivity.this.getSupportFragmentManager());
            fragments.add(topFragment);
            detailFragment = new ProductInfoFragment();
            fragments.add(detailFragment);
            commentFragment = new ProductCommentFragment(mItemUid);
            fragments.add(commentFragment);
            // A limit of 3 keeps all three pages alive when tabs change, so fields other code
            // reads from topFragment keep their views.
            viewPager.setOffscreenPageLimit(3);
            // The adapter hands back the prebuilt instances from fragments instead of creating new
            // ones per position.
            viewPager.setAdapter(new FragmentPagerAdapter(DetailActivity.this.getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return titleTabs.length;
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titleTabs[position];
                }

            });
            // Builds one tab per page, titled by getPageTitle.
            tabLayout.setupWithViewPager(viewPager);


    }


    /**
     * 显示商品不存在或者已删除的view
     */
    public void showNoProductByDelete() {
        // Hides the bottom bar and title bar and shows the placeholder with the deleted message;
        // showNoProductByItemDownshelf differs only in its text.
        haveLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.GONE);
        errorText.setText("商品已删除");
    }

    /**
     * 显示商品不存在或者已下架的view
     */
    public void showNoProductByItemDownshelf() {
        haveLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.GONE);
        errorText.setText("商品已下架");
    }

    /**
     * 显示不能购买的布局
     */
    public void showCannotBuy() {
        // Greys both purchase buttons and disables clicks, then shows the sold-out marker; only
        // add-to-cart gets its text color changed.
        findViewById(R.id.addcart).setBackgroundResource(R.drawable.shape_full_gray);
        findViewById(R.id.addcart).setClickable(false);
        findViewById(R.id.addcart).setEnabled(false);
        ((TextView) findViewById(R.id.addcart)).setTextColor(0xffffffff);

        findViewById(R.id.buy).setBackgroundResource(R.drawable.shape_full_gray);
        findViewById(R.id.buy).setClickable(false);
        findViewById(R.id.buy).setEnabled(false);
        mTitleBar.setVisibility(View.VISIBLE);
        findViewById(R.id.sellout).setVisibility(View.VISIBLE);
    }

    //显示能买的样式
    private void showCanBuy() {
        // Restores the active styles and clicks of both buttons and hides the sold-out marker,
        // undoing showCannotBuy.
        findViewById(R.id.addcart).setBackgroundResource(R.drawable.shape_border_red);
        findViewById(R.id.addcart).setClickable(true);
        findViewById(R.id.addcart).setEnabled(true);
        ((TextView) findViewById(R.id.addcart)).setTextColor(getResources().getColor(R.color.pub_color));

        findViewById(R.id.buy).setBackgroundResource(R.drawable.shape_ring_full_red);
        findViewById(R.id.buy).setClickable(true);
        findViewById(R.id.buy).setEnabled(true);
        mTitleBar.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.buy)).setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.sellout).setVisibility(View.GONE);

    }

    @Subscribe
    public void onEvent(PublicEvent event) {
        // Tags here match the login context tags set before a login, so the action the guest tried
        // runs after login; cart and buy reuse the quantity kept in topFragment.goodNum.
        if ("detail-addcart".equals(event.loginCotext)) {
            skuAction = ADD_CART_ACTION;//加入购物车
            topFragment.addCart(itemDetailModel.getProductUuid(), itemDetailModel.getSkuNo(), topFragment.goodNum);
        } else if ("detail-buy".equals(event.loginCotext)) {
            skuAction = NOW_BUY_ACTION;//立即购买
            topFragment.buy(itemDetailModel.getProductPromotionUuid(), itemDetailModel.getProductUuid(),
                    itemDetailModel.getSkuNo(), topFragment.goodNum, 0, itemDetailModel.getProductType());
        } else if (TextUtils.equals("detail-collect_product", event.loginCotext)) {//收藏商品
            topFragment.addToCollectionForProduct();

        } else if (TextUtils.equals("shopcart", event.loginCotext)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tag", CartFragment.TAG);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            // Finishes first, then posts the cart tag on the bus for other subscribers.
            EventBus.getDefault().post(new PublicEvent(CartFragment.TAG));

        } else if (TextUtils.equals("detail-collect_store", event.loginCotext)) {//店铺收藏
            topFragment.addToCollectionForStore();


        } else if (TextUtils.equals("online_service", event.loginCotext)) {//联系客服
            gotoAirLine();

        } else if (TextUtils.equals("online_consult", event.loginCotext)) {//商品咨询
            ProductConsultSubmitActivity.startProductConsultSubmitActivity(this, itemDetailModel);
        }else if (TextUtils.equals("share", event.loginCotext)) {//分享
          topFragment.goToShare();

        }
        // These four checks are separate ifs, so they run for every event, whatever the chain
        // above matched.
        if (UserDataCenter.ADDPRODUCT.equals(event.loginCotext)) {
            itemDetailModel.setHasFavorite("1");
            collect_product.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_favorite_selected);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collect_product.setCompoundDrawables(null, drawable, null, null);
            itemDetailModel.setProductFavoriteUuid(event.uuid);
            // Counts are kept as strings: "12" becomes "13" here, and "12" becomes "11" on delete;
            // a value that is not a number makes parseInt throw.
            int num = Integer.parseInt(itemDetailModel.getFavoriteCount());
            itemDetailModel.setFavoriteCount(String.valueOf(num + 1));
            topFragment.detail_favorite_count.setText(itemDetailModel.getFavoriteCount());
        }
        if (UserDataCenter.DELETEPRODUCT.equals(event.loginCotext)) {
            itemDetailModel.setHasFavorite("0");
            collect_product.setText("收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_favorite);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collect_product.setCompoundDrawables(null, drawable, null, null);
            int num = Integer.parseInt(itemDetailModel.getFavoriteCount());
            itemDetailModel.setFavoriteCount(String.valueOf(num - 1));
            topFragment.detail_favorite_count.setText(itemDetailModel.getFavoriteCount());
        }
        // Store favorites change topFragment's label and count; the count is shown with its label
        // prefix, e.g. "13" is shown after "收藏:".
        if (UserDataCenter.ADDSTORE.equals(event.loginCotext)) {
            itemDetailModel.setHasStoreFavorite("1");
            topFragment.store_collect.setText("已收藏");
            itemDetailModel.setStoreFavoriteUuid(event.uuid);
            int num = Integer.parseInt(itemDetailModel.getStoreFavoriteCount());
            itemDetailModel.setStoreFavoriteCount(String.valueOf(num + 1));
            topFragment.detail_store_favorite_count.setText("收藏:" + itemDetailModel.getStoreFavoriteCount());
        }
        if (UserDataCenter.DELETESTORE.equals(event.loginCotext)) {
            itemDetailModel.setHasStoreFavorite("0");
            topFragment.store_collect.setText("收藏");
            int num = Integer.parseInt(itemDetailModel.getStoreFavoriteCount());
            itemDetailModel.setStoreFavoriteCount(String.valueOf(num - 1));
            topFragment.detail_store_favorite_count.setText("收藏:" + itemDetailModel.getStoreFavoriteCount());
        }

    }

    /**
     * Index 2 is the comment tab, per the order in which initFragment fills fragments.
     */
    public void showAllRateFragment() {
       viewPager.setCurrentItem(2);



    }

    /**
     * 评论可见时直接关闭页面
     */
    private void hideCommentFragment() {
        // The comment tab has no sub-page to close, so leaving it means closing the whole
        // activity.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks run in order and the first match consumes the key: comment tab open, then sku
        // picker, store promotion panel, product promotion panel. Each panel is closed one press
        // at a time before the screen itself closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (commentFragment != null && commentFragment.isVisible() && viewPager.getCurrentItem() == 2) {//评论列表
                hideCommentFragment();
                return true;
            }
            if (topFragment != null && topFragment.skuFragment != null && topFragment.skuFragment.isVisible()) { //规格
                topFragment.hideSkuFragment();
                return true;
            }
            if (topFragment != null && topFragment.storePromotionFragment != null && topFragment.storePromotionFragment.isVisible()) {// 店铺活动
                topFragment.hideStorePromotionFragment();
                return true;
            }
            if (topFragment != null && topFragment.productPromotionFragemtnt != null && topFragment.productPromotionFragemtnt.isVisible()) {// 商品发生的活动
                topFragment.hideProductPromotionFragemtnt();
                return true;
            }
            // Catches the comment fragment when it is visible but another tab is current.
            if (commentFragment != null && commentFragment.isVisible()) {//评论列表
                hideCommentFragment();
                return true;
            }

            // After finishing, the key is still passed to the superclass.
            finish();

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK so its share and login callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Same rule as the back key: a visible comment fragment closes the screen,
                // otherwise it closes anyway.
                if (commentFragment != null && commentFragment.isVisible()) {
                    hideCommentFragment();
                } else {
                    finish();
                }
                break;
            case R.id.detail_no_good_back:
                finish();
                break;
            case R.id.store_service:
                // A guest goes to login tagged "online_service"; onEvent then calls gotoAirLine.
                if (UserDataCenter.isLogin()) {
                    gotoAirLine();
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("loginContext", "online_service");
                    startActivity(loginIntent);
                }
                break;
            // A guest goes to login tagged "online_consult"; onEvent then opens the consult form.
            case R.id.go_to_consult:
                if (UserDataCenter.isLogin()) {
                    ProductConsultSubmitActivity.startProductConsultSubmitActivity(this, itemDetailModel);
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("loginContext", "online_consult");
                    startActivity(loginIntent);
                }
                break;
            case R.id.addcart:
                if (itemDetailModel != null) {
                    // Stock is a string; "0" or a negative value shows the low-stock toast, while
                    // "5" opens the sku picker for add-to-cart.
                    if (Integer.parseInt(itemDetailModel.getStock()) > 0) {
                        skuAction = ADD_CART_ACTION;
                        topFragment.showSkuFragment(skuAction);
                    } else {
                        UIUtil.toast(DetailActivity.this, "库存不足");
                    }
                }
                break;
            case R.id.buy:
                if (itemDetailModel != null) {
                    if (Integer.parseInt(itemDetailModel.getStock()) > 0) {
                        skuAction = NOW_BUY_ACTION; //立即购买
                        topFragment.showSkuFragment(skuAction);
                    } else {
                        UIUtil.toast(DetailActivity.this, "库存不足");
                    }
                }
                break;
            case R.id.collage:
                if (UserDataCenter.isLogin()) {
                    // An isStart of "1" means the group buy is running; anything else shows the
                    // not-started-or-ended toast.
                    if (TextUtils.equals("1", grouponInfo.getIsStart())) {
                        topFragment.collage("yesCollage", promotionId, itemDetailModel.getSkuNo(),
                                itemDetailModel.getStoreUuid(), grouponInfo.getGroupPromotionUuid());
                    } else {
                        UIUtil.toast(this, "活动未开始或已结束");
                    }
                } else {
                    UIUtil.toast(this, "您还未登录,不能操作");
                }
                break;
            case R.id.bespoke:
                if (itemDetailModel != null) {
                    if (Integer.parseInt(itemDetailModel.getStock()) > 0) {
                        skuAction = NOW_BUY_BESPOKE;//我要定制兑换
                        topFragment.showSkuFragment(skuAction);
                    } else {
                        UIUtil.toast(DetailActivity.this, "库存不足");
                    }
                }
                break;
            case R.id.jf_buy:
                // Same stock check as the other buttons, but the picker opens in points-exchange
                // mode.
                if (Integer.parseInt(itemDetailModel.getStock()) > 0) {
                    skuAction = NOW_BUY_JIFEN; //我要积分兑换
                    topFragment.showSkuFragment(skuAction);
                } else {
                    UIUtil.toast(DetailActivity.this, "库存不足");
                }
                break;
            // Both the cart icon and its badge open the main screen on the cart tab, clearing the
            // activities above it, and close this one.
            case R.id.rl_goto_cart:
            case R.id.cart_num:
                Intent intent = new Intent(DetailActivity.this, MainActivity.class);
                intent.putExtra("tag", CartFragment.TAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Product type "03" shows only the custom-exchange button; "04" hides add-to-cart and shows
     * buy; any other type leaves the buttons unchanged.
     */
    public void showBespokeButton(String productType) {
        if (TextUtils.equals("03", productType)) {
            bespoke.setVisibility(View.VISIBLE);
            addcart.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
        } else if (TextUtils.equals("04", productType)) {
            addcart.setVisibility(View.GONE);
            buy.setVisibility(View.VISIBLE);
        }
    }

    public void showJFButton() {
        jf_buy.setVisibility(View.VISIBLE);
        addcart.setVisibility(View.GONE);
        buy.setVisibility(View.GONE);
    }

    /**
     * Group-buy layout: for cPrice "59" and aPrice "79", the left button reads "¥ 59" over its
     * group-price label and the buy button "¥ 79" over its buy-alone label.
     */
    public void showCollageView(String aPrice, String cPrice) {
        addcart.setVisibility(View.GONE);
        collage.setVisibility(View.VISIBLE);
        collage.setText("¥ " + cPrice + "\n拼团价");
        buy.setText("¥ " + aPrice + "\n单独购买");
        buy.setBackgroundResource(R.color.white);
        buy.setTextColor(getResources().getColor(R.color.pub_color));
    }

    public void setConsultShow(String isConsult) {
        // Only "1" shows the consult entry; null or any other value hides it.
        if ("1".equals(isConsult)) {
            go_to_consult.setVisibility(View.VISIBLE);
        } else {
            go_to_consult.setVisibility(View.GONE);
        }
    }

    private void gotoAirLine() {
        // The service page base url is read from local storage; when absent it is fetched first.
        String service_url = MKStorage.getStringValue("wap_url", "");
        if (service_url == null || service_url.length() <= 0) {
            UserDataCenter.getWapSite(new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    // Calls itself again and rereads storage, so it opens the page only if the
                    // fetch left a stored value; otherwise the fetch starts again.
                    gotoAirLine();
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    UIUtil.toast(DetailActivity.this, baseObject.getMessage());
                }

                @Override
                public void onError() {
                    UIUtil.toast(DetailActivity.this, getResources().getString(R.string.http_error));
                }
            });
        } else {
            Intent serviceIntent = new Intent(this, AirLineActivity.class);
            Map<String, String> params = new HashMap<String, String>();
            UserModel userModel = UserDataCenter.getUserModel();

            // The web page gets the user's mobile and uuid, the product sku, the store uuid, and
            // the session id and token from the common API params; the three url fields are sent
            // empty.
            AirLinesModel airLinesModel = new AirLinesModel();
            airLinesModel.setMobile(userModel.getMobile());
            airLinesModel.setShopUrl("");
            airLinesModel.setLoginUrl("");
            airLinesModel.setCustId(userModel.getUuid());
            airLinesModel.setProdDetailUrl("");
            airLinesModel.setSessionId(ApiUtils.getCommonParams().get("sessionId"));
            airLinesModel.setProdId(itemDetailModel.getSkuNo());
            airLinesModel.setShopId(itemDetailModel.getStoreUuid());
            airLinesModel.setToken(ApiUtils.getCommonParams().get("token"));
            serviceIntent.putExtra("webTitle", itemDetailModel.getStoreName());
            // The service page path is appended to the stored base url.
            String url = service_url + "/static/wxshop/h5/templet/service/service-index2.html";
            serviceIntent.putExtra("webActionUrl", url);
            serviceIntent.putExtra("webParam", airLinesModel);
            startActivity(serviceIntent);

        }
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Share callbacks only report the result to the user as a toast: success, failure or cancel.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            UIUtil.toast(DetailActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            UIUtil.toast(DetailActivity.this, "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            UIUtil.toast(DetailActivity.this, "分享取消");
        }
    };

}
