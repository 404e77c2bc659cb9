/*
 * Shows a product's promotions in a list panel with a title bar and a close button, both of which
 * remove the panel. The promotions array arrives through the constructor and is written to the
 * saved state. It is read back before the views are built, because the adapter is created from it.
 * Closing hides the host DetailActivity's back overlay and removes the fragment tagged
 * product_promotion with a slide-out animation.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Adapter.ProductPromotionAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;
import com.garrovia.sdk.View.TitleBar;

/**
 * Describe：商品活动页面
 */
@SuppressLint("ValidFragment")
public class ProductPromotionFragemtnt extends BaseFragment {


    private RecyclerView motionRecycler;

    private LinearLayoutManager linearLayoutManager;

    private ProductPromotionAdapter productPromotionAdapter;

    /**
     * Source array for the adapter, kept in the saved state under promotionModels so it survives
     * recreation.
     */
    private PromotionModel[] promotionModels;

    private TitleBar mtitleBar;
    private TextView closeTv;



    /**
     * The promotions come in through the constructor instead of arguments, which is why
     * ValidFragment is suppressed. A system-rebuilt instance gets them back from the saved state.
     */
    public ProductPromotionFragemtnt(PromotionModel[] promotionModels) {
        this.promotionModels = promotionModels;
    }

    public ProductPromotionFragemtnt() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_promition_detail,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring must happen before initView, since the adapter is created from promotionModels
        // there; on first creation the constructor value is used instead.
        if (savedInstanceState != null) {
            promotionModels = (PromotionModel[]) savedInstanceState.getSerializable("promotionModels");
        }
        initView();
        initListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable; the key must match the one read back in onActivityCreated.
        outState.putSerializable("promotionModels", promotionModels);
    }

    /**
     * Describc:点击事件
     */
    private void initListener() {
        //标题栏右侧点击事件
        mtitleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
               // The title bar's right action and the close text share one close path.
               hideProductPromotionFragment();
            }
        });
        //关闭按钮监听
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProductPromotionFragment();
            }
        });
    }

    /**
     * Describe: 初始化控件
     */
    private void initView() {
        closeTv= (TextView) getView().findViewById(R.id.close);
        mtitleBar = (TitleBar) getView().findViewById(R.id.product_promotion_title_bar);
        motionRecycler = (RecyclerView) getView().findViewById(R.id.promotion_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        motionRecycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the array as it stands at this point, so restoring must already
        // have happened.
        productPromotionAdapter = new ProductPromotionAdapter(getActivity(),promotionModels);
        motionRecycler.setAdapter(productPromotionAdapter);
        motionRecycler.setHasFixedSize(true);
    }

    /**
     * Describe:隐藏 ProductPromotionFragment
     */
    private void hideProductPromotionFragment() {
        ((DetailActivity) getActivity()).topFragment.backFrameLayout.setVisibility(View.GONE);
        // The preceding cast assumes the host is DetailActivity and throws ClassCastException
        // otherwise; its back overlay is hidden before the removal starts.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        //fragment滑出效果
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        // The custom animations set just before apply to this remove; the fragment is looked up by
        // the tag product_promotion, so it must have been added under that tag, and
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(getActivity().getSupportFragmentManager().findFragmentByTag("product_promotion")).commitAllowingStateLoss();

    }
}
