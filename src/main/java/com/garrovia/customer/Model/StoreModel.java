/*
 * Serializable bean for one store, held by GoodsDetailModel, with 36 String fields, each with one
 * getter and one setter and no other logic. Setters are grouped before getters, and the lat and
 * lng pair sits at the end with its accessors interleaved.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class StoreModel implements Serializable {
	/**
	 * Time values are kept as raw text; any parsing or time-zone handling happens outside this
	 * class.
	 */
	private String add_time;

	private String address;

	private String apply_remark;

	private String certification;

	private String close_reason;

	/**
	 * Looks numeric but is stored as text, so arithmetic needs a parse, which throws on null or
	 * non-numeric values.
	 */
	private String credit_value;

	private String domain;

	private String email;

	/**
	 * Flag fields are Strings rather than booleans; code that compares them must match the exact
	 * text the data uses.
	 */
	private String enable_groupbuy;

	private String enable_radar;

	private String end_time;

	private String im_msn;

	private String im_qq;

	private String im_ww;

	/**
	 * Three fixed image slots instead of an array; a fourth image has nowhere to go without a new
	 * field.
	 */
	private String image_1;

	private String image_2;

	private String image_3;

	/**
	 * Coordinates are text: turning "31.2" into a number needs an explicit parse, and an empty or
	 * null value must be handled before that.
	 */
	private String lat;

	private String lng;

	private String owner_card;

	private String owner_name;

	/**
	 * Held as text, so a value such as "98.5" must be parsed before rates are compared or
	 * averaged.
	 */
	private String praise_rate;

	private String recommended;

	/**
	 * region_id and region_name are set separately; nothing keeps them consistent with each other.
	 */
	private String region_id;

	private String region_name;

	private String sgrade;

	/**
	 * Compared as text, "10" sorts before "2"; parse it first to get numeric order.
	 */
	private String sort_order;

	/**
	 * A String, so callers interpret its value; no set of allowed states is enforced here.
	 */
	private String state;

	private String store_banner;

	/**
	 * No check rejects null or blank ids.
	 */
	private String store_id;

	private String store_logo;

	private String store_name;

	private String tel;

	private String theme;

	private String user_name;

	private String zipcode;

	/**
	 * Each setter overwrites its field with no validation, so a null or blank argument replaces
	 * any earlier value.
	 */
	public void setImage_1(String image_1) {
		this.image_1 = image_1;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setApply_remark(String apply_remark) {
		this.apply_remark = apply_remark;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public void setClose_reason(String close_reason) {
		this.close_reason = close_reason;
	}

	public void setCredit_value(String credit_value) {
		this.credit_value = credit_value;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEnable_groupbuy(String enable_groupbuy) {
		this.enable_groupbuy = enable_groupbuy;
	}

	public void setEnable_radar(String enable_radar) {
		this.enable_radar = enable_radar;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setImage_2(String image_2) {
		this.image_2 = image_2;
	}

	public void setImage_3(String image_3) {
		this.image_3 = image_3;
	}

	public void setIm_msn(String im_msn) {
		this.im_msn = im_msn;
	}

	public void setIm_qq(String im_qq) {
		this.im_qq = im_qq;
	}

	public void setIm_ww(String im_ww) {
		this.im_ww = im_ww;
	}

	public void setOwner_card(String owner_card) {
		this.owner_card = owner_card;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	public void setPraise_rate(String praise_rate) {
		this.praise_rate = praise_rate;
	}

	public void setRecommended(String recommended) {
		this.recommended = recommended;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setSgrade(String sgrade) {
		this.sgrade = sgrade;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStore_banner(String store_banner) {
		this.store_banner = store_banner;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * Getters return the stored reference; an unset field comes back as null.
	 */
	public String getAddress() {
		return address;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getApply_remark() {
		return apply_remark;
	}

	public String getCertification() {
		return certification;
	}

	public String getClose_reason() {
		return close_reason;
	}

	public String getCredit_value() {
		return credit_value;
	}

	public String getDomain() {
		return domain;
	}

	public String getEmail() {
		return email;
	}

	public String getEnable_groupbuy() {
		return enable_groupbuy;
	}

	public String getEnable_radar() {
		return enable_radar;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getImage_1() {
		return image_1;
	}

	public String getImage_2() {
		return image_2;
	}

	public String getImage_3() {
		return image_3;
	}

	public String getIm_msn() {
		return im_msn;
	}

	public String getIm_qq() {
		return im_qq;
	}

	public String getIm_ww() {
		return im_ww;
	}

	public String getOwner_card() {
		return owner_card;
	}

	public String getOwner_name() {
		return owner_name;
	}

	public String getPraise_rate() {
		return praise_rate;
	}

	public String getRecommended() {
		return recommended;
	}

	public String getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getSgrade() {
		return sgrade;
	}

	public String getSort_order() {
		return sort_order;
	}

	public String getState() {
		return state;
	}

	public String getStore_banner() {
		return store_banner;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getStore_logo() {
		return store_logo;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getTel() {
		return tel;
	}

	public String getTheme() {
		return theme;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getZipcode() {
		return zipcode;
	}


	/**
	 * lat and lng are independent, so a caller that needs a position must check that both are set.
	 */
	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
