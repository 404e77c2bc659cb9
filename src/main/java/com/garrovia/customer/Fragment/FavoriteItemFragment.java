/*
 * Shows the user's favorite items in a ListView. onActivityCreated binds the list to a
 * FavoriteItemAdapter built over the itemModels list. Every onResume sends a request for the
 * user's collection product list and shows the loading overlay until a callback arrives. All three
 * callbacks hide the overlay, and a network error also shows a toast.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrovia.customer.Adapter.FavoriteItemAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.ItemModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FavoriteItemFragment extends BaseFragment{

    private ListView favoriteItemListView;
    private FavoriteItemAdapter favoriteItemAdapter;

    /**
     * The adapter is built over this same list instance, so later changes to the list must be
     * followed by an adapter refresh before they appear.
     */
    private List<ItemModel> itemModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_favorite_item,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume reloads the list whenever the user returns to this screen.
        getData(true);
    }

    private void getData(Boolean first) {
        showLoading(false);
        UserDataCenter.getCollectionProductList(0, 0, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
            }

            @Override
            public void onError() {
                hideLoading();
                // getResources needs the fragment to be attached, and the response may arrive
                // after the fragment has been removed.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });

    }

    private void initListener(){

    }

    private void initView(){
        favoriteItemListView = (ListView)getView().findViewById(R.id.listview_favorite_item);
        favoriteItemAdapter = new FavoriteItemAdapter(getActivity(),itemModels);
        favoriteItemListView.setAdapter(favoriteItemAdapter);
    }
}
