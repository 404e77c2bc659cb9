/*
 * Shows the special-offer screen as a RecyclerView list with pull-to-refresh, plus search,
 * category and cart shortcuts in its top bar. Once the host activity is created, initView finds
 * the views, builds the adapter and its countdown task, and installs the item and refresh
 * handlers; only then does getTMspecialData load the cached data. A pull-down calls refresh, which
 * fetches from the network instead. Both loads report to the one shared dataListener, which copies
 * each non-empty response section into the adapter and ends the refresh state. Button clicks open
 * MainActivity on a chosen fragment, open SearchActivity, or open LoginActivity first when no user
 * is logged in.
 */
package com.garrovia.customer.Fragment.Special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.SearchActivity;
import com.garrovia.customer.Activity.SpecialFlashSaleActivity;
import com.garrovia.customer.Adapter.SpecialAdapter;
import com.garrovia.customer.Fragment.AllCategorise.CateFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.CountDownTask;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Sales.Model.ActionModel;
import com.garrovia.sdk.DataCenter.Sales.Model.PlatformSalesModel;
import com.garrovia.sdk.DataCenter.Sales.Model.SalesProductModel;
import com.garrovia.sdk.DataCenter.Sales.Model.SpecialResponse;
import com.garrovia.sdk.DataCenter.Sales.SalesDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Sent to LoginActivity as the "loginContext" extra when the cart is tapped while logged out.
     */
    public static String TAG = SpecialFragment.class.getName();
    //搜索栏
    private TextView frag_special_search;
    private ImageView frag_special_cart;
    /**
     * Holds the host Activity once initView has run; used for the search intent and the cache
     * read.
     */
    private Context context;

    //RecycleView
    private RecyclerView frag_special_rv;
    private SpecialAdapter specialAdapter;
    private LinearLayoutManager layoutManager;


    //下拉刷新控件
    private PtrClassicFrameLayout ptr_frame_layout;
    private TextView home_location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; initView finds the children later through getView(),
        // which only returns it after this method has returned.
        return inflater.inflate(R.layout.fragment_special, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because dataListener writes into specialAdapter and
        // ptr_frame_layout; a callback arriving before they exist would throw a
        // NullPointerException.
        initView();
        getTMspecialData();
    }

    /**
     * Item的点击事件
     */
    private void adapterClickListener() {
        //adapter中的item监听
        specialAdapter.setSpecialOnItemClickListener(new SpecialAdapter.SpecialOnItemClickListener() {
            @Override
            public void OnShowCaseItemClickListener(View view, int position) {
                // The adapter's position is used directly as an index into the promotion list, so
                // it must be relative to that list; a position outside it throws
                // IndexOutOfBoundsException.
                List<PlatformSalesModel> list_prmotion = specialAdapter.getFlashSalePromotionList();
                Intent intent = new Intent(getActivity(), SpecialFlashSaleActivity.class);
                // The promotion's uuid and name go to SpecialFlashSaleActivity under the keys
                // "huodong_id" and "key_title".
                intent.putExtra("huodong_id",list_prmotion.get(position).getUuid());
                intent.putExtra("key_title",list_prmotion.get(position).getPromotionName());
                startActivity(intent);
            }

            // Left empty, so clicks reported through this callback do nothing.
            @Override
            public void onClick(View view) {
            }


        });

    }

    /**
     * 初始化控件
     */
    private void initView() {
        context = getActivity();
        ptr_frame_layout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);
        frag_special_search = (TextView) getView().findViewById(R.id.frag_special_search);
        frag_special_search.setOnClickListener(this);
        home_location = (TextView) getView().findViewById(R.id.home_location);
        home_location.setOnClickListener(this);
        frag_special_cart = (ImageView) getView().findViewById(R.id.frag_special_cart);
        frag_special_cart.setOnClickListener(this);

        frag_special_rv = (RecyclerView) getView().findViewById(R.id.frag_special_rv);
        layoutManager = new LinearLayoutManager(getActivity());
        frag_special_rv.setLayoutManager(layoutManager);


        specialAdapter = new SpecialAdapter(getActivity());
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when they happen.
        frag_special_rv.setHasFixedSize(true);
        frag_special_rv.setAdapter(specialAdapter);
        // Each call to initView creates a new CountDownTask and hands it to the adapter.
        CountDownTask mCountDownTask = CountDownTask.create();
        specialAdapter.setCountDownTask(mCountDownTask);
        // Must come after the adapter is created, because it calls specialAdapter directly.
        adapterClickListener();
        // A pull-down starts a network load; the pull header stays open until dataListener calls
        // refreshComplete.
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //执行数据的刷新操作
                refresh();
            }
        });

    }

    /***
     * 按钮的点击
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_location:
                Intent cateIntent = new Intent(getActivity(), MainActivity.class);
                cateIntent.putExtra("tag", CateFragment.TAG);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task, and the "tag" extra carries the target fragment's TAG.
                cateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cateIntent);
                break;
            case R.id.frag_special_search:
                Intent searchIntent = new Intent(context, SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.frag_special_cart:
                // 如果当前没有登录
                if (!UserDataCenter.isLogin()) {
                    Intent cartIntent = new Intent(getActivity(), LoginActivity.class);
                    cartIntent.putExtra("loginContext", TAG);
                    startActivity(cartIntent);
                    break;
                }
                Intent cartIntent = new Intent(getActivity(), MainActivity.class);
                cartIntent.putExtra("tag", CartFragment.TAG);
                cartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cartIntent);
                break;
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Skips the cache and reads from the network, then reports to the same listener as the
        // first load.
        SalesDataCenter.getSpecialHomeDataFromNet(dataListener);
    }

    /**
     * 加载天猫特惠的数据
     */
    public void getTMspecialData() {
        // The loading indicator shown here is hidden again in each of dataListener's three
        // callbacks.
        showLoading(false);
        SalesDataCenter.getTMSpecialCacheHomeData(context, dataListener);
    }

    /***
     * 加载天猫特惠的实际数据
     */
    private MKBusinessListener dataListener = new MKBusinessListener() {

        @Override
        public void onSuccess(MKBaseObject data) {
            hideLoading();
            // Assumes every success result is a SpecialResponse; any other type throws
            // ClassCastException.
            SpecialResponse response = (SpecialResponse) data;
            // Each of the four sections is replaced only when its array is non-null and non-empty.
            // Otherwise the adapter keeps its earlier list: after a load with 3 slides, a refresh
            // that returns an empty slide array still leaves those 3 on screen.
            if (response.getFlashsale_slide() != null && response.getFlashsale_slide().length > 0) {
                List<ActionModel> list_flash = new ArrayList<>();
                for (int i = 0; i < response.getFlashsale_slide().length; i++) {
                    list_flash.add(response.getFlashsale_slide()[i]);
                }
                specialAdapter.setFlashSaleList(list_flash);
                // Each section calls notifyDataSetChanged, so one response can rebind the whole
                // list up to four times.
                specialAdapter.notifyDataSetChanged();
            }
            if (response.getFlashSaleProductWindow() != null && response.getFlashSaleProductWindow().length > 0) {
                List<SalesProductModel> list_flash_produce = new ArrayList<>();
                for (int i = 0; i < response.getFlashSaleProductWindow().length; i++) {
                    list_flash_produce.add(response.getFlashSaleProductWindow()[i]);
                }
                specialAdapter.setFlashSaleProductList(list_flash_produce);
                specialAdapter.notifyDataSetChanged();
            }
            if (response.getTmFirstAd() != null && response.getTmFirstAd().length > 0) {
                List<ActionModel> list_tmFirstAd = new ArrayList<>();
                for (int i = 0; i < response.getTmFirstAd().length; i++) {
                    list_tmFirstAd.add(response.getTmFirstAd()[i]);
                }
                specialAdapter.settMFirstAdList(list_tmFirstAd);
                specialAdapter.notifyDataSetChanged();
            }
            if (response.getFlashSalePromotionWindow() != null && response.getFlashSalePromotionWindow().length > 0) {
                List<PlatformSalesModel> list_prmotion = new ArrayList<>();
                for (int i = 0; i < response.getFlashSalePromotionWindow().length; i++) {
                    list_prmotion.add(response.getFlashSalePromotionWindow()[i]);
                }
                specialAdapter.setFlashSalePromotionList(list_prmotion);
                specialAdapter.notifyDataSetChanged();
            }
            // Called after cached loads as well, even when no pull-refresh is in progress.
            ptr_frame_layout.refreshComplete();
        }

        @Override
        public void onFail(MKBaseObject data) {
            hideLoading();
            // Shows the failure object's own message.
            UIUtil.toast(getActivity(), data.getMessage());
            ptr_frame_layout.refreshComplete();
        }

        @Override
        public void onError() {
            hideLoading();
            // getResources() throws IllegalStateException when the fragment is detached, so the
            // toast is shown only while the fragment is added.
            if (isAdded()) {
                UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
            }
            ptr_frame_layout.refreshComplete();
        }
    };
}
