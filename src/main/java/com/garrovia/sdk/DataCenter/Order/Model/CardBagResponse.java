/*
 * Response holding the user's cards; with no setter, cards stays null unless the field is filled
 * directly.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class CardBagResponse extends MKBaseResponse {
    private CardModel[] cards;//用户卡包

    public CardModel[] getCards()
    {
        return cards;
    }
}
