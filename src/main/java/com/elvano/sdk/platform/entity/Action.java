/*
 * Describes a server-driven action as a code plus a title and content, and tells which of three
 * known actions it is by an exact, case-sensitive match on the action string.
 */
package com.elvano.sdk.platform.entity;

import java.io.Serializable;

public class Action implements Serializable {

	private static final long serialVersionUID = 962312751594601195L;

	private String action;

	private String actionTitle;

	private String actionContent;

	public String getAction() {
		return action;
	}

	public String getActionContent() {
		return actionContent;
	}

	public String getActionTitle() {
		return actionTitle;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActionContent(String actionContent) {
		this.actionContent = actionContent;
	}

	public void setActionTitle(String actionTitle) {
		this.actionTitle = actionTitle;
	}

	/**
	 * Calls equals on the literal, so a null action makes this check and the two below return
	 * false instead of throwing.
	 */
	public boolean showBind() {
		return "showBind".equals(action);
	}

	public boolean showBulletin() {
		return "showBulletin".equals(action);
	}

	public boolean showUpgrade() {
		return "showUpgrade".equals(action);
	}

}
