/*
 * Holds one line of a shopping cart: the product's identity, name and image, its quantity, several
 * prices and a total, checked and deletion flags, gifts and gift coupons, specification values,
 * suit and promotion data, service guarantees and warnings. Each field is paired with a setter and
 * a getter that store or return it unchanged; nothing here is computed, validated or
 * cross-checked. Amounts, counts and flags are kept as Strings. For example, totalPrice is not
 * derived from nowPrice and buyNum; it holds whatever was last set. Arrays and nested models are
 * shared by reference with callers.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.Item.Model.ConsumerProtectionModel;
import com.garrovia.sdk.DataCenter.Item.Model.SpecJsonModel;
import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the default one depends on the shape of the class.
 * Adding, removing or retyping a field changes that default and stops older serialized instances
 * from reading back. Writing an instance also needs every nested model type held in these fields
 * to be serializable.
 */
public class CartManagerDetailModel  implements Serializable {
    /**
     * Kept as text like the other amounts here, so callers convert it before summing or comparing
     * it with any integral limit.
     */
    private String integral;//所需总积分数目

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private String marketPrice;//商品市场价
    private String buyNum;//商品数量
    private String position;
    /**
     * Kept apart from productGiftList; setting one leaves the other untouched, so the ids and the
     * gift models can disagree unless the caller keeps them in step.
     */
    private String[] productGiftIds;

    public void setProductGiftIds(String[] productGiftIds) {
        this.productGiftIds = productGiftIds;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    private String nowPrice;//商品现价
    private String basePrice;//商品基础价格
    private String productImg;
    private String productUuid;
    private String promotionOfferMoney;//组合销售优惠金额

    public String getPromotionOfferMoney() {
        return promotionOfferMoney;
    }

    public void setPromotionOfferMoney(String promotionOfferMoney) {
        this.promotionOfferMoney = promotionOfferMoney;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public ProductMainModel[] getProductGiftList()
    {
        return productGiftList;
    }

    public void setProductGiftList(ProductMainModel[] productGiftList)
    {
        this.productGiftList = productGiftList;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    /**
     * Kept as a String rather than a boolean, so a line whose flag was never set reads as null,
     * not as false.
     */
    private String checked;//是否选中

    public String[] getProductGiftIds() {
        return productGiftIds;
    }

    /**
     * The setter stores the caller's array and the getter returns that same array, so edits to its
     * elements show up in this line.
     */
    private ProductMainModel[] productGiftList;//礼品列表

    /**
     * A single String with no link to suitSubProductUuids; the two are set independently.
     */
    private String suitSubProducts;
    private String type;
    private String sortName;
    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public void setSortName(String sortName)
    {
        this.sortName = sortName;
    }

    public String getSortName()
    {
        return sortName;
    }

    public void setSuitSubProducts(String suitSubProducts)
    {
        this.suitSubProducts = suitSubProducts;
    }

    public String getSuitSubProducts()
    {
        return suitSubProducts;
    }

    /**
     * Shared by reference like the other arrays; a null value and an empty array are both kept as
     * given.
     */
    private CouponTypeModel[]  couponTypeGiftList;//礼物优惠券

    public CouponTypeModel[] getCouponTypeGiftList() {
        return couponTypeGiftList;
    }

    public void setCouponTypeGiftList(CouponTypeModel[] couponTypeGiftList) {
        this.couponTypeGiftList = couponTypeGiftList;
    }

    /**
     * Declared here, but its accessors come later, next to the delFlag accessors.
     */
    private String nowPromotion;
    public void setOper(String oper)
    {
        this.oper = oper;
    }

    public String getOper()
    {
        return oper;
    }
    private String oper;
    public void setAttrValues(SpecJsonModel[] attrValues)
    {
        this.attrValues = attrValues;
    }

    public SpecJsonModel[] getAttrValues()
    {
        return attrValues;
    }
    /**
     * These structured specification values and the text in attrAndValue are stored separately,
     * and neither is rebuilt from the other.
     */
    private SpecJsonModel[] attrValues;//规格json列表

    public PromotionInteactiveModel[] getSutibleList()
    {
        return sutibleList;
    }

    public void setSutibleList(PromotionInteactiveModel[] sutibleList)
    {
        this.sutibleList = sutibleList;
    }
    private PromotionInteactiveModel[] sutibleList;//套装商品信息列表

    public ConsumerProtectionModel[] getProtectionList()
    {
        return protectionList;
    }

    public void setProtectionList(ConsumerProtectionModel[] protectionList)
    {
        this.protectionList = protectionList;
    }
    private ConsumerProtectionModel[] protectionList;//服务保障列表

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getProductName()
    {
        return productName;
    }
    private String productName;

    public void setSuitSubProductUuids(String suitSubProductUuids)
    {
        this.suitSubProductUuids = suitSubProductUuids;
    }

    public String getSuitSubProductUuids()
    {
        return suitSubProductUuids;
    }
    private String suitSubProductUuids;

    public void setDelFlag(String delFlag)
    {
        this.delFlag = delFlag;
    }

    public String getDelFlag()
    {
        return delFlag;
    }
    private String delFlag;

    public void setNowPromotion(String nowPromotion)
    {
        this.nowPromotion = nowPromotion;
    }

    public String getNowPromotion()
    {
        return nowPromotion;
    }

    public void setAttrAndValue(String attrAndValue)
    {
        this.attrAndValue = attrAndValue;
    }

    public String getAttrAndValue()
    {
        return attrAndValue;
    }
    private String attrAndValue;

    public void setOpeTime(String opeTime)
    {
        this.opeTime = opeTime;
    }

    public String getOpeTime()
    {
        return opeTime;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUuid()
    {
        return uuid;
    }
    private String opeTime;
    /**
     * This id, productUuid and cartManagerUuid are three independent Strings; none is derived from
     * the others.
     */
    private String uuid;
    public void setTotalPrice(String totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice()
    {
        return totalPrice;
    }
    /**
     * Not computed from price and quantity; it keeps exactly the value last passed to
     * setTotalPrice.
     */
    private String totalPrice;//总价

    public void setProductWarning(String productWarning)
    {
        this.productWarning = productWarning;
    }

    public String getProductWarning()
    {
        return productWarning;
    }
    /**
     * Passed through as text, the same as integralWarning; this class attaches no meaning to
     * either value.
     */
    private String productWarning;//商品警告

    public void setMapCondition(MapCondition mapCondition)
    {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition()
    {
        return mapCondition;
    }
    /**
     * The same MapCondition instance the caller passed in, so later changes to that object show up
     * here.
     */
    private MapCondition mapCondition;

    public void setCartManagerUuid(String cartManagerUuid)
    {
        this.cartManagerUuid = cartManagerUuid;
    }

    public String getCartManagerUuid()
    {
        return cartManagerUuid;
    }
    private String cartManagerUuid;//购物车管理uuid

    public void setIntegralWarning(String integralWarning)
    {
        this.integralWarning = integralWarning;
    }

    public String getIntegralWarning()
    {
        return integralWarning;
    }
    private String integralWarning;

    public void setSortType(String sortType)
    {
        this.sortType = sortType;
    }

    public String getSortType()
    {
        return sortType;
    }
    private String sortType;
}
