/*
 * Response type holding a single cancelReasons string beside the MKBaseResponse fields.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class OrderCancelResponse extends MKBaseResponse {
	/**
	 * The accessor pair uses the name CancelRespons while the field is cancelReasons. Bean-based
	 * tools see the property as cancelRespons.
	 */
	String cancelReasons;
	public String getCancelRespons() {
		return cancelReasons;
	}

	public void setCancelRespons(String cancelRespons) {
		this.cancelReasons = cancelRespons;
	}
}
