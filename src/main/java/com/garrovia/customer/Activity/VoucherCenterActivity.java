/*
 * Shows two tabbed pages of vouchers, each a VoucherCenterFragment built from its page position,
 * under a TabLayout labelled from TITLES. startVoucherCenterActivity puts the wanted page number
 * in the "type" extra, and onCreate turns to that page once the adapter and the tabs are wired.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garrovia.customer.Fragment.VoucherCenterFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.View.TitleBar;

/**
 * 领券中心. The page index equals VoucherCenterFragment's type: 0 store coupons, 1 platform
 * coupons. The "type" extra picks the page shown first.
 */
public class VoucherCenterActivity extends BaseFragmentActivity {
    /**
     * Tab labels; the array length sets the page count, so a new page needs both a title here and
     * a type that VoucherCenterFragment accepts.
     */
    private static final String[] TITLES = new String[]{"店铺券", "平台券"};

    public static void startVoucherCenterActivity(Context context, int type) {
        Intent intent = new Intent(context, VoucherCenterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_center);
        ((TitleBar) findViewById(R.id.voucher_center_title_bar)).setTitle("领券中心");
        ViewPager viewPager = (ViewPager) findViewById(R.id.voucher_center_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is passed on as the fragment's type: position 1 builds
                // newInstance(1).
                return VoucherCenterFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.voucher_center_tabs)).setupWithViewPager(viewPager);
        // When the "type" extra is absent the pager opens on VOUCHER_CENTER_STORE.
        viewPager.setCurrentItem(getIntent().getIntExtra("type", VoucherCenterFragment.VOUCHER_CENTER_STORE));
    }
}
