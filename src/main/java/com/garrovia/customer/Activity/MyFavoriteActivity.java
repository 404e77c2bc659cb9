/*
 * Shows the user's saved items and followed shops as two swipeable pages under a scrolling tab
 * strip, and picks the starting page from the launching intent. onCreate runs initView before
 * initIntentData, so the pager and adapter exist before setCurrentItem is called. The inner
 * adapter hands out the two fragments created once in initView and draws each tab as a white,
 * fixed-height text view half the screen wide. A back key press reopens MainActivity on the Mine
 * tab. A successful payment result delivered here opens PaySuccessActivity.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrovia.customer.Fragment.CollentionShopProduct.CollectionShopFragment;
import com.garrovia.customer.Fragment.FavoriteItemFragment;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.View.indicator.IndicatorViewPager;
import com.garrovia.sdk.View.indicator.ScrollIndicatorView;
import com.garrovia.sdk.View.indicator.slidebar.ColorBar;
import com.garrovia.sdk.View.indicator.transition.OnTransitionTextListener;

/**
 * 我的-收藏
 * 分收藏商品和收藏店铺
 */

public class MyFavoriteActivity extends BaseFragmentActivity {

    /**
     * Page indexes used by getFragmentForPage; they must match the order of the titles in CONTENT.
     */
    public static final int FAVORITEITEM = 0;
    public static final int ATTENTIONSTORE = 1;
    /**
     * Tab titles; the array's length of two sets both the page count and the divisor for tab
     * width.
     */
    private static final String[] CONTENT = new String[]{"收藏的商品", "关注的店铺"};

    /**
     * Flag exposed through isScrollRefresh and setScrollRefresh; nothing else in this class
     * changes it.
     */
    public boolean scrollRefresh = false;
    int selectColorId = R.color.tab_top_select;
    int unSelectColorId = R.color.tab_top_unselect;
    public FrameLayout backLayout;
    private FavoriteItemFragment favoriteItemFragment;
    private CollectionShopFragment attentionStoreFragment;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MyOrderAdapter myOrderAdapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfavorite);
        initView();
        initIntentData();
    }

    private void initView() {
        favoriteItemFragment = new FavoriteItemFragment();
        attentionStoreFragment = new CollectionShopFragment();
        viewPager = (ViewPager) findViewById(R.id.favorite_moretab_viewPager);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.order_moretab_indicator);

        // Underline that marks the selected tab, drawn in the same colour as the selected tab
        // text.
        ColorBar slideBar = new ColorBar(MyFavoriteActivity.this, getResources().getColor(R.color.tab_top_select), 10);

        int width = AndroidUtil.getDisplayMetrics(MyFavoriteActivity.this).widthPixels;
        // The bar is a fifth of the screen width minus 12dp. On a 1080px-wide screen where 12dp is
        // 36px, that is 216 - 36 = 180px, narrower than the 540px tab.
        slideBar.setWidth(width / 5 - AndroidUtil.dpToPx(12, MyFavoriteActivity.this));
        slideBar.setHeight(4);
        indicatorView.setScrollBar(slideBar);
        // Tab text colour moves between the unselected and selected colours as pages are swiped.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(MyFavoriteActivity.this, selectColorId, unSelectColorId));
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setPageOffscreenLimit(2);
        // The adapter is set only after IndicatorViewPager links the indicator and the pager, so
        // tabs and pages are created from the same adapter.
        myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager(), MyFavoriteActivity.this);
        indicatorViewPager.setAdapter(myOrderAdapter);

        backLayout = (FrameLayout) findViewById(R.id.black_background);
        // An empty click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching views underneath.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initIntentData() {
        if (getIntent() != null) {
            String action = getIntent().getAction();
            // Defaults to the first page when a view link carries no URI.
            String favoriteModel = "0";
            if (Intent.ACTION_VIEW.equals(action)) {    // scheme
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // For deep links the page comes from the favorite_type query parameter; a
                    // missing parameter yields null.
                    favoriteModel = uri.getQueryParameter("favorite_type");
                }
            } else {      // normal
                // Regular launches pass the page as a string extra under the same key; a missing
                // extra also gives null.
                favoriteModel = getIntent().getStringExtra("favorite_type");

            }

            // Only "0" or "1" move the pager; null or any other value leaves it on the page it
            // already shows.
            if ("0".equals(favoriteModel)) {
                indicatorViewPager.setCurrentItem(0, true);
            } else if ("1".equals(favoriteModel)) {
                indicatorViewPager.setCurrentItem(1, true);
            }
        }
    }

    protected void onStop() {
        super.onStop();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Acts on key-down only, so the key-up of the same press does not start
                // MainActivity a second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Intent intent = new Intent(MyFavoriteActivity.this, MainActivity.class);
                    // The Mine tag tells MainActivity which tab to show.
                    intent.putExtra("tag", MineFragment.TAG);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideFragment() {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // The order id and total come from values stored earlier, each defaulting to "0" if
            // absent.
            String order_uid = MKStorage.getStringValue("order_uid", "0");
            String sumMoney = MKStorage.getStringValue("sum_money", "0");

            String union_result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(union_result)) {
                // The match ignores case, so "SUCCESS" also opens the success screen; any other
                // value does nothing here.
                if (union_result.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(MyFavoriteActivity.this, PaySuccessActivity.class);
                    intent.putExtra("order_uid", order_uid);
                    intent.putExtra("sum_money", String.valueOf(sumMoney));
                    intent.putExtra("fragmentTag", 2);
                    startActivity(intent);
                } else if (union_result.equalsIgnoreCase("fail")) {
                } else if (union_result.equalsIgnoreCase("cancel")) {
                }
            }
        }

    }

    public boolean isScrollRefresh() {
        return scrollRefresh;
    }

    public void setScrollRefresh(boolean b) {
        scrollRefresh = b;
    }


    private class MyOrderAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflate;
        private int width;

        /**
         * Caches the inflater and the screen width once, so getViewForTab does not query them for
         * every tab.
         */
        public MyOrderAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            width = AndroidUtil.getDisplayMetrics(context).widthPixels;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a tab view when one is passed back, otherwise inflates tab_top. That layout's
            // root must be a TextView, because it is cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            // Splits the screen evenly, for example 1080px / 2 tabs = 540px per tab.
            int itemWidth = width / CONTENT.length;
            TextView textView = (TextView) convertView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, AndroidUtil.dpToPx(36, MyFavoriteActivity.this));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            textView.setText(CONTENT[position]);
            textView.setTextSize(14);
            textView.setBackgroundColor(getResources().getColor(R.color.white));

            int paddingLR = AndroidUtil.dpToPx(10, MyFavoriteActivity.this);
            // Bottom padding is half the side padding, for example 30px on the sides and 15px at
            // the bottom when 10dp is 30px.
            int paddingV = paddingLR / 2;

            textView.setPadding(paddingLR, 0, paddingLR, paddingV);
            return convertView;
        }

        /**
         * Holds the last fragment returned, so a position other than 0 or 1 would get the previous
         * fragment back unchanged.
         */
        private Fragment fragment;

        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case FAVORITEITEM:
                    fragment = favoriteItemFragment;
                    break;
                case ATTENTIONSTORE:
                    fragment = attentionStoreFragment;
                    break;
            }
            return fragment;
        }
    }
}
