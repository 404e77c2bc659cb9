/*
 * Shows the user's personal center as a two-column grid list: a header with profile, order and
 * service shortcuts, followed by browsing-history products. initView builds the RecyclerView and
 * MineAdapter. initListener then waits for the adapter to hand back the header view, and at that
 * point initHeaderView binds each shortcut to the screen it opens. onResume pushes the cached user
 * model and the local history into the adapter. getUserCenterData fetches fresh center data,
 * relays it through handler to updateMine, and reports the cart count to the caller's listener.
 */
package com.garrovia.customer.Fragment.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.AfterSales.AfterSaleAndRefundActivity;
import com.garrovia.customer.Activity.CardBagActivity;
import com.garrovia.customer.Activity.CollectionShopActivity;
import com.garrovia.customer.Activity.CouponManagerActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.IntegralActivity;
import com.garrovia.customer.Activity.MineInfoActivity;
import com.garrovia.customer.Activity.MyEvaluationActivity;
import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.ProductConsultActivity;
import com.garrovia.customer.Activity.ServicingListActivity;
import com.garrovia.customer.Activity.SettingActivity;
import com.garrovia.customer.Adapter.MineAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.Model.UserCenterResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.dataprovider.DataHelper;
import com.garrovia.sdk.dataprovider.model.ProductHistoryInfo;

import java.util.List;

@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment {
    public static String TAG = MineFragment.class.getName();
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private RelativeLayout userRelative;
    private ImageView settting;
    private ImageView avatar;
    private TextView mine_user_name,tv_count;
    private LinearLayout allOrderLinear;
    private LinearLayout unpayLinear;
    private LinearLayout unsendLinear;
    private LinearLayout unreceivedLinear;
    private LinearLayout unevalLinear;
    private LinearLayout aftersalesLinear;
    private LinearLayout integralLinear;
    private LinearLayout couponLinear;
    private LinearLayout favoStoreLinear;
    private LinearLayout favoProductLinear;
    private LinearLayout evaluateLinear;
    private LinearLayout linear_product_consult;
    private LinearLayout linear_product_servicing;
    private LinearLayout linear_card_bag;
    private LinearLayout linear_serve_order;
    private LinearLayout linear_serve_order_sale;
    /**
     * Created in initView and used by onResume, updateMine, loadProductHistoryData and
     * clearMineData. Calling any of these before onActivityCreated finds it null.
     */
    private MineAdapter mineAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_mine,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first. It creates mineAdapter, which initListener registers with, and
        // it reads getView(), which exists only after onCreateView has returned.
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so mineAdapter exists here. It shows the cached
        // user model from UserDataCenter right away and then refreshes history from local storage,
        // without waiting for the network.
        mineAdapter.setInfoModel(UserDataCenter.getUserInfoModel());
        mineAdapter.notifyDataSetChanged();
        loadProductHistoryData();
    }

    private void initListener() {
        // The header views live inside the adapter's header item, so they can only be looked up
        // when the adapter reports that item through this callback. Until then every header field
        // stays null.
        mineAdapter.setViewHolderCallBackListener(new MineAdapter.OnViewHolderCallBackListener() {
            @Override
            public void OnCallBackListener(View itemView) {
                initHeaderView(itemView);
            }
        });
    }

    /**
     * HeaderView内的控件初始化
     */
    private void initHeaderView(View itemView){
        // Each call replaces the fields and click listeners with those of the itemView passed in.
        userRelative = (RelativeLayout) itemView.findViewById(R.id.relative_user);
        avatar= (ImageView) itemView.findViewById(R.id.avatar);
        mine_user_name = (TextView) itemView.findViewById(R.id.mine_user_name);
        tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        settting = (ImageView) itemView.findViewById(R.id.mine_setting);
        allOrderLinear = (LinearLayout) itemView.findViewById(R.id.linear_all_order);
        unpayLinear = (LinearLayout) itemView.findViewById(R.id.linear_order_unpay);
        unsendLinear = (LinearLayout) itemView.findViewById(R.id.linear_order_unsend);
        unreceivedLinear = (LinearLayout) itemView.findViewById(R.id.linear_order_unreceived);
        unevalLinear = (LinearLayout) itemView.findViewById(R.id.linear_order_uncomment);
        aftersalesLinear = (LinearLayout) itemView.findViewById(R.id.linear_order_aftersales);
        integralLinear = (LinearLayout) itemView.findViewById(R.id.linear_integral);
        couponLinear = (LinearLayout) itemView.findViewById(R.id.linear_all_coupon);
        favoStoreLinear = (LinearLayout) itemView.findViewById(R.id.linear_favorite_store);
        favoProductLinear = (LinearLayout) itemView.findViewById(R.id.linear_favorite_product);
        evaluateLinear = (LinearLayout) itemView.findViewById(R.id.linear_evaluate);
        linear_product_consult = (LinearLayout) itemView.findViewById(R.id.linear_product_consult);
        linear_product_servicing = (LinearLayout) itemView.findViewById(R.id.linear_product_servicing);
        linear_serve_order = (LinearLayout) itemView.findViewById(R.id.linear_serve_order);
        linear_serve_order_sale = (LinearLayout) itemView.findViewById(R.id.linear_serve_order_sale);
        linear_card_bag = (LinearLayout) itemView.findViewById(R.id.linear_card_bag);
        linear_card_bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转卡包界面
                startActivity(new Intent(getActivity(), CardBagActivity.class));
            }
        });
        linear_serve_order_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AfterSaleAndRefundActivity.class);
                startActivity(intent);
            }
        });

        linear_serve_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                // This service-order entry passes the "type" extra with
                // MyOrderActivity.ORDER_SERVE_TYPE instead of "order_type", so MyOrderActivity
                // receives a different key than from the other order entries.
                intent.putExtra("type", MyOrderActivity.ORDER_SERVE_TYPE);
                startActivity(intent);
            }
        });
        //产品服务
        linear_product_servicing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ServicingListActivity.class));
            }
        });
        //产品咨询
        linear_product_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProductConsultActivity.class));
            }
        });

        userRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The avatar, the user name and the count text all open MineInfoActivity with no extras.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
            }
        });

        mine_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
            }
        });

        tv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
            }
        });

        settting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        allOrderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                // The five order shortcuts send "order_type" as a string. It runs from "0" for the
                // all-orders entry up to "4" for the entry bound to linear_order_uncomment; for
                // example, the unpaid entry sends "1".
                intent.putExtra("order_type", String.valueOf(0));
                startActivity(intent);
            }
        });

        unpayLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(1));
                startActivity(intent);
            }
        });

        unsendLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(2));
                startActivity(intent);
            }
        });

        unreceivedLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(3));
                startActivity(intent);
            }
        });

        unevalLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("order_type", String.valueOf(4));
                startActivity(intent);
            }
        });

        aftersalesLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the same target as linear_serve_order_sale, also with no extras.
                Intent intent = new Intent(getActivity(), AfterSaleAndRefundActivity.class);
                startActivity(intent);
            }
        });

        integralLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IntegralActivity.class);
                startActivity(intent);
            }
        });

        couponLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CouponManagerActivity.class);
                startActivity(intent);
            }
        });

        favoStoreLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectionShopActivity.class);
                // checkIndex is an int extra. The store entry sends 1 and the product entry below
                // sends 0, so the same CollectionShopActivity opens with a different value.
                intent.putExtra("checkIndex", 1);
                startActivity(intent);

            }
        });

        favoProductLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectionShopActivity.class);
                intent.putExtra("checkIndex", 0);
                startActivity(intent);
            }
        });
        // This listener is registered inside initHeaderView, so history item clicks reach it only
        // after the header callback has run at least once. A null history record is ignored;
        // otherwise its product id is sent as "item_uid".
        mineAdapter.setItemClickListener(new MineAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(ProductHistoryInfo historyInfo) {
                if (historyInfo != null){
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("item_uid", historyInfo.getProductId());
                    startActivity(intent);
                }
            }
        });

        evaluateLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyEvaluationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.cycler_view);
        // The grid has two columns, and the span lookup below decides how many of them each
        // position takes.
        gridLayoutManager = new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Positions 0 and 1 fill both columns, so each sits alone on its row. From
                // position 2 on, items take one column each: 2 and 3 share a row, then 4 and 5,
                // and so on.
                if (i <= 1){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter starts with null history data, and loadProductHistoryData supplies the list
        // later.
        mineAdapter = new MineAdapter(getActivity(), null);
        recyclerView.setAdapter(mineAdapter);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg != null){
                // Reads the response under the "response" key that getUserCenterData puts into the
                // bundle. History is reloaded on every delivered message before the header data is
                // refreshed.
                UserCenterResponse centerResponse = (UserCenterResponse) msg.getData().getSerializable("response");
                loadProductHistoryData();
                updateMine(centerResponse);
                super.handleMessage(msg);
            }
        }
    };

    /**
     * Fetches the user center data asynchronously. On success, the response goes through handler
     * to updateMine, and carNumLinstener, if given, gets the cart count string directly in the
     * callback. Failures only show a toast, and only while the fragment is added, since
     * getActivity and getResources need an attached fragment.
     */
    public void getUserCenterData(final UpdateShoppingCarNumLinstener carNumLinstener){
        UserDataCenter.getMineCenterData(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                UserCenterResponse centerResponse = (UserCenterResponse) baseObject;

                if (centerResponse != null){
                    // The response is wrapped in a Message bundle so that the adapter is updated
                    // from handleMessage rather than from inside this callback.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response",centerResponse);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    if (carNumLinstener != null){
                        // This receives the cart count as the unparsed string from the response,
                        // before handleMessage has necessarily run.
                        carNumLinstener.updateShoppingCarNumListener(centerResponse.getCustomerIndexInfo().getCartCount());
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                if (isAdded()) {
                    UIUtil.toast(getActivity(), baseObject.getMessage());
                }
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    UIUtil.toast(getActivity(),getResources().getString(R.string.http_error));
                }
            }
        });
    }

    private void updateMine(UserCenterResponse centerResponse) {
        if (centerResponse != null){
            // Integer.parseInt throws NumberFormatException for a null or non-numeric cart count,
            // and that skips the adapter update below. For example, "3" is stored as 3 via
            // DataUtil.setCartNum.
            DataUtil.setCartNum(getActivity(), Integer.parseInt(centerResponse.getCustomerIndexInfo().getCartCount()));
            mineAdapter.setInfoModel(centerResponse.getCustomerIndexInfo());
            mineAdapter.notifyDataSetChanged();
        }
    }

    public void loadProductHistoryData(){
        // Reads the browsing history from local storage through DataHelper. A null result leaves
        // the adapter's current list in place, while an empty list is passed on to updateData.
        List<ProductHistoryInfo> historyInfos = DataHelper.getProductHistorys(getActivity());
        if (historyInfos != null){
            mineAdapter.updateData(historyInfos);
        }
    }

    /**
     * The caller of getUserCenterData implements this to receive the cart count string.
     */
    public interface UpdateShoppingCarNumLinstener{
        void updateShoppingCarNumListener(String num);
    }

    public void clearMineData(){
        // Only the user model is cleared. The history list already in the adapter is kept and
        // redrawn.
        mineAdapter.setInfoModel(null);
        mineAdapter.notifyDataSetChanged();
    }
}
