/*
 * Holds one address record of an order as a mutable, serializable bean made of twenty-one String
 * fields and one MapCondition, each read and written only through its own getter and setter. No
 * accessor checks, trims or converts its argument, so null, empty or repeated values are stored
 * and returned exactly as given. Setters may be called in any order, since each writes only its
 * own field. Java serialization of an instance also needs the object in mapCondition to be
 * serializable whenever that field is non-null.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field null
 * until its setter is called.
 */
public class OrderMainAddressModel implements Serializable{

    private String area;
    /**
     * City, province and region each come as two independent fields, such as city and cityName.
     * Setting one never updates its partner, so a caller changing one keeps the pair consistent by
     * setting both.
     */
    private String cityName;
    private String provinceName;
    /**
     * The time values here, deliveryTime and opeTime, are plain strings; nothing parses or formats
     * them, so any text is accepted.
     */
    private String deliveryTime;
    private String alias;
    private String regionName;
    private String region;
    /**
     * Stored as an opaque string; this class does not check that it matches any OrderMainModel
     * uuid.
     */
    private String orderMainUuid;
    private String opeTime;
    private String tel;
    private String postCode;
    private String sortName;
    private String city;
    private String oper;
    private String address;
    private String name;
    private String sortType;
    private String province;
    private String uuid;
    /**
     * The getter hands back the very object that was set, not a copy, so changes made through it
     * show up in this model.
     */
    private MapCondition mapCondition;
    private String mobile;
    private String delFlag;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setOrderMainUuid(String orderMainUuid) {
        this.orderMainUuid = orderMainUuid;
    }

    public String getOrderMainUuid() {
        return orderMainUuid;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    public MapCondition getMapCondition() {
        return mapCondition;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }
}
