/*
 * Adds to MKBaseResponse a single array of after-sale service main models, which the accessors
 * store and return by reference with no copying or checks.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * get afterServiceList response
 */
public class OrderAfterListResponse extends MKBaseResponse {
	private OrderAfterSaleServiceMainModel[] afterServiceList;

	public OrderAfterSaleServiceMainModel[] getAfterServiceList() {
		return afterServiceList;
	}

	public void setAfterServiceList(
			OrderAfterSaleServiceMainModel[] afterServiceList) {
		this.afterServiceList = afterServiceList;
	}
}
