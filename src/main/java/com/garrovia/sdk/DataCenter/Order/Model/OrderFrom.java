/*
 * Holds where an order came from as a mutable bean with eleven String fields and one MapCondition.
 * Each field has a matching setter and getter that store or return the reference unchanged, with
 * no validation. Accessors are declared before the fields, which Java allows, and the order has no
 * effect.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.User.Model.MapCondition;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and stops older
 * serialized copies from loading.
 */
public class OrderFrom implements Serializable {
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

	public void setFromTypeName(String fromTypeName) {
		this.fromTypeName = fromTypeName;
	}

	public String getFromTypeName() {
		return fromTypeName;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public String getOper() {
		return oper;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getSortType() {
		return sortType;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getFromAddress() {
		return fromAddress;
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

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortName() {
		return sortName;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public String getFromType() {
		return fromType;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientType() {
		return clientType;
	}

	/**
	 * Every field is null until its setter runs, and no method checks that fromType and
	 * fromTypeName agree.
	 */
	private String orderMainUuid;
	private String opeTime;
	private String fromTypeName;
	private String oper;
	private String sortType;
	private String fromAddress;
	private String uuid;
	/**
	 * The MapCondition is stored by reference, so later changes to it are seen through this
	 * object.
	 */
	private MapCondition mapCondition;
	private String sortName;
	private String fromType;
	private String delFlag;
	private String clientType;

}
