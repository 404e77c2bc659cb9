/*
 * Bottom sheet listing selected products, with a button that opens a comparison of them.
 * getInstance stores the list in the arguments; after the activity is created, initView reads it
 * back and builds the adapter, and initListener wires the button. The button joins every product's
 * uuid into one comma-separated string for ProductContrastActivity. setProductsModelList swaps the
 * list for both the adapter and the button.
 */
package com.garrovia.customer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.Activity.ProductContrastActivity;
import com.garrovia.customer.Adapter.ProductSheetAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.ProductsModel;

import java.io.Serializable;
import java.util.List;

public class ProductSheetDialogFragment extends BottomSheetDialogFragment {

    private RecyclerView mRecyclerView;
    private ProductSheetAdapter adapter;
    private TextView tvContrast;
    private List<ProductsModel> productsModelList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_sheet, container, false);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    public static ProductSheetDialogFragment getInstance(List<ProductsModel> list) {
        ProductSheetDialogFragment fragment = new ProductSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The cast requires the list implementation to be Serializable, such as ArrayList;
        // otherwise a ClassCastException is thrown here.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListener() {
        tvContrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a string such as a,b,c from uuids a, b and c; with an empty list
                // productId stays null, and null is what gets passed on.
                String productId = null;
                for (int i = 0; i < productsModelList.size(); i++) {
                    if (i == 0) {
                        productId = productsModelList.get(i).getUuid();
                    } else {
                        productId += "," + productsModelList.get(i).getUuid();
                    }
                }
                ProductContrastActivity.startProductContrastActivity(getContext(), productId);
            }
        });
    }

    private void initView() {
        // Unchecked cast of the list stored by getInstance; the fragment must come from
        // getInstance, or getArguments returns null and this throws.
        productsModelList = (List<ProductsModel>) getArguments().getSerializable("list");
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rcv_product_sheet);
        tvContrast = (TextView) getView().findViewById(R.id.tv_product_sheet_contrast);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductSheetAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        // The list field and the adapter both start from the arguments' list; later calls to
        // setProductsModelList replace both.
        adapter.setProductsModelList(productsModelList);
    }

    /**
     * Call this only after onActivityCreated, because the adapter is created in initView. It
     * updates the adapter and productsModelList, which the compare button reads.
     */
    public void setProductsModelList(List<ProductsModel> productsModelList) {
        this.productsModelList = productsModelList;
        adapter.setProductsModelList(productsModelList);
    }
}
