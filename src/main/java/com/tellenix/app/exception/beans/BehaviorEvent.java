/*
 * Holds one behavior event's category, action and label, all empty by default, plus its type.
 */
package com.tellenix.app.exception.beans;

public class BehaviorEvent {

	private String category = "";

	private String action = "";

	private String label = "";

	/**
	 * Kept as an ordinal; BehaviorType.getBehaviorType turns the int back into the enum.
	 */
	private int type = BehaviorType.Count.ordinal();

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
