/*
 * Builds, inside the given row view, a tab strip stacked over a ViewPager, and fills them in
 * setData with one product page per category. Each page is a JFShopGroomFragment for the
 * category's uuid, created through the activity's support fragment manager, so the context must be
 * a FragmentActivity. setData resizes the pager on every call but rebuilds the adapter only when a
 * different array is passed.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrovia.customer.Fragment.JFShopGroomFragment;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexCateModel;
import com.garrovia.sdk.UIKit.component.viewpagerindicator.TabPageIndicator;

/**
 * 积分商城 -- the category row: a tab per category over a pager of that category's products.
 */
public class JFShopGroomViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final TabPageIndicator indicator;
    private final ViewPager viewPager;
    /**
     * The array bound last; setData compares it by identity to skip a rebuild.
     */
    private JFIndexCateModel[] categories;

    public JFShopGroomViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        indicator = new TabPageIndicator(context);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter names its fragments after the container's id, so the pager needs an
        // id, and a generated one keeps pagers in different rows apart.
        viewPager.setId(View.generateViewId());
        content.addView(indicator);
        content.addView(viewPager);
        ((ViewGroup) itemView).addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * height is the pager's height in pixels.
     */
    public void setData(JFIndexCateModel[] categoryList, int height) {
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // This tests the same array reference, not equal contents, so a fresh array holding the
        // same categories still rebuilds.
        if (categoryList == categories) {
            return;
        }
        categories = categoryList;
        // A fresh id gives the new adapter fragment tags that differ from the old ones, so
        // fragments made for the previous categories are not found and reused.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return JFShopGroomFragment.getInstance(categories[position].getUuid());
            }

            @Override
            public int getCount() {
                // A null array gives an empty pager.
                return categories == null ? 0 : categories.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories[position].getCategoryName();
            }
        });
        indicator.setViewPager(viewPager);
    }
}
