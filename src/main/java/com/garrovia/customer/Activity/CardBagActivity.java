/*
 * Lists the user's cards. initView attaches a CardBagAdapter to a vertical RecyclerView, then
 * getMyCards fetches the cards once through UserDataCenter and hands them to the adapter. The
 * loading indicator is shown before the request and hidden in every callback, and failures appear
 * as toasts.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrovia.customer.Adapter.CardBagAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.CardBagResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class CardBagActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;
    private CardBagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bag);

        // initView must run before getMyCards, because the success callback writes to adapter.
        initView();
        getMyCards();
    }

    private void initView() {
        mRecyclerView =(RecyclerView)findViewById(R.id.rcv_card_bag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter =new CardBagAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void getMyCards() {

        showLoading(false);
        // Only this one request is made; the screen has no paging or refresh.
        UserDataCenter.getMyCards(1, 10, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();

                // The cast assumes the SDK returns a CardBagResponse for this call.
                CardBagResponse response = (CardBagResponse) baseObject;
                adapter.setCards(response.getCards());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();

                UIUtil.toast(CardBagActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();

                UIUtil.toast(CardBagActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
