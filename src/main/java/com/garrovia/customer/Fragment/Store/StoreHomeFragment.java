/*
 * Shows a store's home page inside a scroll view: a banner image, a hot-products grid and a
 * regular-products grid. The data is pushed in from outside through setBannerModels,
 * setHotProductModels and setProductModels. These setters use context and the views found in
 * initView, so they only work after onCreateView has run. Tapping a product opens DetailActivity
 * with its uuid, and tapping the banner passes its action type to ActionClickUtil.
 */
package com.garrovia.customer.Fragment.Store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Adapter.StoreHomeProductAdapter;
import com.garrovia.customer.Custome.AutoMeasureGridView;
import com.garrovia.customer.Fragment.HeaderViewPagerFragment;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.DataCenter.Store.Model.StoreBannerModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreProductModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.L;

public class StoreHomeFragment extends HeaderViewPagerFragment{

    private String storeUuid;

    private Context context;

    private View headerView;

    private LinearLayout lLayoutHotLable;
    private LinearLayout lLayoutProductLable;

    private AutoMeasureGridView gvHotProductShow;
    private AutoMeasureGridView gvProductShow;

    /**
     * Arrays last passed to the three setters; the click listeners read the final parameters they
     * captured.
     */
    private StoreBannerModel[] bannerModels;
    private StoreProductModel[] productModels;
    private StoreProductModel[] hotProductModels;

    private ScrollView mScrollView;

    private ImageView imgAd;

    public static StoreHomeFragment newInstance(){
        StoreHomeFragment homeFragment = new StoreHomeFragment();
        return homeFragment;
    }

    public void setStoreUuid(String uuid){
        this.storeUuid = uuid;
    }

    /**
     * Only the first banner is shown and made clickable. A null or empty array leaves imgAd as it
     * was and does not hide it.
     */
    public void setBannerModels(final StoreBannerModel[] bannerModels){

        this.bannerModels = bannerModels;

        if(bannerModels!=null && bannerModels.length>0){

            imgAd.setVisibility(View.VISIBLE);
            imgAd.setScaleType(ImageView.ScaleType.CENTER_CROP);

            MKImage.getInstance().getImage(bannerModels[0].getImageUrl(), imgAd);

            imgAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action type of the first banner is handed to ActionClickUtil together
                    // with the host context.
                    ActionClickUtil.onClickActionTyleComp(context, bannerModels[0].getActionType());

                }
            });
        }
    }

    /**
     * Each call builds a fresh adapter for the grid. A null or empty array hides the section's
     * label layout, and the grid keeps whatever adapter it had before.
     */
    public void setProductModels(final StoreProductModel[] productModels){

        this.productModels = productModels;

        if(productModels!=null && productModels.length>0) {

            lLayoutProductLable.setVisibility(View.VISIBLE);

            StoreHomeProductAdapter homeProductAdapter = new StoreHomeProductAdapter(context);
            homeProductAdapter.setProductModels(productModels);
            gvProductShow.setAdapter(homeProductAdapter);

            gvProductShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("item_uid", productModels[position].getUuid());
                    intent.putExtra("intent_detail_from","1");
                    startActivity(intent);
                }
            });

        } else {

            lLayoutProductLable.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as setProductModels, applied to the hot-products grid and its label.
     */
    public void setHotProductModels(final StoreProductModel[] hotProductModels){

        this.hotProductModels = hotProductModels;

        if(hotProductModels!=null && hotProductModels.length>0) {

            lLayoutHotLable.setVisibility(View.VISIBLE);

            StoreHomeProductAdapter hotProductAdapter = new StoreHomeProductAdapter(context);
            hotProductAdapter.setProductModels(hotProductModels);
            gvHotProductShow.setAdapter(hotProductAdapter);

            gvHotProductShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("item_uid", hotProductModels[position].getUuid());
                    intent.putExtra("intent_detail_from","1");
                    startActivity(intent);
                }
            });
        } else {

            lLayoutHotLable.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i("StoreHomeFragment");

        View view = inflater.inflate(R.layout.fragment_store_home, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets context and finds every view the setters use; calling a setter before this runs would
     * touch fields that are still null.
     */
    private void initView(View view) {

        context = getActivity();

        mScrollView = (ScrollView) view.findViewById(R.id.scrollView_store_home);

        imgAd = (ImageView) view.findViewById(R.id.img_store_home_ad);

        headerView = view.findViewById(R.id.header_view);

        headerView.setFocusable(true);
        headerView.setFocusableInTouchMode(true);
        headerView.requestFocus();

        gvProductShow = (AutoMeasureGridView) view.findViewById(R.id.gv_store_home_product);
        gvHotProductShow = (AutoMeasureGridView) view.findViewById(R.id.gv_store_hot_product);

        lLayoutProductLable = (LinearLayout) view.findViewById(R.id.label_nomal_product);
        lLayoutHotLable = (LinearLayout) view.findViewById(R.id.label_hot_product);
    }

    /**
     * Returns the page's ScrollView as the scrollable view for the base class.
     */
    @Override
    public View getScrollableView() {
        return mScrollView;
    }
}
