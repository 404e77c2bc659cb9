/*
 * Shows a list of sub-products that the caller passes in through the constructor, in a vertical
 * RecyclerView backed by CombinationAdapter. The product id and position are kept with the list,
 * and all three values are written to the saved state in onSaveInstanceState and read back in
 * onActivityCreated. After any restore, onActivityCreated builds the list view and adapter in
 * initView, then attaches the item-click listener in initListener, which needs the adapter that
 * initView created.
 */
package com.garrovia.customer.Fragment.FreedomCombination;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Adapter.CombinationAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.DataCenter.Item.Model.CombinationItemModel;

/**
 * 自由组合fragment
 */
@SuppressLint("ValidFragment")
public class FreeDomCombinationFragment extends BaseFragment {
    private RecyclerView combinationCyclerView;
    private CombinationAdapter combinationAdapter;
    /**
     * Handed to CombinationAdapter as its data set, so the array has to be set before initView
     * runs.
     */
    private CombinationItemModel[] subProducts;
    private String productId;
    private int position = 0;

    /**
     * Data arrives through the constructor rather than an arguments Bundle, and is carried across
     * a recreation in the saved state. The ValidFragment lint check is suppressed on the class for
     * this reason.
     */
    public FreeDomCombinationFragment(CombinationItemModel[] subProducts, String productUuid, int position) {
        this.subProducts = subProducts;
        this.productId = productUuid;
        this.position = position;
    }

    /**
     * Used when the system recreates the fragment; all three fields stay at their defaults until
     * onActivityCreated reads them from the saved state.
     */
    public FreeDomCombinationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_freedom_combination, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this restore, a fragment rebuilt through the no-argument constructor would give
        // the adapter a null array, and productId would be null.
        if (savedInstanceState != null) {
            subProducts = (CombinationItemModel[]) savedInstanceState.getSerializable("subProducts");
            productId = savedInstanceState.getString("productId");
            position = savedInstanceState.getInt("position");
        }

        initView();
        initListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys have to match the ones read in onActivityCreated; the array goes in as a
        // Serializable and is cast back to CombinationItemModel[] there.
        outState.putSerializable("subProducts", subProducts);
        outState.putString("productId", productId);
        outState.putInt("position", position);
    }

    private void initView() {
        // getView() returns the layout inflated in onCreateView, which runs before
        // onActivityCreated.
        combinationCyclerView = (RecyclerView) getView().findViewById(R.id.combination_cycler_view);
        combinationCyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        combinationAdapter =  new CombinationAdapter(getActivity(), subProducts);
        combinationCyclerView.setAdapter(combinationAdapter);
    }

    private void initListener() {
        combinationAdapter.setOnCombinationItemClickListener(new CombinationAdapter.OnCombinationItemClickListener() {
            @Override
            public void onCombinationItemClickListener(View view, int position) {
            }
        });
    }


}
