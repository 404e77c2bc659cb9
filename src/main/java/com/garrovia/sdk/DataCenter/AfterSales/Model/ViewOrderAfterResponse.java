/*
 * Response for viewing one after-sale order, combining on top of MKBaseResponse the after-sale
 * main record, the related order's main model, detail lines, processing log entries, the return
 * shipment note and a store address.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;

public class ViewOrderAfterResponse extends MKBaseResponse {
	private OrderAfterSaleServiceMainModel afterMain; //售后单
	/**
	 * orderMain uses OrderMainModel from the Order package, so this response depends on order
	 * models as well as after-sale ones.
	 */
	private OrderMainModel orderMain;
	private OrderAfterServiceDetailModel[] detailList; //售后单详情明细
	private OrderAfterServiceLogModel[] logList;//售后服务单处理记录
	private OrderAfterServiceReturnnoteModel returnModel;//售后发货信息/退货信息
	private StoreAddressModel storeAddress;//上门取件地址等
	
	public OrderAfterSaleServiceMainModel getAfterMain() {
		return afterMain;
	}
	public void setAfterMain(OrderAfterSaleServiceMainModel afterMain) {
		this.afterMain = afterMain;
	}

	public OrderMainModel getOrderMain() {
		return orderMain;
	}

	public void setOrderMain(OrderMainModel orderMain) {
		this.orderMain = orderMain;
	}

	/**
	 * The array getters return the stored arrays themselves, so changes a caller makes to the
	 * elements are visible through this response.
	 */
	public OrderAfterServiceDetailModel[] getDetailList() {
		return detailList;
	}
	public void setDetailList(OrderAfterServiceDetailModel[] detailList) {
		this.detailList = detailList;
	}
	public OrderAfterServiceLogModel[] getLogList() {
		return logList;
	}
	public void setLogList(OrderAfterServiceLogModel[] logList) {
		this.logList = logList;
	}
	public OrderAfterServiceReturnnoteModel getReturnModel() {
		return returnModel;
	}
	public void setReturnModel(OrderAfterServiceReturnnoteModel returnModel) {
		this.returnModel = returnModel;
	}
	public StoreAddressModel getStoreAddress() {
		return storeAddress;
	}
	public void setStoreAddress(StoreAddressModel storeAddress) {
		this.storeAddress = storeAddress;
	}
}
