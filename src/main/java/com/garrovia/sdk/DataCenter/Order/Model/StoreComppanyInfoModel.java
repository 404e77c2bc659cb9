/*
 * Mutable bean for a store's company profile: one MapCondition object plus many String fields,
 * each with a matching getter and setter. The setters assign the given reference with no
 * validation or trimming, so null, empty and duplicate values are kept as passed, and every field
 * starts as null. No method reads or updates any field but its own, so the caller must keep
 * related fields consistent.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

public class StoreComppanyInfoModel implements Serializable {


    /**
     * This is the only field that is not a String. setMapCondition stores the caller's object
     * itself rather than a copy, so later changes made through that reference show here.
     */
    private MapCondition mapCondition;//map条件                                    (MapCondition)				,//
    private String customerService;//客户服务                                    (String),//
    private String companyIntroduct;//公司简介                                    (String),//
    /**
     * This photo field and bussinessLicensePhotoPath below are independent: setting one leaves the
     * other unchanged, so they stay in step only if the caller sets both.
     */
    private String bussinessLicensePhoto;//营业执照照片                                (String),//
    private String bussinessLicensePhotoPath;//营业执照照片路径                                (String),//
    private String logoPath;//logo路径                                    (String),//
    private String bussinessLicenseScope;//营业执照授权范围                                (String),//
    private String legalPerson;//法定代表人姓名                                (String),//
    private String organizationCode;//组织机构代码                                (String),//
    /**
     * Same pairing as the license fields: organizationPhoto and organizationPhotoPath are stored
     * and read separately, with nothing linking them.
     */
    private String organizationPhoto;//组织机构代码照片                                (String),//
    private String organizationPhotoPath;//组织机构代码照片路径                                (String),//
    /**
     * This class treats taxCertificate and taxCertificatePath as two unrelated strings and never
     * checks one against the other.
     */
    private String taxCertificate;//纳税证明号码                                (String),//
    private String taxCertificatePath;//纳税证明号码照片                                (String),//
    private String contactEmail;//联系邮箱                                    (String),//
    private String contactTel;//联系电话                                    (String),//
    private String contactFax;//联系传真                                    (String),//
    /**
     * companyAddress, addressName, province, city and region are separate fields. No method
     * assembles a full address, so callers that join them must handle any that are null.
     */
    private String companyAddress;//公司地址                                    (String),//
    private String addressName;//地址名称                                    (String),//
    private String saleProducts;//销售产品                                    (String),//
    /**
     * Kept as a String rather than a boolean, so any text is accepted; callers testing it must
     * compare the string themselves and handle null.
     */
    private String delFlag;//删除标志                                    (String),//
    /**
     * Plain text that this class never parses or formats, so its layout is whatever the setter was
     * given.
     */
    private String opeTime;//操作时间                                    (String),//
    private String accountUuid;//用户uuid                                    (String),//
    /**
     * storeUuid, uuid and accountUuid are three distinct identifiers stored side by side; none is
     * derived from another, and setUuid changes only uuid.
     */
    private String storeUuid;//店鋪uuid
    private String uuid;
    private String oper;//操作人
    private String logo;//logo
    private String companyName;//公司名稱
    private String sortName;//店鋪分類
    /**
     * sortType and sortName are set independently, and nothing here keeps the two matching.
     */
    private String sortType;
    private String bussinessLicense;//营业执照号码
    /**
     * contactMobile, contactTel, contactFax and contactEmail are independent and unvalidated, so
     * malformed numbers or addresses pass through unchanged.
     */
    private String contactMobile;
    private String contactMan;
    private String city;
    private String province;//省份
    private String region;//地区
    /**
     * Held as a String, so no numeric parsing, rounding or overflow happens here; callers
     * converting it must handle non-numeric or null text.
     */
    private String registerMoney;//注册资金
    private String websiteUrl;//网址
    /**
     * legalIdCard1 and legalIdCard2 each have their own Path field, which makes four independent
     * strings; setting a card value does not set its path.
     */
    private String legalIdCard1;//身份证（一）
    private String legalIdCard1Path;//身份证（一）路径
    private String legalIdCard2;
    private String legalIdCard2Path;

    /**
     * The accessors are not in field order. Each setter writes only its named field, and each
     * getter returns that field unchanged.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public String getCustomerService() {
        return this.customerService;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyAddress() {
        return this.companyAddress;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getContactFax() {
        return this.contactFax;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactTel() {
        return this.contactTel;
    }

    public void setBussinessLicense(String bussinessLicense) {
        this.bussinessLicense = bussinessLicense;
    }

    public String getBussinessLicense() {
        return this.bussinessLicense;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return this.sortName;
    }

    public void setSaleProducts(String saleProducts) {
        this.saleProducts = saleProducts;
    }

    public String getSaleProducts() {
        return this.saleProducts;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPerson() {
        return this.legalPerson;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactMan() {
        return this.contactMan;
    }

    public void setBussinessLicensePhoto(String bussinessLicensePhoto) {
        this.bussinessLicensePhoto = bussinessLicensePhoto;
    }

    public String getBussinessLicensePhoto() {
        return this.bussinessLicensePhoto;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return this.oper;
    }

    public void setOrganizationPhotoPath(String organizationPhotoPath) {
        this.organizationPhotoPath = organizationPhotoPath;
    }

    public String getOrganizationPhotoPath() {
        return this.organizationPhotoPath;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return this.province;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public void setMapCondition(MapCondition mapCondition) {
        this.mapCondition = mapCondition;
    }

    /**
     * Returns the stored MapCondition reference, or null if setMapCondition was never called or
     * was passed null.
     */
    public MapCondition getMapCondition() {
        return this.mapCondition;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getAccountUuid() {
        return this.accountUuid;
    }

    /**
     * Unlike most getters here, this one omits "this.", which changes nothing because no parameter
     * or local shadows the field. The setter below keeps "this." to tell the field from its
     * parameter.
     */
    public String getRegisterMoney() {
        return registerMoney;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getLogoPath() {
        return this.logoPath;
    }

    public void setBussinessLicensePhotoPath(String bussinessLicensePhotoPath) {
        this.bussinessLicensePhotoPath = bussinessLicensePhotoPath;
    }

    public String getBussinessLicensePhotoPath() {
        return this.bussinessLicensePhotoPath;
    }

    public void setTaxCertificate(String taxCertificate) {
        this.taxCertificate = taxCertificate;
    }

    public String getTaxCertificate() {
        return this.taxCertificate;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressName() {
        return this.addressName;
    }

    /**
     * logo and logoPath are separate fields; setLogo leaves logoPath as it was.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return this.opeTime;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactEmail() {
        return this.contactEmail;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return this.storeUuid;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * Stored as given with no length limit applied here, so a long introduction is kept whole.
     */
    public void setCompanyIntroduct(String companyIntroduct) {
        this.companyIntroduct = companyIntroduct;
    }

    public String getCompanyIntroduct() {
        return this.companyIntroduct;
    }

    public void setLegalIdCard2(String legalIdCard2) {
        this.legalIdCard2 = legalIdCard2;
    }

    public String getLegalIdCard2() {
        return this.legalIdCard2;
    }

    public void setLegalIdCard1(String legalIdCard1) {
        this.legalIdCard1 = legalIdCard1;
    }

    public String getLegalIdCard1() {
        return this.legalIdCard1;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationCode() {
        return this.organizationCode;
    }

    public void setTaxCertificatePath(String taxCertificatePath) {
        this.taxCertificatePath = taxCertificatePath;
    }

    public String getTaxCertificatePath() {
        return this.taxCertificatePath;
    }

    public void setOrganizationPhoto(String organizationPhoto) {
        this.organizationPhoto = organizationPhoto;
    }

    public String getOrganizationPhoto() {
        return this.organizationPhoto;
    }

    public void setBussinessLicenseScope(String bussinessLicenseScope) {
        this.bussinessLicenseScope = bussinessLicenseScope;
    }

    public String getBussinessLicenseScope() {
        return this.bussinessLicenseScope;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return this.sortType;
    }

    public void setLegalIdCard1Path(String legalIdCard1Path) {
        this.legalIdCard1Path = legalIdCard1Path;
    }

    public String getLegalIdCard1Path() {
        return this.legalIdCard1Path;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setLegalIdCard2Path(String legalIdCard2Path) {
        this.legalIdCard2Path = legalIdCard2Path;
    }

    public String getLegalIdCard2Path() {
        return this.legalIdCard2Path;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactMobile() {
        return this.contactMobile;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return this.delFlag;
    }
}
