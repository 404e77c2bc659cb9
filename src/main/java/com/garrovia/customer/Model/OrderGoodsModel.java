/*
 * Serializable bean with sixteen String fields, each set and read through a plain getter and
 * setter; EvalutionModel groups these into arrays, and fields that look numeric are text too.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class OrderGoodsModel implements Serializable {
	private String comment;
    /**
     * Text like the other fields; no range or format is enforced.
     */
    private String credit_value;
    private String euc_status;
    private String euc_use_time;
    private String eujing_coupon;
    private String evaluation;
    /**
     * goods_id and order_id are plain strings; nothing checks that they match each other or any
     * other model.
     */
    private String goods_id;
    private String goods_image;
    private String goods_name;
    /**
     * A String, not a boolean, so callers compare its text rather than test it directly.
     */
    private String is_valid;
    private String order_id;
    /**
     * price and quantity are text, so a line total needs both parsed: for example "12.50" and "3"
     * give 37.50, and parsing throws on null or non-numeric text.
     */
    private String price;
    private String quantity;
    private String rec_id;
    /**
     * spec_id and specification are independent; setting one does not update the other.
     */
    private String spec_id;
    private String specification;


	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCredit_value() {
		return credit_value;
	}

	public void setCredit_value(String credit_value) {
		this.credit_value = credit_value;
	}

	public String getEuc_status() {
		return euc_status;
	}

	public void setEuc_status(String euc_status) {
		this.euc_status = euc_status;
	}

	public String getEuc_use_time() {
		return euc_use_time;
	}

	public void setEuc_use_time(String euc_use_time) {
		this.euc_use_time = euc_use_time;
	}

	public String getEujing_coupon() {
		return eujing_coupon;
	}

	public void setEujing_coupon(String eujing_coupon) {
		this.eujing_coupon = eujing_coupon;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getIs_valid() {
		return is_valid;
	}

	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getRec_id() {
		return rec_id;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getSpec_id() {
		return spec_id;
	}

	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}




}
