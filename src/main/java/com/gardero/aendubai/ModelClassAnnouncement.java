/*
 * Holds one string and a selection flag; the three getters all return that same string, so its
 * meaning depends on the list the object is kept in.
 */
package com.gardero.aendubai;

/**
 * One value of an announcement row (its subject, its read flag or its type, by the list it is
 * kept in), with the tick that MyAdapter sets on it.
 */
public class ModelClassAnnouncement {

	private String value;
	private boolean selected;

	public ModelClassAnnouncement(String value) {
		this.value = value;
	}

	public String getName() {
		return value;
	}

	public String getNewMessage() {
		return value;
	}

	public String getmtypeGenOrPersonal() {
		return value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
