/*
 * Response holding one CardModel; with no setter, getCard returns null unless the field is written
 * directly.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class CardDetailResponse extends MKBaseResponse
{
    private CardModel card;

    public CardModel getCard()
    {
        return card;
    }
}
