/*
 * Serializable holder for one advertising slide: an action type and an image URL, each with a
 * plain getter and setter and null until set.
 */
package com.garrovia.sdk.DataCenter;

import java.io.Serializable;

/**
 * 广告栏目信息
 */
public class SlideAD implements Serializable{
	/**
	 * 跳转方式
	 */
	private String actionType;
	/**
	 * 图片地址
	 */
	private String imageUrl;
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
}
