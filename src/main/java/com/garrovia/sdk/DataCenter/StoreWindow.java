/*
 * Serializable bean describing a storefront window: an action type, company introduction, logo
 * path, store name and store UUID. All five are Strings with plain getters and setters. Nothing is
 * validated or given a default, so each getter returns null until the matching setter runs.
 */
package com.garrovia.sdk.DataCenter;

import java.io.Serializable;

/**
 * 店面橱窗信息
 */
public class StoreWindow implements Serializable{
	/**
	 * 跳转方式
	 */
	private String actionType;
	/**
	 * Returns the stored action type unchanged; it stays null until setActionType is called.
	 */
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	/**
	 * 公司简介
	 */
	private String companyIntroduct;
	/**
	 * logo地址
	 */
	private String logoPath;
	/**
	 * 店面名称
	 */
	private String storeName;
	/**
	 * 店面UUID
	 */
	private String storeUuid;
	public String getCompanyIntroduct() {
		return companyIntroduct;
	}
	public String getLogoPath() {
		return logoPath;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getStoreUuid() {
		return storeUuid;
	}
	public void setCompanyIntroduct(String companyIntroduct) {
		this.companyIntroduct = companyIntroduct;
	}
	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreUuid(String storeUuid) {
		this.storeUuid = storeUuid;
	}

}
