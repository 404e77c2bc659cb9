/*
 * Cart-list response filled by ShopCarDataCenter: shopCarDatas receives the store-then-items list,
 * and itemWindowInfos receives the parsed product windows.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopCarResponse extends MKBaseResponse{

    List<ItemWindowInfo> itemWindowInfos;

    public void setItemWindowInfos(List<ItemWindowInfo> itemWindowInfos) {
        this.itemWindowInfos = itemWindowInfos;
    }

    public List<ItemWindowInfo> getItemWindowInfos() {
        return itemWindowInfos;
    }

    ArrayList<Object> shopCarDatas;

    public ArrayList<Object> getShopCarDatas() {
        return shopCarDatas;
    }

    public void setShopCarDatas(ArrayList<Object> shopCarDatas) {
        this.shopCarDatas = shopCarDatas;
    }

    /**
     * Clears only the shopCarDatas reference and leaves itemWindowInfos as it was.
     */
    public void release() {
        shopCarDatas = null;
    }
}
