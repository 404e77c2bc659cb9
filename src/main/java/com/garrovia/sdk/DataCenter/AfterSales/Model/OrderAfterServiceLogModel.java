/*
 * Serializable entry of an after-sale service log, holding as strings the operation type name, the
 * dealing time and a description, plus three evidence URL fields and a list of picture models with
 * a separately stored count.
 */
package com.garrovia.sdk.DataCenter.AfterSales.Model;

import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderAfterServiceLogModel implements Serializable{
	private String operTypeName;
	/**
	 * dealTime is kept as raw text; nothing here parses or validates it.
	 */
	private String dealTime;
	private String description;
	private String evidence1Url;
	private String evidence2Url;
	private String evidence3Url;
	/**
	 * The list starts empty, so getPictureModels returns a non-null list until setPictureModels is
	 * given null; the setter keeps the caller's list, not a copy.
	 */
	private ArrayList<EvaluationPictureModel> pictureModels = new ArrayList<EvaluationPictureModel>();
	/**
	 * picLength is set on its own and is not derived from pictureModels, so the two can disagree
	 * unless callers keep them in step.
	 */
	private int picLength;

	public String getOperTypeName() {
		return operTypeName;
	}

	public void setOperTypeName(String operTypeName) {
		this.operTypeName = operTypeName;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEvidence1Url() {
		return evidence1Url;
	}

	public void setEvidence1Url(String evidence1Url) {
		this.evidence1Url = evidence1Url;
	}

	public String getEvidence2Url() {
		return evidence2Url;
	}

	public void setEvidence2Url(String evidence2Url) {
		this.evidence2Url = evidence2Url;
	}

	public String getEvidence3Url() {
		return evidence3Url;
	}

	public void setEvidence3Url(String evidence3Url) {
		this.evidence3Url = evidence3Url;
	}

	public ArrayList<EvaluationPictureModel> getPictureModels() {
		return pictureModels;
	}

	public void setPictureModels(ArrayList<EvaluationPictureModel> pictureModels) {
		this.pictureModels = pictureModels;
	}

	public int getPicLength() {
		return picLength;
	}

	public void setPicLength(int picLength) {
		this.picLength = picLength;
	}

}
