/*
 * Serializable bean for one SKU: text identifiers, three prices as long, stock and sold counts as
 * int, and an array of MKItemSkuProperty entries.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

/**
 * 商品SKU模型
 */
public class MKItemSku implements Serializable {

	private String sku_uid;

	private String sku_code;

	private String item_uid;

	private String bar_code;

	private String material_code;

	/**
	 * The three prices are stored as raw long values; no unit, conversion or check is applied
	 * here, so negative values pass through.
	 */
	private long market_price;

	private long promotion_price;

	private long wireless_price;

	/**
	 * int counts with no bounds check; callers decide how zero or negative stock is treated.
	 */
	private int stock_num;

	private int sold_num;

	/**
	 * Null until set; the setter stores the given array reference and the getter returns that same
	 * array, so changes made by either side are shared.
	 */
	private MKItemSkuProperty[] sku_property_list;

	/**
	 * Explicit no-arg constructor that does nothing beyond Object's; instances start with null
	 * references and zero numbers and are filled in through the setters.
	 */
	public MKItemSku() {
		super();
	}

	public String getSku_uid() {
		return sku_uid;
	}

	public void setSku_uid(String sku_uid) {
		this.sku_uid = sku_uid;
	}

	public String getSku_code() {
		return sku_code;
	}

	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}

	public String getItem_uid() {
		return item_uid;
	}

	public void setItem_uid(String item_uid) {
		this.item_uid = item_uid;
	}

	public String getBar_code() {
		return bar_code;
	}

	public void setBar_code(String bar_code) {
		this.bar_code = bar_code;
	}

	public String getMaterial_code() {
		return material_code;
	}

	public void setMaterial_code(String material_code) {
		this.material_code = material_code;
	}

	public long getMarket_price() {
		return market_price;
	}

	public void setMarket_price(long market_price) {
		this.market_price = market_price;
	}

	public long getPromotion_price() {
		return promotion_price;
	}

	public void setPromotion_price(long promotion_price) {
		this.promotion_price = promotion_price;
	}

	public long getWireless_price() {
		return wireless_price;
	}

	public void setWireless_price(long wireless_price) {
		this.wireless_price = wireless_price;
	}

	public int getStock_num() {
		return stock_num;
	}

	public void setStock_num(int stock_num) {
		this.stock_num = stock_num;
	}

	public int getSold_num() {
		return sold_num;
	}

	public void setSold_num(int sold_num) {
		this.sold_num = sold_num;
	}

	public MKItemSkuProperty[] getSku_property_list() {
		return sku_property_list;
	}

	public void setSku_property_list(MKItemSkuProperty[] sku_property_list) {
		this.sku_property_list = sku_property_list;
	}
}
