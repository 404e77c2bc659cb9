/*
 * Coupon screen with three tabs: a ViewPager pages between unused, used and expired coupon
 * fragments, and three TextViews act as the tab headers. Tapping a header and swiping a page both
 * run reSetNav and then setNav, so the header style follows the visible page. Each fragment
 * receives its own header view through its constructor. Positions 0, 1 and 2 in the fragments list
 * match the headers that setNav highlights.
 */
package com.garrovia.customer.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.Fragment.Coupon.ExpireCouponFragment;
import com.garrovia.customer.Fragment.Coupon.UnUsedCouponFragment;
import com.garrovia.customer.Fragment.Coupon.UsedCouponFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * CouponManagerActivity
 * <p>
 * 优惠券共用activity
 */
public class CouponManagerActivity extends BaseFragmentActivity {
    private TextView tv_unused;
    private TextView tv_used;
    private TextView tv_exprise;
    private ViewPager viewPager;
    /**
     * List order is the page order: 0 unused, 1 used, 2 expired. Header clicks and setNav depend
     * on these positions.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manage);
        // initView must fill the fragments list before initListener, because setOffscreenPageLimit
        // reads fragments.size().
        initView();
        initListener();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        tv_unused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every header before highlighting one keeps only a single tab styled as
                // current. When the page actually changes, onPageSelected repeats the same two
                // calls.
                reSetNav();
                setNav(0);
                viewPager.setCurrentItem(0);
            }
        });

        tv_used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetNav();
                setNav(1);
                viewPager.setCurrentItem(1);
            }
        });

        tv_exprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetNav();
                setNav(2);
                viewPager.setCurrentItem(2);
            }
        });

        // With three fragments the limit is 3, so every coupon page stays loaded while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                reSetNav();
                setNav(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*
    设置一起 底部
     */
    private void reSetNav() {
        // setCompoundDrawables draws using the drawable's bounds, so they are set explicitly here.
        // The same instance is shared by all three headers.
        Drawable drawable = getResources().getDrawable(R.mipmap.tab_line_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tv_unused.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        tv_unused.setCompoundDrawables(null, null, null, drawable);

        tv_used.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        tv_used.setCompoundDrawables(null, null, null, drawable);

        tv_exprise.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
        tv_exprise.setCompoundDrawables(null, null, null, drawable);
    }

    /*
    设置一类 当前页面指定颜色
     */
    private void setNav(int type) {
        Drawable drawable = getResources().getDrawable(R.mipmap.tab_line_hlight);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Any type other than 0 or 1 falls through to the expired header.
        if (type == 0) {
            tv_unused.setTextColor(getResources().getColor(R.color.pub_color));
            tv_unused.setCompoundDrawables(null, null, null, drawable);
        } else if (type == 1) {
            tv_used.setTextColor(getResources().getColor(R.color.pub_color));
            tv_used.setCompoundDrawables(null, null, null, drawable);
        } else {
            tv_exprise.setTextColor(getResources().getColor(R.color.pub_color));
            tv_exprise.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /*
    初始化fragment
     */
    private void initView() {
        tv_unused = (TextView) findViewById(R.id.coupon_unused);
        tv_used = (TextView) findViewById(R.id.coupon_used);
        tv_exprise = (TextView) findViewById(R.id.coupon_exprise);

        fragments.add(new UnUsedCouponFragment(tv_unused));
        fragments.add(new UsedCouponFragment(tv_used));
        fragments.add(new ExpireCouponFragment(tv_exprise));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setCurrentItem(0);

        // The adapter returns the same fragment instances held in the list rather than creating
        // new ones per position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }
}
