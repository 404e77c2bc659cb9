/*
 * Mutable delivery address for a customer: recipient name and mobile, free-text address and area,
 * a code and display name for each of province, city and region, a default flag and a uuid. Every
 * field has a plain getter and setter, so callers can build or edit an address field by field.
 */
package com.garrovia.sdk.DataCenter.Consignee.Model;

import java.io.Serializable;

public class ConsigneeModel implements Serializable {
    private String address;
    private String area;
    /**
     * City, province and region each pair a code with a name field. The setters are independent,
     * so changing a code leaves its name as it was and callers must set both.
     */
    private String city;
    private String cityName;
    private String consignee;
    /**
     * isDefault is a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    private String isDefault;
    private String mobile;
    private String province;
    private String provinceName;
    private String region;
    private String regionName;
    private String uuid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
