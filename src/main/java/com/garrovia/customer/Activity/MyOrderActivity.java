/*
 * Shows the user's orders as swipeable status tabs, one OrderListFragment per tab. onCreate reads
 * the "type" extra and builds either six service-order tabs or five normal-order tabs. Only the
 * normal-order path reads an "order_type" deep-link or extra to pick the opening tab. Each tab
 * switch reloads the selected fragment, but only after the first onResume has set scrollRefresh. A
 * payment-type fragment may be shown over a dark backdrop; tapping the backdrop, stopping the
 * activity or pressing back removes it, and onActivityResult turns a returned pay_result into a
 * success screen or a reload of the unpaid tab.
 */
package com.garrovia.customer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.customer.Fragment.OrderList.OrderListFragment;
import com.garrovia.customer.Fragment.PayTypeFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.View.TitleBar;
import com.garrovia.sdk.View.indicator.IndicatorViewPager;
import com.garrovia.sdk.View.indicator.ScrollIndicatorView;
import com.garrovia.sdk.View.indicator.slidebar.ColorBar;
import com.garrovia.sdk.View.indicator.transition.OnTransitionTextListener;

public class MyOrderActivity extends BaseFragmentActivity {

    public FrameLayout backLayout;
    public PayTypeFragment payTypeFragment;
    /**
     * Only one group of fragments is created per launch: five for normal orders in initView, or
     * the six *Serve* ones in initServeView. The other group stays null.
     */
    private OrderListFragment unpayFragment, sendFragment, receiveFragment, commentFragment, allFragment, allServeFragment,
            examineServeFragment, payServeFragment, storeServeFragment, confirmServeFragment, evaluateServeFragment;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MyOrderAdapter myOrderAdapter;
    public int offset = 0;
    public int count = 15;
    /**
     * Tab labels indexed by tab position. Their order must match the switch statements in the
     * page-change listeners and in getFragmentForPage, because all three map the same index to a
     * fragment.
     */
    private static final String[] CONTENT = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    private static final String[] CONTENT_SERVE = new String[]{"全部", "待审核", "待付款", "待商家服务", "待确认", "待评价"};
    public static final int ALLFRAGMENT = 0x000;
    public static final int PAYFRAGMENT = 0x001;
    public static final int SENDFRAGMENT = 0x002;
    public static final int RECEIVEFRAGMENT = 0x003;
    public static final int COMMENTFRAGMENT = 0x004;
    /* 订单类型标志值 */
    public static final int ORDER_NORMAL_TYPE = 101;
    public static final int ORDER_SERVE_TYPE = 102;
    /* 订单状态 */
    public static final int ALLORDER = 0;// 全部订单
    public static final int UNPAY = 1;// 待付款
    public static final int UNSENED = 4;// 待发货
    public static final int UNRECEIVE = 6;// 待收货
    public static final int UNCOMMENT = 7;// 待评价
    /**
     * Service status codes reuse numbers from the normal set: EXAMINE_SERVE and ALLORDER are both
     * 0, PAY_SERVE and UNPAY are both 1, STORE_SERVE and UNCOMMENT are both 7, and EVALUATE_SERVE
     * and STOCKUP are both 5. Which init method passes a code to setmType is what separates the
     * two sets.
     */
    public static final int EXAMINE_SERVE = 0;// 待审核
    public static final int PAY_SERVE = 1;// 待付款
    public static final int STOCKUP = 5;// 待备货
    public static final int STORE_SERVE = 7;// 待商家服务
    public static final int CONFIRM_SERVE = 8;// 待确认
    public static final int EVALUATE_SERVE = 5;// 待我评价


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        // currentType has to be set before either init method runs, because MyOrderAdapter reads
        // it for the tab count, the labels and the fragment lookup.
        currentType = getIntent().getIntExtra("type", ORDER_NORMAL_TYPE);
        if (currentType == ORDER_SERVE_TYPE) {
            initServeView();
        } else {
            initView();
            initIntentData();
        }
    }

    /**
     * 初始化服务订单视图数据
     */
    private void initServeView() {
        allServeFragment = new OrderListFragment();
        examineServeFragment = new OrderListFragment();
        payServeFragment = new OrderListFragment();
        storeServeFragment = new OrderListFragment();
        confirmServeFragment = new OrderListFragment();
        evaluateServeFragment = new OrderListFragment();
        // The "all" service tab gets 10, a value that none of the named status constants hold.
        allServeFragment.setmType(10);
        examineServeFragment.setmType(EXAMINE_SERVE);
        payServeFragment.setmType(PAY_SERVE);
        storeServeFragment.setmType(STORE_SERVE);
        confirmServeFragment.setmType(CONFIRM_SERVE);
        evaluateServeFragment.setmType(EVALUATE_SERVE);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("服务订单");
        viewPager = (ViewPager) findViewById(R.id.order_moretab_viewPager);
        indicatorView = (ScrollIndicatorView) findViewById(
                R.id.order_moretab_indicator);

        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.pub_color), 10);
        int a = AndroidUtil.getDisplayMetrics(this).widthPixels;
        L.i("bar  a = " + a);
        // The bar is a fifth of the screen width, minus 12 dp converted to pixels. On a 1080 px
        // wide screen that starts at 1080 / 5 = 216 px. The divisor stays 5 even though this path
        // has six tabs.
        colorBar.setWidth(a / 5 - AndroidUtil.dpToPx(12, this));
        colorBar.setHeight(4);
        indicatorView.setScrollBar(colorBar);

        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColorId(this, selectColorId, unSelectColorId));

        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setPageOffscreenLimit(6);
        myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager(),
                MyOrderActivity.this);
        indicatorViewPager.setAdapter(myOrderAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // scrollRefresh is false until onResume, so page changes made during onCreate do
                // not trigger a reload here. Each case index matches the tab order in
                // CONTENT_SERVE.
                if (scrollRefresh) {
                    switch (currentItem) {
                        case 0:
                            allServeFragment.getServeData(true);
                            break;
                        case 1:
                            examineServeFragment.getServeData(true);
                            break;
                        case 2:
                            payServeFragment.getServeData(true);
                            break;
                        case 3:
                            storeServeFragment.getServeData(true);
                            break;
                        case 4:
                            confirmServeFragment.getServeData(true);
                            break;
                        case 5:
                            evaluateServeFragment.getServeData(true);
                            break;
                        default:
                            break;
                    }
                }

            }
        });

        // Tapping the dark backdrop closes the payment-type fragment, but only while it exists and
        // is visible. hideFragment relies on that non-null check.
        backLayout = (FrameLayout) findViewById(R.id.black_background);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeFragment != null && payTypeFragment.isVisible()) {
                    hideFragment();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turning the flag on here lets later tab switches reload their fragment's data.
        setScrollRefresh(true);
    }

    /**
     * Does the same job as initServeView for normal orders, with five tabs, the same view IDs and
     * the same bar sizing, and loads tabs through getData instead of getServeData.
     */
    private void initView() {
        unpayFragment = new OrderListFragment();
        sendFragment = new OrderListFragment();
        receiveFragment = new OrderListFragment();
        commentFragment = new OrderListFragment();
        allFragment = new OrderListFragment();

        unpayFragment.setmType(UNPAY);
        sendFragment.setmType(UNSENED);
        receiveFragment.setmType(UNRECEIVE);
        commentFragment.setmType(UNCOMMENT);
        allFragment.setmType(ALLORDER);
        // 获取指示器与viewPager
        viewPager = (ViewPager) findViewById(R.id.order_moretab_viewPager);
        indicatorView = (ScrollIndicatorView) findViewById(
                R.id.order_moretab_indicator);

        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.pub_color), 10);
        int a = AndroidUtil.getDisplayMetrics(this).widthPixels;
        L.i("bar  a = " + a);
        colorBar.setWidth(a / 5 - AndroidUtil.dpToPx(12, this));
        colorBar.setHeight(4);
        indicatorView.setScrollBar(colorBar);

        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColorId(this, selectColorId, unSelectColorId));

        viewPager.setOffscreenPageLimit(1);
        /* 绑定指示器和ViewPager */
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // Five matches the five normal-order tabs. initServeView passes six for its six tabs.
        indicatorViewPager.setPageOffscreenLimit(5);
        myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager(),
                MyOrderActivity.this);
        indicatorViewPager.setAdapter(myOrderAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Same gating as the service listener. Each case index matches the order of
                // CONTENT.
                if (scrollRefresh) {
                    switch (currentItem) {
                        case 0:
                            allFragment.getData(true);
                            break;
                        case 1:
                            unpayFragment.getData(true);
                            break;
                        case 2:
                            sendFragment.getData(true);
                            break;
                        case 3:
                            receiveFragment.getData(true);
                            break;
                        case 4:
                            commentFragment.getData(true);
                            break;
                        default:
                            break;
                    }
                }

            }
        });

        backLayout = (FrameLayout) findViewById(R.id.black_background);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeFragment != null && payTypeFragment.isVisible()) {
                    hideFragment();
                }
            }
        });
    }

    /**
     * Chooses the opening tab. A VIEW intent supplies the tab number through the URI's order_type
     * query parameter, and any other intent supplies it through the order_type string extra.
     */
    private void initIntentData() {
        if (getIntent() != null) {
            // "0" survives only when a VIEW intent has no URI. A missing extra or query parameter
            // yields null instead.
            String orderType = "0";
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    orderType = uri.getQueryParameter("order_type");
                }
            } else {
                orderType = getIntent().getStringExtra("order_type");
            }

            // Only "0" to "4" move the pager, to the matching tab. Null or any other string leaves
            // it on its current page.
            if ("0".equals(orderType)) {
                indicatorViewPager.setCurrentItem(0, true);
            } else if ("1".equals(orderType)) {
                indicatorViewPager.setCurrentItem(1, true);
            } else if ("2".equals(orderType)) {
                indicatorViewPager.setCurrentItem(2, true);
            } else if ("3".equals(orderType)) {
                indicatorViewPager.setCurrentItem(3, true);
            } else if ("4".equals(orderType)) {
                indicatorViewPager.setCurrentItem(4, true);
            }
        }
    }

    /**
     * Provides the tab views and page fragments for whichever order type currentType selects.
     */
    private class MyOrderAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflate = null;
        private Fragment fragment;
        private int width;

        public MyOrderAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The screen width is read once, when the adapter is created, and later used to size
            // the normal-order tabs.
            width = AndroidUtil.getDisplayMetrics(context).widthPixels;
        }

        @Override
        public int getCount() {

            return currentType == ORDER_SERVE_TYPE ? CONTENT_SERVE.length : CONTENT.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }

            int a;
            // For normal orders each tab is a fifth of the screen width, for example 1080 / 5 =
            // 216 px. The service value is computed but only the normal branch uses it.
            int w = currentType == ORDER_SERVE_TYPE ? width / CONTENT_SERVE.length : width / CONTENT.length;
            // Assumes the root of R.layout.tab_top is a TextView, since the inflated or recycled
            // view is cast directly.
            TextView textView = (TextView) convertView;
            // Service tabs are as wide as their text. Normal tabs get the fixed width w. Both are
            // 36 dp tall and vertically centred.
            if (currentType == ORDER_SERVE_TYPE) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtil.dpToPx(36, MyOrderActivity.this));
                params.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, AndroidUtil.dpToPx(36, MyOrderActivity.this));
                params.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(params);
            }

            textView.setText(currentType == ORDER_SERVE_TYPE ? CONTENT_SERVE[position] : CONTENT[position]);
            textView.setTextSize(14);
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            a = AndroidUtil.dpToPx(10, MyOrderActivity.this);
            // The side padding is 10 dp and the bottom padding is half of that (5 dp), which lifts
            // the label slightly above the indicator bar.
            textView.setPadding(a, 0, a, a / 2);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The result is kept in the field fragment, so a position outside the switch cases
            // returns whatever the previous call stored, or null if there was no earlier call.
            if (currentType == ORDER_SERVE_TYPE) {
                switch (position) {
                    case 0:
                        fragment = allServeFragment;
                        break;
                    case 1:
                        fragment = examineServeFragment;
                        break;
                    case 2:
                        fragment = payServeFragment;
                        break;
                    case 3:
                        fragment = storeServeFragment;
                        break;
                    case 4:
                        fragment = confirmServeFragment;
                        break;
                    case 5:
                        fragment = evaluateServeFragment;
                        break;
                    default:
                        break;
                }

            } else {
                switch (position) {
                    case 0:
                        fragment = allFragment;
                        break;
                    case 1:
                        fragment = unpayFragment;
                        break;
                    case 2:
                        fragment = sendFragment;
                        break;
                    case 3:
                        fragment = receiveFragment;
                        break;
                    case 4:
                        fragment = commentFragment;
                        break;
                    default:
                        break;
                }

            }

            return fragment;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes a visible payment-type fragment when the activity stops. hideFragment commits
        // with state loss allowed, so this works even after the state has been saved.
        if (payTypeFragment != null && payTypeFragment.isVisible()) {
            hideFragment();
        }
    }

    /**
     * 重写onKeyDown回退键，跳转到个人中心
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first closes an open payment-type fragment and consumes the event.
        // Otherwise it opens MainActivity on the MineFragment tag and finishes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (payTypeFragment != null && payTypeFragment.isVisible()) {
                hideFragment();
                return true;
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tag", MineFragment.TAG);
                startActivity(intent);
                finish();
            }
        }

        // Reached after the MainActivity branch and for every other key, so those events still go
        // on to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callers must check that payTypeFragment is non-null before calling, since it is passed
     * straight to remove.
     */
    private void hideFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = manager
                .beginTransaction();
        // The custom animations slide the fragment out through the bottom of the screen.
        mFragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        mFragmentTransaction.remove(payTypeFragment).commitAllowingStateLoss();
        backLayout.setVisibility(View.GONE);
        // Clearing the field makes every later "payTypeFragment != null" check treat the fragment
        // as gone.
        payTypeFragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any returned Intent is handled this way; requestCode and resultCode are not checked. The
        // order id and amount come from values stored earlier in MKStorage, and default to "0"
        // when they are absent.
        if (data != null) {
            /* 银联支付结果 */
            String order_uid = MKStorage.getStringValue("order_uid", "0");
            String sum_money = MKStorage.getStringValue("sum_money", "0");

            // An empty or missing pay_result causes no action.
            String union_result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(union_result)) {
                // Results are matched without regard to case. On success the stored order id and
                // amount go to PaySuccessActivity, with fragmentTag set to 2.
                if (union_result.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    intent.putExtra("order_uid", order_uid);
                    intent.putExtra("sum_money", String.valueOf(sum_money));
                    intent.putExtra("fragmentTag", 2);
                    startActivity(intent);
                } else if (union_result.equalsIgnoreCase("fail") || union_result.equalsIgnoreCase("cancel")) {
                    if (currentType == ORDER_SERVE_TYPE) {
                        indicatorViewPager.setCurrentItem(2, true);
                        payServeFragment.getServeData(true);
                    } else {
                        indicatorViewPager.setCurrentItem(1, true);
                        unpayFragment.getData(true);
                    }
                }
            }
        }
    }

    public boolean isScrollRefresh() {
        return scrollRefresh;
    }

    public void setScrollRefresh(boolean scrollRefresh) {
        this.scrollRefresh = scrollRefresh;
    }

    /**
     * Gates the page-change reload. It starts false and onResume sets it to true.
     */
    public boolean scrollRefresh = false;

    /**
     * Color resources for the selected and unselected tab text, handed to OnTransitionTextListener
     * in both init methods.
     */
    int selectColorId = R.color.pub_color;
    int unSelectColorId = R.color.tab_top_unselect;
    /**
     * Holds ORDER_SERVE_TYPE or, by default, ORDER_NORMAL_TYPE, taken from the "type" extra in
     * onCreate.
     */
    private int currentType;

    public int getCurrentType() {
        return currentType;
    }

    private Dialog deleteDialog;
}
