/*
 * The app's main screen: a bottom RadioGroup switches between five tab fragments, which are all
 * added hidden to one container and shown one at a time. The tab is chosen by taps, by the
 * launching or new intent, by event bus messages and by the back key, and a badge over the cart
 * tab shows the cart count from local or server data. A coupon panel slides in over the tabs for a
 * store's coupons and lets the user claim them. Location fixes from the application's location
 * service are smoothed against recent fixes and then posted to a handler. The first fix whose city
 * differs from the saved one offers to switch the saved city.
 */
package com.garrovia.customer.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Adapter.CartCouponAdapter;
import com.garrovia.customer.Adapter.CartCouponAdapter.OnClickDoGetCoupon;
import com.garrovia.customer.Fragment.AllCategorise.CateFragment;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.Fragment.Special.SpecialFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseApplication;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.CouponListModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarStoreModel;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.LocationService;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.PreferencesUtil;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.Utils.Utils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseFragmentActivity {

    private RadioGroup navigation;

    /**
     * bars
     */
    private RadioButton homeButton, classifyButton, specialButton, mineButton;
    public RadioButton cartButton;
    private TextView cart_top_num;

    /**
     * fragments
     */
    private FragmentManager fMgr;
    private HomeFragment homeFragment;
    private CateFragment cateFragment;
    private SpecialFragment specialFragment;
    private CartFragment shopCartFragment;
    private MineFragment mineFragment;

    /**
     * Tag of the tab last shown by the navigation listener. When a logged-out user taps Cart or
     * Mine, it decides whether Category or Home is selected again.
     */
    private String currentCheckedTag;
    /**
     * Intent whose action, URI or "tag" extra initData reads. initView sets it and onNewIntent
     * replaces it.
     */
    private Intent exIntent;
    private LocationService locService;
    /**
     * Recent fixes with their arrival times, which Algorithm uses to smooth new fixes. Trimming in
     * Algorithm keeps at most six entries.
     */
    private LinkedList<LocationEntity> locationList = new LinkedList();
    /**
     * True once a fix has been handled. Only startLocation, or a fix without a city, resets it.
     */
    private boolean isShow = false;
    /**
     * Location prompt built by initDialog and shown by locHander. Each prompting fix builds a new
     * one.
     */
    private Dialog locationDialog;
    private String currentLocationCity;//当前城市

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Location starts here only when storage permission is already granted; otherwise the
        // permission callback starts it. initView must run before initListener, initData and the
        // badge code below, because they use the views and fragments it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initEventBus(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the one onRequestPermissionsResult matches to start location.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {
            // Uses battery-saving mode, the SDK's bd09ll coordinate type and this activity's
            // listener, which feeds each fix through Algorithm to locHander.
            locService = ((BaseApplication) getApplication()).locationService;
            LocationClientOption mOption = locService.getDefaultLocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            mOption.setCoorType("bd09ll");
            locService.setLocationOption(mOption);
            locService.registerListener(listener);
            locService.start();
        }
        initView();
        initListener();
        initData();

        //如果已经是登陆状态，则更新购物车数据
        if (UserDataCenter.isLogin()) {
            getUserData();
        } else {
            cart_top_num.setVisibility(View.GONE);
        }

        // Clears the StartActivity.IS_NEED_WELCOME flag in storage each time this screen is
        // created.
        MKStorage.setBooleanValue(StartActivity.IS_NEED_WELCOME, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result, for storage, decides whether location starts. If it is
                // denied, a toast is shown and no fixes ever arrive.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locService = ((BaseApplication) getApplication()).locationService;
                    LocationClientOption mOption = locService.getDefaultLocationClientOption();
                    mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                    mOption.setCoorType("bd09ll");
                    locService.setLocationOption(mOption);
                    locService.registerListener(listener);
                    locService.start();
                } else {
                    UIUtil.toast(this, getResources().getString(R.string.address_is_not_grant));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches user-centre data and, on success, sets the badge from UserInfoModel's count string:
     * 0 or less hides it, 1 to 99 shows the number, and more than 99 shows "99+" (for example, 150
     * becomes "99+"). Failure and error leave the badge unchanged. A count that isn't a decimal
     * integer makes Integer.parseInt throw.
     */
    private void getUserData() {
        UserDataCenter.getMineCenterData(new MKBusinessListener() {

            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                UserInfoModel userInfoModel = UserDataCenter.getUserInfoModel();
                if(Integer.parseInt(userInfoModel.getCartCount()) > 0) {
                    cart_top_num.setVisibility(View.VISIBLE);
                    if(Integer.parseInt(userInfoModel.getCartCount()) > 99) {
                        cart_top_num.setText("99+");
                    } else {
                        cart_top_num.setText(userInfoModel.getCartCount());
                    }
                } else {
                    cart_top_num.setVisibility(View.GONE);
                    cart_top_num.setText(userInfoModel.getCartCount());
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Finds the tab, badge and coupon-panel views, creates new instances of all five fragments and
     * adds each one hidden under its TAG. A fragment is added only if none with that tag is
     * already in the manager. This is why onRestoreInstanceState removes restored fragments first:
     * otherwise the add is skipped and the fields point at fragments that were never attached.
     */
    private void initView() {
        //init bars
        navigation = (RadioGroup) findViewById(R.id.navigation);
        // check(-1) clears any selection, so no tab is checked until initData, an event or a tap
        // picks one.
        navigation.check(-1);

        homeButton = (RadioButton) findViewById(R.id.navigation_main);
        classifyButton = (RadioButton) findViewById(R.id.navigation_category);
        specialButton = (RadioButton) findViewById(R.id.navigation_special);
        cartButton = (RadioButton) findViewById(R.id.navigation_cart);
        mineButton = (RadioButton) findViewById(R.id.navigation_mine);
        cart_top_num = (TextView) findViewById(R.id.cart_top_num);

        //init fragments
        fMgr = getSupportFragmentManager();
        homeFragment = new HomeFragment();
        cateFragment = new CateFragment();
        specialFragment = new SpecialFragment();
        shopCartFragment = new CartFragment();
        mineFragment = new MineFragment();

        //add fragments to activity
        FragmentTransaction fragmentTransaction = fMgr.beginTransaction();
        if (fMgr.findFragmentByTag(HomeFragment.TAG) == null) {
            fragmentTransaction.add(R.id.fragment, homeFragment, HomeFragment.TAG).hide(homeFragment);
        }
        if (fMgr.findFragmentByTag(CateFragment.TAG) == null) {
            fragmentTransaction.add(R.id.fragment, cateFragment, CateFragment.TAG).hide(cateFragment);
        }
        if (fMgr.findFragmentByTag(SpecialFragment.TAG) == null) {
            fragmentTransaction.add(R.id.fragment, specialFragment, SpecialFragment.TAG).hide(specialFragment);
        }
        if (fMgr.findFragmentByTag(CartFragment.TAG) == null) {
            fragmentTransaction.add(R.id.fragment, shopCartFragment, CartFragment.TAG).hide(shopCartFragment);
        }
        if (fMgr.findFragmentByTag(MineFragment.TAG) == null) {
            fragmentTransaction.add(R.id.fragment, mineFragment, MineFragment.TAG).hide(mineFragment);
        }
        // commitAllowingStateLoss commits even after the state has been saved, accepting that loss
        // instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();

        exIntent = getIntent();

        get_coupon_tip_layout = findViewById(R.id.get_coupon_tip_layout);
        coupon_tip_storename = (TextView) findViewById(R.id.coupon_tip_storename);
        get_coupon_tip = (TextView) findViewById(R.id.get_coupon_tip);
        get_coupon_list = (ListView) findViewById(R.id.get_coupon_list);
        get_coupon_close = (Button) findViewById(R.id.get_coupon_close);
        // The close button and any touch on the dimmed overlay both close the coupon panel.
        get_coupon_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissGetCouponLayout();
            }
        });
        get_coupon_halfblack = findViewById(R.id.get_coupon_halfblack);
        get_coupon_halfblack.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismissGetCouponLayout();
                // Returning true consumes the touch so it doesn't reach the views under the
                // overlay.
                return true;
            }
        });
    }

    /**
     * Picks the tab from exIntent. For a VIEW intent, the URI path is tested with contains in the
     * order index, categories, special, cart, mine, so "/m/cart.html" selects the cart tab and a
     * path matching none leaves the tab unchanged. Any other intent uses its "tag" extra, which
     * setNavigationItem ignores if it names no tab.
     */
    private void initData() {

        if (exIntent != null) {
            String action = exIntent.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = exIntent.getData();
                if (uri != null) {
                    String tabName = uri.getPath();
                    if (tabName.contains("index.html")) {
                        setNavigationItem(HomeFragment.TAG);
                    } else if (tabName.contains("categories.html")) {
                        setNavigationItem(CateFragment.TAG);

                    } else if (tabName.contains("special.html")) {
                        setNavigationItem(SpecialFragment.TAG);

                    } else if (tabName.contains("cart.html")) {
                        setNavigationItem(CartFragment.TAG);

                    } else if (tabName.contains("mine.html")) {
                        setNavigationItem(MineFragment.TAG);
                    }
                }
            } else {
                String tag = exIntent.getStringExtra("tag");
                if (!TextUtils.isEmpty(tag)) {
                    setNavigationItem(tag);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When this activity receives a new intent, only the tab is switched from it; views and
        // fragments are not rebuilt.
        super.onNewIntent(intent);
        exIntent = intent;
        initData();
    }

    /**
     * 恢复页面时移除系统恢复的Fragment，并重新初始化页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        fMgr = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fMgr.beginTransaction();

        List<Fragment> fragments = fMgr.getFragments();

        // 移除所有Fragment
        if (fragmentTransaction != null && fragments != null && fragments.size() != 0) {

            boolean doCommit = false;
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
                doCommit = true;
            }
            if (doCommit) {
                // commitNow removes the restored fragments synchronously, so the findFragmentByTag
                // checks in initView already see them gone and add the new instances.
                fragmentTransaction.commitNow();
            }
        }

        // 重新初始化一次
        initEventBus(this);

        // Repeats onCreate's setup for the fresh fragments, in the same order, because initView
        // needs to run first.
        initView();
        initListener();
        initData();

        //如果已经是登陆状态，则更新购物车数据
        if (UserDataCenter.isLogin()) {
            getUserData();
        } else {
            cart_top_num.setVisibility(View.GONE);
        }

        MKStorage.setBooleanValue(StartActivity.IS_NEED_WELCOME, false);

        // Only storage is requested here, with the same code 0, so a grant starts location through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存状态
    }

    @Subscribe
    public void onEventMainThread(PublicEvent event) {
        if (HomeFragment.TAG.equals(event.loginCotext) || CartFragment.TAG.equals(event.loginCotext)
                || CateFragment.TAG.equals(event.loginCotext) || MineFragment.TAG.equals(event.loginCotext)) {
            setNavigationItem(event.loginCotext);
            if (UserDataCenter.isLogin()) {
                setCartNumBadge();
            }
        } else if (event.loginCotext.equals("refresh_shopcart")) {
            // 刷新购物车数据
            shopCartFragment.loadData();
        } else if (event.loginCotext.equals("cart_null")) {
            setCartNumBadge();
        } else if (event.loginCotext.equals("refresh_mine_center") || event.loginCotext.equals("after_sales_success")) {
            //刷新个人中心
            //退货成功后刷新个人中心
            mineFragment.getUserCenterData(new MineFragment.UpdateShoppingCarNumLinstener() {

                @Override
                public void updateShoppingCarNumListener(String cartCount) {
                    // Same badge rule as getUserData: more than 99 shows "99+", and 0 or less
                    // hides the badge. Integer.valueOf throws if the count isn't a decimal
                    // integer.
                    if (Integer.valueOf(cartCount) > 0) {
                        cart_top_num.setVisibility(View.VISIBLE);
                        L.i("cart num = " + cartCount);
                        if (Integer.valueOf(cartCount) > 99) {
                            cart_top_num.setText("99+");
                        } else {
                            cart_top_num.setText(cartCount);
                        }
                    } else {
                        cart_top_num.setVisibility(View.GONE);
                    }
                }
            });
        } else if (UserDataCenter.ADDPRODUCT.equals(event.loginCotext) || UserDataCenter.DELETEPRODUCT.equals(event.loginCotext)
                || UserDataCenter.ADDSTORE.equals(event.loginCotext) || UserDataCenter.DELETESTORE.equals(event.loginCotext)) {
            //如果是登陆状态，则显示购物车角标。
            mineFragment.getUserCenterData(new MineFragment.UpdateShoppingCarNumLinstener() {

                @Override
                public void updateShoppingCarNumListener(String cartCount) {
                    if (Integer.valueOf(cartCount) > 0) {
                        cart_top_num.setVisibility(View.VISIBLE);
                        L.i("cart num = " + cartCount);
                        if (Integer.valueOf(cartCount) > 99) {
                            cart_top_num.setText("99+");
                        } else {
                            cart_top_num.setText(cartCount);
                        }
                    } else {
                        cart_top_num.setVisibility(View.GONE);
                    }
                }
            });
        } else if (event.loginCotext.equals("logout")) {
            mineFragment.clearMineData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so the badge reflects cart
        // changes made in other activities.
        setCartNumBadge();//更新购物车角标
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the application-held location service from calling back into this
        // finished activity.
        destroyEventBus(this);
        if (locService != null) {
            locService.unregisterListener(listener);
        }

        // 移除已添加的Fragment
        FragmentTransaction transaction = fMgr.beginTransaction();
        if (homeFragment != null) {
            transaction.remove(homeFragment);
        }
        if (cateFragment != null) {
            transaction.remove(cateFragment);
        }
        if (shopCartFragment != null) {
            transaction.remove(shopCartFragment);
        }
        if (mineFragment != null) {
            transaction.remove(mineFragment);
        }
        transaction.commitAllowingStateLoss();
        super.onDestroy();

    }

    private void initListener() {
        // Each tab change hides every fragment, then shows the one for the checked id and records
        // its tag in the same transaction, so after the commit only the chosen fragment is
        // visible.
        navigation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = fMgr.beginTransaction();
                hideFragments(transaction);

                //判断切换tab页面时所加载的fragment,也代表着tab页面

                switch (checkedId) {
                    case R.id.navigation_main:
                        // 首页
                        transaction.show(homeFragment);

                        // 记录tag
                        currentCheckedTag = HomeFragment.TAG;
                        break;


                    case R.id.navigation_category:
                        // 分类
                        transaction.show(cateFragment);

                        // 记录tag
                        currentCheckedTag = CateFragment.TAG;
                        break;


                    case R.id.navigation_special:
                        // 特卖
                        transaction.show(specialFragment);

                        // 记录tag
                        currentCheckedTag = SpecialFragment.TAG;
                        break;


                    case R.id.navigation_cart:
                        // 购物车
                        if (UserDataCenter.isLogin()) {//如果是登录状态,直接跳转到购物车
                            transaction.show(shopCartFragment);

                            // 记录tag
                            currentCheckedTag = CartFragment.TAG;
                        } else {//非登录状态,跳转到登录页面
                            // A logged-out user is sent to LoginActivity, with the tab's TAG as
                            // loginContext. The selection then moves back to Category if that was
                            // the last tab, or to Home otherwise, so a user on Special who taps
                            // Cart lands on Home. setChecked fires this listener again for that
                            // tab, which commits its own transaction before this one does.
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.putExtra("loginContext", CartFragment.TAG);
                            startActivity(intent);

                            //重新设置BottomBar状态,和之前选中状态相同
                            if (TextUtils.equals(currentCheckedTag, CateFragment.TAG)) {
                                classifyButton.setChecked(true);
                                transaction.show(cateFragment);
                            } else {//默认选中首页
                                homeButton.setChecked(true);
                                transaction.show(homeFragment);
                            }
                        }
                        break;


                    case R.id.navigation_mine:
                        // 我的
                        if (UserDataCenter.isLogin()) {//如果是登录状态,直接跳转到我的
                            transaction.show(mineFragment);

                            // 记录tag
                            currentCheckedTag = MineFragment.TAG;

                            //如果是登录状态,刷新购物车数量
                            mineFragment.getUserCenterData(new MineFragment.UpdateShoppingCarNumLinstener() {

                                public void updateShoppingCarNumListener(String cartCount) {
                                    if (Integer.valueOf(cartCount) > 0) {
                                        cart_top_num.setVisibility(View.VISIBLE);
                                        L.i("cart num = " + cartCount);
                                        if (Integer.valueOf(cartCount) > 99) {
                                            cart_top_num.setText("99+");
                                        } else {
                                            cart_top_num.setText(cartCount);
                                        }
                                    } else {
                                        cart_top_num.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {//非登录状态,跳转到登录页面
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.putExtra("loginContext", MineFragment.TAG);
                            startActivity(intent);

                            //重新设置BottomBar状态,和之前选中状态相同
                            if (TextUtils.equals(currentCheckedTag, CateFragment.TAG)) {
                                classifyButton.setChecked(true);
                                transaction.show(cateFragment);
                            } else {//默认选中首页
                                homeButton.setChecked(true);
                                transaction.show(homeFragment);
                            }
                        }
                        break;
                }
                transaction.commitAllowingStateLoss();
            }
        });
        // Taps on the layout around the cart button are forwarded to the cart tab. If cart is
        // already checked, RadioGroup.check returns early and no listener fires.
        findViewById(R.id.navigation_cart_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigation.check(R.id.navigation_cart);
            }
        });

    }


    /**
     * Maps a fragment TAG to its radio id and checks it, which runs the navigation listener. A
     * null or unknown tag, or the tab that is already checked, changes nothing.
     */
    public void setNavigationItem(String tag) {
        if (TextUtils.equals(tag, HomeFragment.TAG)) {
            navigation.check(R.id.navigation_main);
        } else if (TextUtils.equals(tag, CateFragment.TAG)) {
            navigation.check(R.id.navigation_category);
        } else if (TextUtils.equals(tag, SpecialFragment.TAG)) {
            navigation.check(R.id.navigation_special);
        } else if (TextUtils.equals(tag, CartFragment.TAG)) {
            navigation.check(R.id.navigation_cart);
        } else if (TextUtils.equals(tag, MineFragment.TAG)) {
            navigation.check(R.id.navigation_mine);
        }
    }

    /**
     * 隐藏所有fragment，common method
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only queues hide operations; the caller must commit the transaction.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (cateFragment != null) {
            transaction.hide(cateFragment);
        }
        if (specialFragment != null) {
            transaction.hide(specialFragment);
        }
        if (shopCartFragment != null) {
            transaction.hide(shopCartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the coupon panel is open, any key just closes it and is consumed. Otherwise, back
        // on any tab but Home goes to Home through setNavigationItem, whose listener commits its
        // own transaction. On Home, a press at 10000 ms shows the toast and stores 10000; a press
        // at 11500 ms is 1500 ms later and finishes the activity; a press at 12500 ms would show
        // the toast again. Other keys go to the superclass.
        boolean result;
        if (isShowGetCouponLayout) {
            dismissGetCouponLayout();
            result = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (fMgr.findFragmentByTag(HomeFragment.TAG) != null
                        && !fMgr.findFragmentByTag(HomeFragment.TAG).isVisible()) {

                    FragmentTransaction fragmentTransaction = fMgr.beginTransaction();
                    hideFragments(fragmentTransaction);
                    setNavigationItem(HomeFragment.TAG);
                    result = true;
                } else {
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                        result = false;
                    } else {
                        finish();
                        result = true;
                    }
                }

            } else {
                result = super.onKeyDown(keyCode, event);
            }

        }
        return result;

    }

    public void setCartNumBadge() {
        // Sets the badge from the locally stored cart count: 0 hides it, 42 shows "42" and 120
        // shows "99+". Unlike the server-based updates, it parses no string.
        int size = DataUtil.getCartNum(MainActivity.this);
        if (size > 0) {
            cart_top_num.setVisibility(View.VISIBLE);
            if (size > 99) {
                cart_top_num.setText("99+");
            } else {
                cart_top_num.setText("" + size);
            }
        } else {
            cart_top_num.setVisibility(View.GONE);
        }
    }

    private View get_coupon_tip_layout;

    private TextView get_coupon_tip;

    private Button get_coupon_close;

    private View get_coupon_halfblack;

    private ListView get_coupon_list;

    CartCouponAdapter getCouponAdapter;

    /**
     * True while the coupon panel is open. showGetCouponLayout sets it, dismissGetCouponLayout
     * clears it, and onKeyDown checks it first.
     */
    boolean isShowGetCouponLayout = false;

    private TextView coupon_tip_storename;

    public void showGetCouponLayout(ShopCarStoreModel shopCarStoreModel) {
        // Fills the panel with the store name and coupon list, slides the panel in from the bottom
        // and fades in the dimmed overlay. Each call creates a new adapter, and the claim handler
        // is installed only when that adapter reports having none.
        coupon_tip_storename.setText(shopCarStoreModel.getStoreName());
        isShowGetCouponLayout = true;
        final Animation fadein = AnimationUtils.loadAnimation(this,
                R.anim.dialog_form_bottom_in);
        get_coupon_tip_layout.startAnimation(fadein);
        get_coupon_tip_layout.setVisibility(View.VISIBLE);

        getCouponAdapter = new CartCouponAdapter(MainActivity.this, shopCarStoreModel.getCouponList());
        get_coupon_list.setAdapter(getCouponAdapter);
        Animation fadeIn02 = AnimationUtils.loadAnimation(this,
                R.anim.fast_fade_in);
        get_coupon_halfblack.startAnimation(fadeIn02);
        get_coupon_halfblack.setVisibility(View.VISIBLE);
        OnClickDoGetCoupon doGetCoupon = getCouponAdapter
                .getOnClickDoGetCoupon();
        if (doGetCoupon == null) {
            OnClickDoGetCoupon doGetCoupon1 = new OnClickDoGetCoupon() {

                @Override
                public void onClickDoGetCoupon(final ProgressBar bar, final View doGetCouponView, CouponListModel model) {
                    // While addCouponNew runs, a progress bar replaces the tapped button. Success,
                    // failure (with the server's message) and error each show a toast and restore
                    // the button, so it can be tapped again.
                    bar.setVisibility(View.VISIBLE);
                    doGetCouponView.setVisibility(View.GONE);
                    UserDataCenter.addCouponNew(model.getUuid(), new MKBusinessListener() {

                        @Override
                        public void onSuccess(MKBaseObject mkBaseObject) {
                            UIUtil.toast(MainActivity.this, "恭喜,领券成功!");
                            bar.setVisibility(View.GONE);
                            doGetCouponView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFail(MKBaseObject mkBaseObject) {
                            UIUtil.toast(MainActivity.this, mkBaseObject.getMessage());
                            bar.setVisibility(View.GONE);
                            doGetCouponView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            UIUtil.toast(MainActivity.this, "领取失败");
                            bar.setVisibility(View.GONE);
                            doGetCouponView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            };
            getCouponAdapter.setOnClickDoGetCoupon(doGetCoupon1);
        }
    }

    /**
     * 关闭领券列表
     */
    public boolean dismissGetCouponLayout() {
        // Returns true only when the panel was open and is now closed. The null check covers calls
        // made before initView has found the views. Views go GONE at once, so the animations only
        // play on the way out.
        boolean result = false;
        if (get_coupon_tip_layout != null && isShowGetCouponLayout) {
            isShowGetCouponLayout = false;
            Animation fadeOut = AnimationUtils.loadAnimation(this,
                    R.anim.dialog_form_bottom_out);
            get_coupon_tip_layout.startAnimation(fadeOut);
            get_coupon_tip_layout.setVisibility(View.GONE);
            Animation fadeout01 = AnimationUtils.loadAnimation(this,
                    R.anim.fast_fade_out);
            get_coupon_halfblack.startAnimation(fadeout01);
            get_coupon_halfblack.setVisibility(View.GONE);
            result = true;
        }
        return result;

    }

    //---------------------------百度地图-------------------------//

    private void initDialog(final BDLocation location) {
        /* 注销定位服务 */
        locService.stop();
        /* 获取定位出来的城市名称 */
        currentLocationCity = location.getCity();

        // By this point the location service has stopped, so no fixes arrive while the prompt is
        // pending; startLocation restarts it. A fix without a city builds nothing.
        if (!TextUtils.isEmpty(location.getCity())) {
            //声明变量定位到的城市字符串
            String currentLocation = "系统定位您现在在" + location.getCity() + ",是否切换到" + location.getCity();

            // A dialog left from an earlier fix is dismissed and rebuilt, so the message text and
            // the location captured by its buttons match this fix.
            if (locationDialog != null) {
                locationDialog.dismiss();
                locationDialog = null;
            }
            if (locationDialog == null) {
                locationDialog = new Dialog(this, R.style.dialog_loaing);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
                //显示当前定位出来的城市
                TextView currentLocationTxt = (TextView) view.findViewById(R.id.pay_type_label);
                currentLocationTxt.setText(currentLocation);
                locationDialog.setContentView(view);
                locationDialog.setCancelable(true);
                //点空白处取消对话框
                locationDialog.setCanceledOnTouchOutside(true);
                // Button one only closes the dialog. Button two saves the fix's city, latitude,
                // longitude and address as the current location, passing the city for two
                // parameters, and then shows the city on the home fragment.
                Button buttonOne = (Button) locationDialog.findViewById(R.id.method_one);
                Button buttonTwo = (Button) locationDialog.findViewById(R.id.method_two);

                buttonOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        locationDialog.dismiss();
                    }
                });
                //如果用户选择切换到该城市，记录该城市
                buttonTwo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        /* 记录当前的定位城市 */
                        PreferencesUtil.saveCurrentLocation(
                                MainActivity.this,
                                location.getCity(),
                                String.valueOf(location.getLatitude()),
                                String.valueOf(location.getLongitude()),
                                location.getAddrStr(),
                                location.getCity());

                        /* 显示切换后的城市view */
                        homeFragment.setLocText(location.getCity());
                        /* 关闭定位弹窗 */
                        locationDialog.dismiss();
                    }
                });
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler locHander = new Handler() {
        // Runs on the main thread, where this handler was created, for fixes posted by the
        // listener.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                BDLocation loc = (BDLocation) msg.getData().getParcelable("loc");
                int flag = msg.getData().getInt("iscalculate");

                // The fix comes from the "loc" parcelable and is compared with the city saved
                // under "current_city" in "share_location". Any exception while handling it is
                // swallowed.
                if (loc != null) {

                    /* 获取保存在本地的城市 */
                    String city = MainActivity.this.getSharedPreferences("share_location", 0).getString("current_city", "");

                    // Only the first fix with a city after starting, or after startLocation, is
                    // acted on. isShow stays true afterwards, even if the handling below throws.
                    if (!isShow) {
                        isShow = true;
                        // A city that matches the saved one updates the coordinates and address
                        // without asking. The service keeps running, but later fixes are ignored
                        // while isShow stays true.
                        if (city.equals(loc.getCity())) {
                            //如果定位的城市和已保存的城市相同，直接保存该定位信息就行
                            PreferencesUtil.saveCurrentLocation(
                                    MainActivity.this,
                                    loc.getCity(),
                                    String.valueOf(loc.getLatitude()),//纬度
                                    String.valueOf(loc.getLongitude()),//经度
                                    loc.getAddrStr(),
                                    loc.getCity()
                            );
                        } else if (!TextUtils.isEmpty(loc.getCity())) {
                            // initDialog stops the service and rebuilds locationDialog before it
                            // is shown here.
                            initDialog(loc);
                            locationDialog.show();
                        } else {
                            // With no city the fix is ignored and isShow is re-armed, so the next
                            // fix is tried again.
                            isShow = false;
                        }
                    }
                }
            } catch (Exception e) {
                // 定位结果处理失败时忽略
            }

        }

    };

    //百度地图监听
    BDLocationListener listener = new BDLocationListener() {
        // Drops fixes that are null or report a server error. Other fixes go through Algorithm,
        // which may average their coordinates in place, and are then posted to locHander with its
        // bundle.
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //接收到的原始坐标
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            //处理后的坐标
            Message locMsg = locHander.obtainMessage();
            Bundle locData;
            locData = Algorithm(bdLocation);
            if (locData != null) {
                locData.putParcelable("loc", bdLocation);
                locMsg.setData(locData);
                locHander.sendMessage(locMsg);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * Smooths a fix against up to five earlier ones. The first two fixes are only stored, with
     * "iscalculate" set to 0. After that, each stored fix gives a speed value from its distance to
     * the new fix and the milliseconds since it arrived, weighted by Utils.EARTH_WEIGHT[i] and
     * summed. Only a total strictly between 0.00000999 and 0.00005 moves the new fix to the
     * midpoint with the newest stored fix and sets "iscalculate" to 1. In every case the fix,
     * averaged or not, is then appended.
     */
    private Bundle Algorithm(BDLocation location) {
        Bundle locData = new Bundle();
        double EARTH_WEIGHT[] = Utils.EARTH_WEIGHT;
        if (locationList.isEmpty() || locationList.size() < 2) {
            LocationEntity temp = new LocationEntity();
            temp.location = location;
            temp.time = System.currentTimeMillis();
            locData.putInt("iscalculate", 0);
            locationList.add(temp);
        } else {

            // At six entries the oldest is removed first, so the loop reads at most five entries
            // and EARTH_WEIGHT is indexed 0 to 4.
            if (locationList.size() > 5)
                locationList.removeFirst();
            double total = 0;
            for (int i = 0; i < locationList.size(); i++) {
                LatLng lastPoint = new LatLng(locationList.get(i).location.getLatitude(),
                        locationList.get(i).location.getLongitude());
                LatLng curPoint = new LatLng(location.getLatitude(), location.getLongitude());
                double distance = DistanceUtil.getDistance(lastPoint, curPoint);
                double curSpeed = distance / (System.currentTimeMillis() - locationList.get(i).time) / 1000.0;
                total += EARTH_WEIGHT[i] * curSpeed;
            }
            if (total > 0.00000999 && total < 0.00005) {
                // For example, a newest stored fix at 30.0000, 120.0000 and a new fix at 30.0002,
                // 120.0004 give 30.0001, 120.0002. The location object itself changes, so
                // locHander and later comparisons see the averaged point.
                location.setLongitude((locationList.get(locationList.size() - 1).location.getLongitude() + location.getLongitude()) / 2);
                location.setLatitude((locationList.get(locationList.size() - 1).location.getLatitude() + location.getLatitude()) / 2);
                locData.putInt("iscalculate", 1);
            } else {
                locData.putInt("iscalculate", 0);
            }
            LocationEntity newLocation = new LocationEntity();
            newLocation.location = location;
            newLocation.time = System.currentTimeMillis();
            locationList.add(newLocation);
        }
        return locData;
    }

    /**
     * One stored fix with the System.currentTimeMillis value from when it was recorded.
     */
    class LocationEntity {
        BDLocation location;
        long time;
    }

    public void startLocation() {
        // Re-arms prompting, so the next fix with a city is handled as if it were the first and
        // can show the dialog. locService must already be set, which happens only after storage
        // permission is granted.
        isShow = false;
        locService.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 17 with data is handled: its "selected" extra becomes the home
        // fragment's location text. Other codes and null data are ignored.
        switch (requestCode) {
            case 17:
                if (data != null) {
                    String city = data.getStringExtra("selected");
                    if (homeFragment != null) {
                        homeFragment.setLocText(city);
                    }
                }
                break;
        }
    }

}
