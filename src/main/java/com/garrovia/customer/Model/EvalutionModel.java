/*
 * Serializable holder for an array of OrderGoodsModel entries.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class EvalutionModel implements Serializable {

	/**
	 * Package-private, so same-package code can reach the array without going through the
	 * accessors.
	 */
	OrderGoodsModel[] orderGoodsModels;

	public OrderGoodsModel[] getOrderGoodsModels() {
		return orderGoodsModels;
	}

	public void setOrderGoodsModels(OrderGoodsModel[] orderGoodsModels) {
		this.orderGoodsModels = orderGoodsModels;
	}

}
