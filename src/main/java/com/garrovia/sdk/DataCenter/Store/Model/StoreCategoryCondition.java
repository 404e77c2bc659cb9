/*
 * Filter bean with the same eight public String fields as StoreAllCondition, covering keyword,
 * category id, brand, price range, sort and attribute value. Fields can be written directly or
 * through setters, and none are checked or converted. An unset field stays null, which this class
 * does not distinguish from a deliberately blank filter.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

public class StoreCategoryCondition {

    public String searchKey;
    public String categoryUuid;
    public String brand;
    public String startPrice;
    /**
     * Sort field and sort direction are separate free-text values; nothing here ties a sortType to
     * a sortBy or limits either to a set of choices.
     */
    public String endPrice;
    public String sortBy;
    public String sortType;
    public String attrValue;

    public String getSearchKey() {
        return searchKey;
    }

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public String getBrand() {
        return brand;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortType() {
        return sortType;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
