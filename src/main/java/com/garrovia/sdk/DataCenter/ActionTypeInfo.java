/*
 * Serializable bean holding an action's code, id and title as Strings, each with a plain getter
 * and setter; nothing is validated, and each field stays null until its setter runs.
 */
package com.garrovia.sdk.DataCenter;

import java.io.Serializable;

public class ActionTypeInfo implements Serializable {

	private String actionCode;
	private String actionId;
	private String actionTitle;
	

	public String getActionId() {
		return actionId;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setActionTitle(String actionTitle) {
		this.actionTitle = actionTitle;
	}

	public String getActionTitle() {
		return actionTitle;
	}
}
