/*
 * Shows an array of CardModel entries in a RecyclerView, one item_card_bag row per card. Tapping a
 * row's detail text opens CardDetailActivity with that card's uuid. setCards swaps in the whole
 * array and refreshes the list, and until it is called the list is empty.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.CardDetailActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.CardModel;

public class CardBagAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Null until setCards is called; getItemCount reports 0 then, so no row is bound from a null
     * array.
     */
    private CardModel[] cards;

    public CardBagAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setCards(CardModel[] cards) {
        this.cards = cards;
        // Redraws every row, since no finer change information is kept about what differs from the
        // previous array.
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBagViewHolder holder = new CardBagViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_bag, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CardBagViewHolder viewHolder = (CardBagViewHolder) holder;
        if (cards != null) {
            // Declared final so the click listener below can still read this card's uuid when the
            // row is tapped after binding.
            final CardModel model = cards[position];
            viewHolder.getTvName().setText(model.getProductName());
            viewHolder.getTvNum().setText(model.getCardNo());
            viewHolder.getTvStoreName().setText("店铺名称：" + model.getStoreName());
            viewHolder.getTvOrder().setText("订单号：" + model.getOrderNo());
            viewHolder.getTvTime().setText("生产时间：" + model.getCreateOpeTime());
            viewHolder.getTvDetail().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardDetailActivity.startCardDetailActivity(mContext, model.getUuid());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.length : 0;
    }
}
