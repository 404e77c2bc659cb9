/*
 * Serializable link between an after-sale service and one order detail line, holding both UUIDs,
 * the afterServiceNum string and the nested OrderDetailModel behind plain accessors.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;

import java.io.Serializable;

/**
 * after-sale service detail model
 */
public class OrderAfterServiceDetailModel implements Serializable{
	private String afterSaleServiceUuid;
	private String detailUuid;
	private String afterServiceNum;
	/**
	 * Serializing this object also writes od, so a non-null od needs OrderDetailModel to be
	 * Serializable, or writing fails with NotSerializableException.
	 */
	private OrderDetailModel od;

	public String getAfterSaleServiceUuid() {
		return afterSaleServiceUuid;
	}

	public void setAfterSaleServiceUuid(String afterSaleServiceUuid) {
		this.afterSaleServiceUuid = afterSaleServiceUuid;
	}

	public String getAfterServiceNum() {
		return afterServiceNum;
	}

	public void setAfterServiceNum(String afterServiceNum) {
		this.afterServiceNum = afterServiceNum;
	}

	public OrderDetailModel getOd() {
		return od;
	}

	public void setOd(OrderDetailModel od) {
		this.od = od;
	}

	public String getDetailUuid() {
		return detailUuid;
	}

	public void setDetailUuid(String detailUuid) {
		this.detailUuid = detailUuid;
	}


}
