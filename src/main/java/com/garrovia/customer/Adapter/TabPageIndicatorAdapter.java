/*
 * Builds one FreeDomCombinationFragment per tab title. Each fragment is given the sub-products of
 * the matching product group, the product uuid and its tab index, and the title is also put in its
 * arguments under "arg". The titles drive both the page count and the tab labels, so
 * groupApiModels needs at least as many entries as mtitles.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garrovia.customer.Fragment.FreedomCombination.FreeDomCombinationFragment;
import com.garrovia.sdk.DataCenter.Item.Model.ProductGroupApiModel;

public class TabPageIndicatorAdapter extends FragmentPagerAdapter{
    private Context mcontext;
    private String[] mtitles;
    private String productId;
    private ProductGroupApiModel[] groupApiModels;

    public TabPageIndicatorAdapter(Context context,String[] titles,ProductGroupApiModel[] groupApiModel,String productUuId,FragmentManager fm){
        super(fm);
        mcontext=context;
        mtitles=titles;
        groupApiModels=groupApiModel;
        productId=productUuId;
    }

    @Override
    public FreeDomCombinationFragment getItem(int i){
        // FragmentPagerAdapter calls this only for a page it has not created yet. Index i picks
        // both the product group and the title.
        FreeDomCombinationFragment fragment=new FreeDomCombinationFragment(groupApiModels[i].getSubProducts(),productId,i);
        Bundle bundle=new Bundle();
        bundle.putString("arg",mtitles[i]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position){
        return mtitles[position];
    }

    @Override
    public int getCount() {
        // Null or empty titles give no pages.
        return mtitles == null || mtitles.length <= 0 ? 0 : mtitles.length;
    }

    public ProductGroupApiModel[] getGroupApiModels() {
        return groupApiModels;
    }

    public void setGroupApiModels(ProductGroupApiModel[] groupApiModels) {
        this.groupApiModels = groupApiModels;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public String[] getMtitles() {
        return mtitles;
    }

    public void setMtitles(String[] mtitles) {
        this.mtitles = mtitles;
    }
}
