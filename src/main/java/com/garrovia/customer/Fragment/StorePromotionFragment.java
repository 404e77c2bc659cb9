/*
 * Shows a list of promotions in a panel with a close text and a title bar button, and both
 * controls remove the panel. The promotion array comes in through the constructor or, after
 * recreation, from the saved state, and is read into the adapter once the activity is created.
 * Closing hides the back layout of the host's top fragment and removes the fragment registered
 * under the tag store_promotion with a slide animation.
 */
package com.garrovia.customer.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Adapter.PromotionAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;
import com.garrovia.sdk.View.TitleBar;

/**
 * 功能：促销活动
 */
@android.annotation.SuppressLint("ValidFragment")
public class StorePromotionFragment extends BaseFragment {

    private TextView closeTv;
    private TitleBar titleBar;
    private RecyclerView promotionRecyclerView;
    private PromotionAdapter promotionAdapter;
    /**
     * Data handed to the adapter in initView; null when the no-argument constructor is used and no
     * saved state holds it.
     */
    private PromotionModel[] promotionValues;

    /**
     * The promotion array is kept in a field, not in the fragment arguments, and carried across a
     * recreation in the saved state. The ValidFragment suppression on the class is what allows
     * this constructor with a parameter.
     */
    public StorePromotionFragment(PromotionModel[] values) {
        this.promotionValues = values;
    }

    /**
     * Used by the framework when it recreates the fragment; promotionValues is then refilled from
     * the saved state.
     */
    public StorePromotionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotion_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring has to happen before initView, because the adapter is built from
        // promotionValues there.
        if (savedInstanceState != null) {
            promotionValues = (PromotionModel[]) savedInstanceState.getSerializable("promotionValues");
        }

        // 初始化
        initView();

        // 绑定监听
        initListener();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onActivityCreated.
        outState.putSerializable("promotionValues", promotionValues);
    }

    /**
     * 绑定监听
     */
    private void initListener() {

        // 点击访问：点击关闭按钮
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStorePromotionFragment();
            }
        });

        // 设置titlebar右侧按钮点击监听
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            // The title bar button follows the same closing path as the close text.
            public void onRightClick() {

                hideStorePromotionFragment();
            }
        });        
    }

    /**
     * 初始化
     */
    private void initView() {

        // 获取关闭按钮
        closeTv = (TextView) getView().findViewById(R.id.close);

        // 获取titlebar
        titleBar = (TitleBar) getView().findViewById(R.id.store_promotion_title_bar);

        // 获取RecycleView
        promotionRecyclerView = (RecyclerView) getView().findViewById(R.id.promotion_recyclerview);
        promotionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        promotionAdapter = new PromotionAdapter(getActivity(), promotionValues);
        promotionRecyclerView.setAdapter(promotionAdapter);
        // A fixed size lets the list skip re-measuring itself when the adapter's content changes.
        promotionRecyclerView.setHasFixedSize(true);
    }

    /**
     * 隐藏StorePromotionFragment
     */
    private void hideStorePromotionFragment() {

        // 隐藏backLayout
        ((DetailActivity) getActivity()).topFragment.backFrameLayout.setVisibility(View.GONE);

        // 销毁StorePromotionFragment
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The host must be a DetailActivity, since the cast above assumes it, and the bottom slide
        // animations play on this removal.
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        // Removes the fragment found under the tag store_promotion, so it must have been added
        // with that tag; commitAllowingStateLoss lets this run even after the activity saved its
        // state, though the removal may then be missing from that saved state.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(getActivity().getSupportFragmentManager().findFragmentByTag("store_promotion")).commitAllowingStateLoss();
    }
}
