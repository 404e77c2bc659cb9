/*
 * Shows an after-sales screen with four tabs (refund, return, exchange, complaint), each backed by
 * its own RefundListFragment that is given a type code. onCreate builds the views and the pager,
 * wires the back button, then reads the "refundType" intent extra to pick the opening tab and load
 * that tab's list. The scrollRefresh flag stays false until onResume and gates the page-change
 * listener, so later tab switches reload the list being shown. Both the on-screen back button and
 * the hardware back key open MainActivity with the MineFragment tag and finish this screen.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Fragment.AfterSaleAndRefund.RefundListFragment;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.View.indicator.IndicatorViewPager;
import com.garrovia.sdk.View.indicator.ScrollIndicatorView;
import com.garrovia.sdk.View.indicator.slidebar.ColorBar;
import com.garrovia.sdk.View.indicator.transition.OnTransitionTextListener;

public class AfterSaleAndRefundActivity extends BaseFragmentActivity {

    private LinearLayout goBack;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MyRefundAdapter myRefundAdapter;
    /**
     * Each fragment instance is created once in initView and kept here so the activity can trigger
     * its loads; the adapter hands out these same instances for the pages.
     */
    private RefundListFragment moneyReturnFragment,//退款申请列表
            productReturnFragment,//退货申请列表
            exchangeProductFragment,//换货申请列表
            complaintsFragment;//投诉申请列表

    //其他界面index = 5
    public static final int MONEYRETURN = 2;
    /**
     * These codes are set on the fragments through setmType and matched against the refundType
     * extra, but they are not tab positions: 2 opens tab 0, 1 opens tab 1, 3 opens tab 2 and -1
     * opens tab 3.
     */
    public static final int PRODUCTRETURN = 1;
    public static final int EXCHANGEPRODUCT = 3;
    public static final int COMPLAINTS = -1;
    //颜色选择
    int selectColorId = R.color.pub_color;
    int unSelectColorId = R.color.tab_top_unselect;
    /**
     * Tab titles in page order; the length of this array (4) is the page count and also divides
     * the tab width in the adapter.
     */
    private static final String[] CONTENT = new String[]{"退款", "退货", "换货", "投诉"};
    /*
    刷新标志
     */
    public boolean scrollRefresh = false;
    /*
    页面跳转值标志
     */
    private int type = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_and_refund);
        // initView must run first, because initListener needs goBack and initData needs the
        // fragments and indicatorViewPager that it creates.
        initView();
        initListener();
        initData();
    }

    /*
    初始化数据
     */
    private void initData() {
        //设置显示界面
        if (getIntent() != null) {
            // A missing extra gives 5, which matches no case, so the default branch opens the
            // refund tab; for example, refundType 3 selects tab 2 and loads the exchange list.
            type = getIntent().getIntExtra("refundType", 5);
            switch (type) {
                case MONEYRETURN:
                    indicatorViewPager.setCurrentItem(0, true);
                    moneyReturnFragment.getData(true);
                    break;
                case PRODUCTRETURN:
                    indicatorViewPager.setCurrentItem(1, true);
                    productReturnFragment.getData(true);
                    break;
                case EXCHANGEPRODUCT:
                    indicatorViewPager.setCurrentItem(2, true);
                    exchangeProductFragment.getData(true);
                    break;
                case COMPLAINTS:
                    indicatorViewPager.setCurrentItem(3, true);
                    // The complaints list loads through getComplaintsData instead of getData, in
                    // this switch and in the page-change listener.
                    complaintsFragment.getComplaintsData(true);
                    break;
                default:
                    indicatorViewPager.setCurrentItem(0, true);
                    moneyReturnFragment.getData(true);
                    break;

            }
        } else {
            indicatorViewPager.setCurrentItem(0, true);
            moneyReturnFragment.getData(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page changes reported while the flag is still false, such as those during onCreate, load
        // nothing through the listener, so initData's own getData call is the load at creation;
        // from here on, each tab switch reloads its list.
        setScrollRefresh(true);
    }

    /*
    初始化界面
     */
    private void initView() {
        //实例化四个fragment
        moneyReturnFragment = new RefundListFragment();
        productReturnFragment = new RefundListFragment();
        exchangeProductFragment = new RefundListFragment();
        complaintsFragment = new RefundListFragment();
        //设置类型值
        moneyReturnFragment.setmType(MONEYRETURN);
        productReturnFragment.setmType(PRODUCTRETURN);
        exchangeProductFragment.setmType(EXCHANGEPRODUCT);
        complaintsFragment.setmType(COMPLAINTS);
        goBack = (LinearLayout) findViewById(R.id.asar_back);
        //初始化底部view
        viewPager = (ViewPager) findViewById(R.id.asar_moretab_viewPager);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.asar_moretab_indicator);
        ColorBar bar = new ColorBar(this, getResources().getColor(R.color.pub_color), 10);

        int a = AndroidUtil.getDisplayMetrics(this).widthPixels;
        L.i("bar  a = " + a);
        // The indicator bar is one fifth of the screen width minus dpToPx(12); for example, a
        // 1080px screen with dpToPx(12) = 36 gives 216 - 36 = 180px.
        bar.setWidth(a/5 - AndroidUtil.dpToPx(12, this));
        bar.setHeight(4);
        indicatorView.setScrollBar(bar);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setPageOffscreenLimit(4);
        myRefundAdapter = new MyRefundAdapter(getSupportFragmentManager(), this);
        indicatorViewPager.setAdapter(myRefundAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Reloads only when scrollRefresh is on; the position-to-fragment mapping here
                // must match getFragmentForPage, or a tab would reload a different list than the
                // one it shows.
                if (scrollRefresh) {
                    switch (currentItem) {
                        case 0:
                            moneyReturnFragment.getData(true);
                            break;
                        case 1:
                            productReturnFragment.getData(true);
                            break;
                        case 2:
                            exchangeProductFragment.getData(true);
                            break;
                        case 3:
                            complaintsFragment.getComplaintsData(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /*
    初始化接口
     */
    private void initListener() {
        // Goes to MainActivity with the MineFragment tag rather than only finishing, then finishes
        // so this screen is removed.
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AfterSaleAndRefundActivity.this,
                        MainActivity.class);
                intent.putExtra("tag", MineFragment.TAG);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same navigation as the on-screen back button, taken on ACTION_DOWN; the event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(AfterSaleAndRefundActivity.this,
                    MainActivity.class);
            intent.putExtra("tag", MineFragment.TAG);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    界面适配器
     */
    private class MyRefundAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private int width;
        private LayoutInflater inflate;
        /**
         * 记录最近一次返回的页面fragment
         */
        private Fragment fragment;

        public MyRefundAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Width shared by all tabs: the screen width minus twice dpToPx(40); getViewForTab
            // splits it evenly over the titles.
            width = AndroidUtil.getDisplayMetrics(context).widthPixels - AndroidUtil.dpToPx(40, context) * 2;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates tab_top only when no recycled view is given; the root of that layout is
            // cast to a TextView, so it must be one.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            // Integer division drops any remainder; for example, 840px / 4 titles = 210px per tab.
            int finalWidth = width / CONTENT.length;
            TextView textView = (TextView) convertView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    finalWidth, AndroidUtil.dpToPx(36, AfterSaleAndRefundActivity.this)
            );
            params.gravity = Gravity.BOTTOM;
            textView.setLayoutParams(params);
            textView.setText(CONTENT[position]);
            textView.setTextSize(14);
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            int padding = AndroidUtil.dpToPx(10, AfterSaleAndRefundActivity.this);
            // 设置文字与底部间距
            textView.setPadding(padding, 0, padding, padding / 2);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions 0 to 3 map to the same fragments that the page-change listener reloads;
            // any other position leaves the field unchanged, so it returns the previously returned
            // fragment, or null before the first call.
            switch (position) {
                case 0:
                    fragment = moneyReturnFragment;
                    break;
                case 1:
                    fragment = productReturnFragment;
                    break;
                case 2:
                    fragment = exchangeProductFragment;
                    break;
                case 3:
                    fragment = complaintsFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }

    /**
     * Public accessors for the reload flag; onResume turns it on through the setter.
     */
    public boolean isScrollRefresh() {
        return scrollRefresh;
    }

    public void setScrollRefresh(boolean scrollRefresh) {
        this.scrollRefresh = scrollRefresh;
    }
}
