/*
 * Holds one store's header in the cart list; dealShopCarDatas parses it from each cartStore_
 * object and places it directly before that store's item list. It also extends MKBaseResponse, so
 * it carries that class's fields alongside its own String fields. The two booleans isAllEditMode
 * and isAllCheckBox exist only on the client side of this code: they start false and change only
 * through their setters.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ShopCarStoreModel extends MKBaseResponse {

    private String storeUuid;
    private String suppotCod;
    private String couponCount;
    private String existedInDB;
    private String storeName;
    /**
     * promotions and couponList are arrays returned by reference, so edits made through the
     * getters alter this model.
     */
    private PromotionsModel[] promotions;
    private CouponListModel[] couponList;
    /**
     * checked is a String, separate from the boolean isAllCheckBox, and the class never keeps the
     * two in step.
     */
    private String checked;
    private String showToBlance;
    /**
     * Neither boolean is derived from checked or any other field here.
     */
    private boolean isAllEditMode = false;
    private boolean isAllCheckBox = false;


    public boolean isAllEditMode() {
        return isAllEditMode;
    }

    public void setIsAllEditMode(boolean isAllEditMode) {
        this.isAllEditMode = isAllEditMode;
    }

    public boolean isAllCheckBox() {
        return isAllCheckBox;
    }

    public void setIsAllCheckBox(boolean isAllCheckBox) {
        this.isAllCheckBox = isAllCheckBox;
    }


    public String getSuppotCod(){
        return suppotCod;
    }

    public void setSuppotCod(String suppotCod){
        this.suppotCod=suppotCod;
    }

    public String getStoreName(){
        return storeName;
    }

    public void setStoreName(String storeName){
        this.storeName=storeName;
    }

    public CouponListModel[] getCouponList(){
        return couponList;
    }

    public void setCouponList(CouponListModel[] couponList){
        this.couponList=couponList;
    }

    public String getShowToBlance(){
        return showToBlance;
    }

    public void setShowToBlance(String showToBlance){
        this.showToBlance=showToBlance;
    }

    public String getExistedInDB(){
        return existedInDB;
    }

    public void setExistedInDB(String existedInDB){
        this.existedInDB=existedInDB;
    }

    public String getCouponCount(){
        return couponCount;
    }

    public void setCouponCount(String couponCount){
        this.couponCount=couponCount;
    }

    public String getStoreUuid(){
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid){
        this.storeUuid=storeUuid;
    }

    public String getChecked(){
        return checked;
    }

    public void setChecked(String checked){
        this.checked=checked;
    }

    public PromotionsModel[] getPromotions() {
        return promotions;
    }

    public void setPromotions(PromotionsModel[] promotions) {
        this.promotions = promotions;
    }
}
