/*
 * Shows the two-page lower section of a product detail screen: a description page and a comment
 * page, shown in a ViewPager under two tab labels. onActivityCreated looks up the views first,
 * then creates the two child fragments once, then wires the listeners and the adapter. Page index
 * 0 is the ProductInfoFragment and index 1 is the ProductCommentFragment, which is built with the
 * product id. Tab clicks and page swipes both restyle the labels and underlines so the highlighted
 * tab follows the current page. infoFragmentLoadData forwards HTML to the description page.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;

import java.util.ArrayList;

/**
 * The product id arrives through a constructor instead of fragment arguments, which is why this
 * lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class DetailBottomFragment extends BaseFragment{

    private TextView item_desc,item_comment;
    private View item_desc_selected_line, item_comment_selected_line;
    private ViewPager content_viewpager;

    /**
     * Pager pages in display order; the list index is the page index the tab handlers pass to
     * setCurrentItem.
     */
    private ArrayList<BaseFragment> fragmentArrayList = new ArrayList<>();
    private ProductInfoFragment infoFragment;

    private FragmentManager fragmentManager;

    private ProductCommentFragment commentFragment;

    private String mProductId;

    private String mHtmlStr;


    /**
     * Only the constructor fills these fields, so callers must create the fragment with this
     * constructor to give the comment page its product id.
     */
    public DetailBottomFragment(FragmentManager manager,String productId,String htmlMobile){
        fragmentManager = manager;
        mProductId = productId;
        mHtmlStr = htmlMobile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_product_item_bottom,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initListener uses the views found by initView and builds the adapter over
        // the list filled by initFragment.
        initView();
        initFragment();
        initListener();
    }

    private void initView(){
        item_desc = (TextView)getView().findViewById(R.id.item_desc);
        item_comment = (TextView)getView().findViewById(R.id.item_comment);
        item_desc_selected_line = getView().findViewById(R.id.item_desc_selected_line);
        item_comment_selected_line = getView().findViewById(R.id.item_comment_selected_line);
        content_viewpager = (ViewPager)getView().findViewById(R.id.content_viewpager);
    }

    private void initFragment(){
        // If onActivityCreated runs again on the same instance, the existing pages are reused, so
        // the list does not grow past two entries and the page count stays 2.
        if (!fragmentArrayList.isEmpty()) {
            return;
        }
        infoFragment = new ProductInfoFragment();
        commentFragment = new ProductCommentFragment(mProductId);
        fragmentArrayList.add(infoFragment);
        fragmentArrayList.add(commentFragment);
    }

    private void initListener(){
        item_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_comment.setTextColor(getResources().getColor(R.color.default_black));
                item_desc.setTextColor(getResources().getColor(R.color.pub_color));
                getView().findViewById(R.id.item_desc_selected_line).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.item_comment_selected_line).setVisibility(View.INVISIBLE);
                // Styling is set here for an immediate response; changing the page also triggers
                // onPageSelected, which applies the same styling.
                content_viewpager.setCurrentItem(0);
            }
        });

        item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_comment.setTextColor(getResources().getColor(R.color.pub_color));
                item_desc.setTextColor(getResources().getColor(R.color.default_black));
                getView().findViewById(R.id.item_desc_selected_line).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.item_comment_selected_line).setVisibility(View.VISIBLE);
                content_viewpager.setCurrentItem(1);
            }
        });

        content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is styled as the comment tab, which matches the
                // two-page list.
                if(position == 0){
                    item_desc.setTextColor(getResources().getColor(R.color.pub_color));
                    item_comment.setTextColor(getResources().getColor(R.color.default_black));
                    getView().findViewById(R.id.item_desc_selected_line).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.item_comment_selected_line).setVisibility(View.INVISIBLE);
                }else{
                    item_comment.setTextColor(getResources().getColor(R.color.pub_color));
                    item_desc.setTextColor(getResources().getColor(R.color.default_black));
                    getView().findViewById(R.id.item_desc_selected_line).setVisibility(View.INVISIBLE);
                    getView().findViewById(R.id.item_comment_selected_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The child fragment manager makes the pages nested fragments owned by this fragment; the
        // count comes from the list, so it is 2 after initFragment.
        content_viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentArrayList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentArrayList.size();
            }
        });

        content_viewpager.setCurrentItem(0);
    }

    /**
     * Requires onActivityCreated to have run first, because infoFragment is only assigned in
     * initFragment; before that this call throws a NullPointerException.
     */
    public void infoFragmentLoadData(String htlm){
        infoFragment.setHtmlString(htlm);
    }
}
