/*
 * Holds one product as a mutable serializable bean whose values, including stock figures, integral
 * amounts, times and flags, are all Strings, next to a nested ProductPrice and a MapCondition.
 * Every accessor passes its value straight through with no validation or conversion, and a field
 * never set reads null. Fields are declared before, after and between their accessors; Java
 * resolves them by name, so declaration order has no effect. No serialVersionUID is declared, so
 * adding or removing a field changes the derived one and breaks reading back previously serialized
 * products.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

public class ProductMainModel implements Serializable {
    private String spec;

    public String getInteAuditState() {
        return inteAuditState;
    }

    public void setInteAuditState(String inteAuditState) {
        this.inteAuditState = inteAuditState;
    }

    private String inteAuditState;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    private String productNo;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    /**
     * isVipProduct, isSelfSupport and isIntegrate are Strings, not booleans, so they can hold any
     * text or null; compare them by calling equals on a known constant, which also avoids a
     * NullPointerException when the field is null.
     */
    public String getIsVipProduct() {
        return isVipProduct;
    }

    public void setIsVipProduct(String isVipProduct) {
        this.isVipProduct = isVipProduct;
    }

    private String isVipProduct;

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getStockWarning() {
        return stockWarning;
    }

    public void setStockWarning(String stockWarning) {
        this.stockWarning = stockWarning;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    private String auditName;

    private String stockWarning;

    private String storeLogo;

    private String salesVolume;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    private String brandName;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    private String sortName;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    private String integral;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private String categoryName;

    /**
     * productType and productTypeName are set independently; the class keeps no link between a
     * code and its display name, so setting one leaves the other unchanged.
     */
    private String productType;


    /**
     * stock, actualStock, stockValue, addStock and stockWarning are separate Strings with no
     * relation enforced, so changing one never updates another. Arithmetic needs parsing:
     * Integer.parseInt("12") + Integer.parseInt("3") gives 15, while a null value throws
     * NumberFormatException.
     */
    private String stock;

    /**
     * Like integral, buyIntegral and intePrice, this is stored as text, and no relation among
     * these values is checked when any of them is set.
     */
    private String leastIntegral;

    private String oper;

    private String productTypeName;

    private String productPicPath;

    /**
     * Held by reference with no copy taken, so mutating the ProductPrice instance after setting it
     * changes what this product reports; its accessors are at the end of the class.
     */
    private ProductPrice productPrice;

    /**
     * Same MapCondition type that OrderModel carries; under Java serialization a non-null value
     * must itself be serializable, or writing the product throws NotSerializableException.
     */
    private MapCondition mapCondition;

    private String mainPackageUuid;

    private String brandUuid;

    /**
     * auditState with auditName, and inteAuditState with inteAuditName, form two separate
     * code-and-name pairs; the class does not keep either pair in step, so each value must be set
     * on its own.
     */
    private String auditState;

    private String categoryUuid;

    private String intePrice;

    private String storeName;

    private String opeTime;

    /**
     * updateTime, createTime, opeTime and shelvesTime are plain Strings with no format enforced;
     * comparing them as text matches time order only when every value uses the same fixed-width
     * layout, since "2" sorts after "10" as text.
     */
    private String updateTime;

    private String storeUuid;

    private String adviceNote;

    private String buyIntegral;

    private String stockValue;

    private String inteAuditName;

    private String addStock;

    private String isSelfSupport;

    private String shelvesTime;

    private String stateName;

    private String sortType;

    private String isIntegrate;

    /**
     * Independent of productNo, brandUuid, categoryUuid, storeUuid and mainPackageUuid; changing
     * brandUuid or categoryUuid does not update brandName or categoryName.
     */
    private String uuid;

    private String actualStock;

    private String productName;

    /**
     * Only stored and returned; no accessor in this class reads or acts on its value.
     */
    private String delFlag;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getLeastIntegral() {
        return leastIntegral;
    }

    public void setLeastIntegral(String leastIntegral) {
        this.leastIntegral = leastIntegral;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public String getMainPackageUuid() {
        return mainPackageUuid;
    }

    public void setMainPackageUuid(String mainPackageUuid) {
        this.mainPackageUuid = mainPackageUuid;
    }

    public String getBrandUuid() {
        return brandUuid;
    }

    public void setBrandUuid(String brandUuid) {
        this.brandUuid = brandUuid;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public String getIntePrice() {
        return intePrice;
    }

    public void setIntePrice(String intePrice) {
        this.intePrice = intePrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getAdviceNote() {
        return adviceNote;
    }

    public void setAdviceNote(String adviceNote) {
        this.adviceNote = adviceNote;
    }

    public String getBuyIntegral() {
        return buyIntegral;
    }

    public void setBuyIntegral(String buyIntegral) {
        this.buyIntegral = buyIntegral;
    }

    public String getStockValue() {
        return stockValue;
    }

    public void setStockValue(String stockValue) {
        this.stockValue = stockValue;
    }

    public String getInteAuditName() {
        return inteAuditName;
    }

    public void setInteAuditName(String inteAuditName) {
        this.inteAuditName = inteAuditName;
    }

    public String getAddStock() {
        return addStock;
    }

    public void setAddStock(String addStock) {
        this.addStock = addStock;
    }

    public String getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(String isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getIsIntegrate() {
        return isIntegrate;
    }

    public void setIsIntegrate(String isIntegrate) {
        this.isIntegrate = isIntegrate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getActualStock() {
        return actualStock;
    }

    public void setActualStock(String actualStock) {
        this.actualStock = actualStock;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public ProductPrice getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(ProductPrice productPrice) {
        this.productPrice = productPrice;
    }
}
