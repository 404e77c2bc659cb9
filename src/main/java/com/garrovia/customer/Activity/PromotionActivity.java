/*
 * Shows the promotions page as a vertical list of five sections. onCreate creates the sales data
 * center, attaches a PromotionActionAdapter to the RecyclerView, and then requests the promotion
 * index. On success, initData splits the response into five section models, tags each with an item
 * type from 0 to 4, and hands them to the adapter in that order. The failure and error callbacks
 * do nothing, so the list stays empty when the request does not succeed.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrovia.customer.Adapter.PromotionActionAdapter;
import com.garrovia.customer.Model.PromotionBannerModel;
import com.garrovia.customer.Model.PromotionBrandModel;
import com.garrovia.customer.Model.PromotionCollageModel;
import com.garrovia.customer.Model.PromotionFineModel;
import com.garrovia.customer.Model.PromotionSaleModel;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Sales.Model.PromotionDataResponse;
import com.garrovia.sdk.DataCenter.Sales.SalesDataCenter;

import java.util.ArrayList;

/**
 * 打折优惠
 */

public class PromotionActivity extends BaseFragmentActivity {

    private RecyclerView mRecyclerView;
    private PromotionActionAdapter adapter;

    private SalesDataCenter salesDataCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        salesDataCenter = new SalesDataCenter();

        // initView has to run before the request starts, because the success path calls
        // adapter.setData and the adapter is only created in initView.
        initView();

        getPromotionIndex();

    }

    private void getPromotionIndex() {
        salesDataCenter.getPromotionIndex(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Only a PromotionDataResponse is unpacked; any other object passed to onSuccess
                // is ignored and the adapter gets no data.
                if (baseObject instanceof PromotionDataResponse) {
                    PromotionDataResponse promotionDataResponse = (PromotionDataResponse) baseObject;
                    initData(promotionDataResponse);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void initData(PromotionDataResponse promotionDataResponse) {
        // The list is raw because it holds five different model types. Each model's item type, 0
        // to 4, equals its index in this list, so the on-screen section order follows the order of
        // the add calls below.
        ArrayList dataList = new ArrayList<>();

        /*切片*/
        PromotionBannerModel promotionBannerModel = new PromotionBannerModel();
        promotionBannerModel.setItemType(0);
        promotionBannerModel.setFlashsale_slide(promotionDataResponse.getFlashsale_slide());
        dataList.add(promotionBannerModel);

        /*精品特卖*/
        PromotionFineModel promotionFineModel = new PromotionFineModel();
        promotionFineModel.setItemType(1);
        promotionFineModel.setFlashSaleBoutiqueAdWindow(promotionDataResponse.getFlashSaleBoutiqueAdWindow());
        dataList.add(promotionFineModel);

        /*品牌特卖*/
        PromotionBrandModel promotionBrandModel = new PromotionBrandModel();
        // The brand section carries two parts of the response, the promotion list and the brand ad
        // window, while every other section carries one.
        promotionBrandModel.setPromotionList(promotionDataResponse.getPromotionList());
        promotionBrandModel.setItemType(2);
        promotionBrandModel.setFlashSaleBrandAdWindow(promotionDataResponse.getFlashSaleBrandAdWindow());
        dataList.add(promotionBrandModel);

        /*拼团*/
        PromotionCollageModel promotionCollageModel = new PromotionCollageModel();
        promotionCollageModel.setGroupons(promotionDataResponse.getGroupons());
        promotionCollageModel.setItemType(3);
        dataList.add(promotionCollageModel);

        /*特卖商品*/
        PromotionSaleModel promotionSaleModel = new PromotionSaleModel();
        promotionSaleModel.setItemType(4);
        promotionSaleModel.setFlashSaleProductWindow(promotionDataResponse.getFlashSaleProductWindow());
        dataList.add(promotionSaleModel);

        // All five sections reach the adapter in a single call once the whole list is built.
        adapter.setData(dataList);
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_promotion);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PromotionActionAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

}
