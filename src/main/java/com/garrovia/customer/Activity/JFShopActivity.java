/*
 * Builds the JF shop home page as one vertical list of typed sections. onCreate sets up the list
 * and its adapter, then requests the home data. On success initData turns the response into three
 * or four section models, namely a banner, a points card for a logged-in user, hot products and
 * categories, and hands them to JFShopAdapter in that order. The adapter is given the screen
 * height left below the status bar and the top area. adjustIntercept lets outside code switch the
 * list's touch interception.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.garrovia.customer.Adapter.JFShopAdapter;
import com.garrovia.customer.Model.JFShopBannerModel;
import com.garrovia.customer.Model.JFShopGroomModel;
import com.garrovia.customer.Model.JFShopHotModel;
import com.garrovia.customer.Model.JFShopInfoModel;
import com.garrovia.customer.R;
import com.garrovia.customer.weight.OutRecyclerView;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.JFIndexResponse;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;

public class JFShopActivity extends BaseFragmentActivity {

    /**
     * Status bar height plus 54dp, in pixels, computed in initView.
     */
    private int yCriticalPoint;
    private OutRecyclerView mRecyclerView;
    private JFShopAdapter adapter;

    /**
     * Raw list because it mixes four model types; each entry's item type tells the adapter which
     * section it is.
     */
    private ArrayList itemModels = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_shop);
        initView();

        getJFIndex();

    }


    private void initData(JFIndexResponse response) {
        //轮播图数据
        JFShopBannerModel bannerModel = new JFShopBannerModel();
        // Item types are 0 for the banner, 1 for the points card, 2 for hot products and 3 for
        // categories, and entries are added in that order.
        bannerModel.setItemType(0);
        bannerModel.setIntegral_slide(response.getIntegral_slide());

        itemModels.add(bannerModel);

        //积分模块
        if (UserDataCenter.isLogin()) {
            // The points card is added only for a logged-in user, so a guest's list has three
            // sections and the hot section becomes the second entry.
            JFShopInfoModel infoModel = new JFShopInfoModel();
            infoModel.setItemType(1);
            infoModel.setIsLogin("1");
            UserInfoModel userinfoModel = UserDataCenter.getUserInfoModel();
            infoModel.setJf(response.getJf());
            infoModel.setName(userinfoModel.getNickName());
            infoModel.setPic(userinfoModel.getImage());
            itemModels.add(infoModel);
        }


        //hot items
        JFShopHotModel hotModel = new JFShopHotModel();
        hotModel.setItemType(2);
        // A missing hot product window is passed on as a null product list, so the hot section
        // entry is still added.
        if (response.getHotProductWindow() != null) {
            hotModel.setProductList(response.getHotProductWindow().getProductList());
        } else {
            hotModel.setProductList(null);
        }
        itemModels.add(hotModel);

        //分类列表
        JFShopGroomModel groomModel = new JFShopGroomModel();
        groomModel.setItemType(3);
        groomModel.setCategoryList(response.getCategoryList());
        itemModels.add(groomModel);

        // All sections are handed over at once, after they are built.
        adapter.setData(itemModels);

    }

    private void initView() {
        mRecyclerView = (OutRecyclerView) findViewById(R.id.rcv_jf_shop);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Looks up the platform status_bar_height dimension by name; if the lookup fails, the id
        // is 0 and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int result = 0;
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        DisplayMetrics dm = this.getApplicationContext().getResources().getDisplayMetrics();

        final float scale = dm.density;

        // Converts 54dp to pixels with rounding: at density 3.0, 54 × 3 + 0.5 = 162.5, which is
        // cast down to 162.
        int dpValue = (int) (54 * scale + 0.5f);
        yCriticalPoint = result + dpValue;

        // Height given to the adapter is the screen height minus the status bar, the 54dp area and
        // a further 48dp; for example 1920 − 72 − 162 − dpToPx(48).
        adapter = new JFShopAdapter(this, dm.heightPixels - result - dpValue- AndroidUtil.dpToPx(48,this));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setNestedScrollingEnabled(true);

        // The listener only calls the base method, so scrolling adds no behaviour here.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 获取积分首页数据
     */
    private void getJFIndex() {
        // No loading indicator is shown for this request, and on failure or error it only shows a
        // toast and leaves the list empty.
        UserDataCenter.getJFIndex(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                JFIndexResponse response = (JFIndexResponse) baseObject;
                initData(response);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                UIUtil.toast(JFShopActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(JFShopActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Passes the flag straight to OutRecyclerView.setNeedIntercept; nothing in this class calls
     * it.
     */
    public void adjustIntercept(boolean b) {
        mRecyclerView.setNeedIntercept(b);
    }
}
