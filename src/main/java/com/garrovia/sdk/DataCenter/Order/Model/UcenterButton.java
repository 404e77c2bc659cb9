/*
 * Mutable bean of buyer-side order button values, held as plain Strings with one getter and setter
 * per field. The setters assign without validation, so any string or null is kept as given. The
 * class never derives one button from another or enforces which combinations may be set together.
 * As a Serializable type, all of its fields are carried when an instance is serialized.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class UcenterButton implements Serializable  {
	private String  deleteButton;//	删除订单按钮
	/**
	 * backGoodButton, changeGoodButton and repairGoodButton are independent fields; none is
	 * computed from refundButton or afterSaleButton.
	 */
	private String  backGoodButton;	//退货图标
	private String  refundButton;	//退款按钮
	private String  changeGoodButton;	//换货图标
	private String  repairGoodButton;	//维修图标
	private String  afterSaleButton;	//售后详情按钮
	private String  showOrderButton;	//查看订单
	private String  buyAgainButton;	//再次购买
	private String  commentButton;	//订单评论
	private String  confirmReceiveButton;	//确认收货
	/**
	 * Separate from StoreButton's cancelButton; the two classes share no state, so setting one
	 * does not affect the other.
	 */
	private String  cancelButton;	//取消订单
	private String  payLastButton;	//支付尾款
	private String  goPayButton;	//去支付
	/**
	 * Unlike the other fields, this name has no Button suffix, and its accessors follow it, so
	 * callers must use getRemindSending and setRemindSending rather than a name ending in Button.
	 */
	private String  remindSending;	//提醒发货

	/**
	 * The accessors appear in a different order than the fields; each pair reads or writes only
	 * its own field.
	 */
	public String getPayLastButton() {
		return payLastButton;
	}

	public void setPayLastButton(String payLastButton) {
		this.payLastButton = payLastButton;
	}

	public String getConfirmReceiveButton() {
		return confirmReceiveButton;
	}

	public void setConfirmReceiveButton(String confirmReceiveButton) {
		this.confirmReceiveButton = confirmReceiveButton;
	}

	public String getCancelButton() {
		return cancelButton;
	}

	public void setCancelButton(String cancelButton) {
		this.cancelButton = cancelButton;
	}

	public String getGoPayButton() {
		return goPayButton;
	}

	public void setGoPayButton(String goPayButton) {
		this.goPayButton = goPayButton;
	}

	public String getDeleteButton() {
		return deleteButton;
	}

	public void setDeleteButton(String deleteButton) {
		this.deleteButton = deleteButton;
	}

	public String getBackGoodButton() {
		return backGoodButton;
	}

	public void setBackGoodButton(String backGoodButton) {
		this.backGoodButton = backGoodButton;
	}


	public String getRemindSending() {
		return remindSending;
	}

	public void setRemindSending(String remindSending) {
		this.remindSending = remindSending;
	}

	public String getRepairGoodButton() {
		return repairGoodButton;
	}

	public void setRepairGoodButton(String repairGoodButton) {
		this.repairGoodButton = repairGoodButton;
	}

	public String getAfterSaleButton() {
		return afterSaleButton;
	}

	public void setAfterSaleButton(String afterSaleButton) {
		this.afterSaleButton = afterSaleButton;
	}

	public String getChangeGoodButton() {
		return changeGoodButton;
	}

	public void setChangeGoodButton(String changeGoodButton) {
		this.changeGoodButton = changeGoodButton;
	}

	public String getShowOrderButton() {
		return showOrderButton;
	}

	public void setShowOrderButton(String showOrderButton) {
		this.showOrderButton = showOrderButton;
	}

	public String getRefundButton() {
		return refundButton;
	}

	public void setRefundButton(String refundButton) {
		this.refundButton = refundButton;
	}

	public String getBuyAgainButton() {
		return buyAgainButton;
	}

	public void setBuyAgainButton(String buyAgainButton) {
		this.buyAgainButton = buyAgainButton;
	}

	public String getCommentButton() {
		return commentButton;
	}

	public void setCommentButton(String commentButton) {
		this.commentButton = commentButton;
	}
}
