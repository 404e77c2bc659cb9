/*
 * Lets the user pick one promotion or coupon for part of an order, shown and hidden by
 * OrderActivity. The constructor syncs each item's selected flag with a promotion chosen earlier,
 * or defaults the choice to the first item. Adapter taps only record selectedPromotion. OK hides
 * the fragment and reports the action code, the choice and both indexes to the listener. Cancel
 * hides without reporting.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.Activity.OrderActivity;
import com.garrovia.customer.Adapter.OrderPromotionAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;
import com.garrovia.sdk.View.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单优惠
 */

@SuppressLint("ValidFragment")
public class OrderPromotionFragment extends BaseFragment {
    private TitleBar promotion_title_bar;
    private LinearLayoutManager lineLayoutManager;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private TextView okView;
    private String titleContent;
    List<PromotionModel> promotionModelList;
    private OrderPromotionAdapter promotionAdapter;
    private int sectionIndex;
    private int positionIndex;
    /**
     * Holds one of the ACTION_ codes below and is passed back unchanged, so one listener can tell
     * which kind of list produced the choice.
     */
    private int maction;
    private GetOrderPromotionModel orderPromotionModelListener;

    //默认选中优惠券
    private PromotionModel selectedPromotion;

    /**
     * Starts with an empty list, so the adapter built in initView receives a non-null list.
     */
    public OrderPromotionFragment() {
        this.promotionModelList = new ArrayList<>();
    }

    /**
     * When an earlier promotion has an id, each item is flagged by id equality. For ids A, B, C
     * with B chosen, only B ends up selected. In that case the list and every item id must be
     * non-null. Otherwise a non-empty list makes item 0 the default choice without changing any
     * flags.
     */
    public OrderPromotionFragment(String title, List<PromotionModel> promotionModels, PromotionModel promotionModel, int action, int sectionIndex, int position) {
        //已有选中的优惠时,同步列表中各项的选中状态
        if (promotionModel != null && promotionModel.getPromotionId() != null) {
            selectedPromotion = promotionModel;
            for (PromotionModel model : promotionModels) {
                if (model.getPromotionId().equals(promotionModel.getPromotionId())) {
                    model.setIsSelected(true);
                } else {
                    model.setIsSelected(false);
                }
            }
        } else if (promotionModels != null && promotionModels.size() > 0) {
            //需要添加初始优惠券
            selectedPromotion = promotionModels.get(0);
        }
        this.titleContent = title;
        this.promotionModelList = promotionModels;
        this.maction = action;
        this.sectionIndex = sectionIndex;
        // sectionIndex and position are stored only to be handed back to the listener, so the
        // caller can find the entry the choice applies to.
        this.positionIndex = position;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_promotion_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        cancelView = (TextView) getView().findViewById(R.id.cacel);
        okView = (TextView) getView().findViewById(R.id.ok);
        promotion_title_bar = (TitleBar) getView().findViewById(R.id.promotion_title_bar);
        promotion_title_bar.setTitle(titleContent);
        recyclerView = (RecyclerView) getView().findViewById(R.id.promotion_recycler_view);
        lineLayoutManager = new LinearLayoutManager(getActivity());

        promotionAdapter = new OrderPromotionAdapter(getActivity(), promotionModelList);
        recyclerView.setLayoutManager(lineLayoutManager);
        recyclerView.setAdapter(promotionAdapter);
        recyclerView.setHasFixedSize(true);

    }

    private void initListener() {
        // A tap only replaces selectedPromotion; the listener is not called until OK is pressed.
        promotionAdapter.setPromotionListener(new OrderPromotionAdapter.OnPromotionListener() {
            @Override
            public void onPromotionListener(PromotionModel promotionModel, int postion) {
                selectedPromotion = promotionModel;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidenFragment();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is hidden before the result is reported; if no listener was set,
                // the choice is not delivered anywhere.
                hidenFragment();
                if (orderPromotionModelListener != null) {
                    orderPromotionModelListener.getOrderPromotionModel(maction, selectedPromotion, sectionIndex, positionIndex);
                }
            }
        });
    }

    /**
     * Hiding is delegated to the host, so this fragment must sit in an OrderActivity.
     */
    private void hidenFragment() {
        ((OrderActivity) getActivity()).hideProductPromotionFragment();
    }

    /**
     * Codes callers pass as action and get back in getOrderPromotionModel; the listener branches
     * on them, so they must stay distinct.
     */
    public static final int ACTION_PROMOTION_PRODUCT = 222;
    public static final int ACTION_PROMOTION_STORE = 333;
    public static final int ACTION_COUPON_CAN_USE = 444;
    public static final int ACTION_PLATFORM_COUPON_CAN_USE = 555;

    public GetOrderPromotionModel getOrderPromotionModelListener() {
        return orderPromotionModelListener;
    }

    public void setOrderPromotionModelListener(GetOrderPromotionModel orderPromotionModelListener) {
        this.orderPromotionModelListener = orderPromotionModelListener;
    }

    /**
     * Implemented by the caller to receive the confirmed choice, with the same action and indexes
     * given to the constructor.
     */
    public interface GetOrderPromotionModel {
        void getOrderPromotionModel(int action, PromotionModel promotionModel, int sectionIndex, int positionIndex);
    }

}
