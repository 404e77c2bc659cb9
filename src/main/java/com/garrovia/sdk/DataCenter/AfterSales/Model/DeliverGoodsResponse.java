/*
 * Response model extending MKBaseResponse that adds a store address and an array of logistics
 * companies; the accessors store and return these references as given, without copying them.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class DeliverGoodsResponse extends MKBaseResponse {
	private LogisticsCompanyModel[] logisticsCompanyModels;
	private StoreAddressModel storeAddress;

	public LogisticsCompanyModel[] getLogisticsCompanyModels() {
		return logisticsCompanyModels;
	}

	public void setLogisticsCompanyModels(
			LogisticsCompanyModel[] logisticsCompanyModels) {
		this.logisticsCompanyModels = logisticsCompanyModels;
	}

	public StoreAddressModel getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(StoreAddressModel storeAddress) {
		this.storeAddress = storeAddress;
	}
}
