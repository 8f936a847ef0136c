/*
 * Row of a points listing with a name, detail, number and total, all kept as strings.
 */
package com.elrabex.survey.model;

@SuppressWarnings("serial")
public final class PointItem extends BaseItem {
	/**
	 * Hides BaseItem's name; getName and setName below use this field, while the constructor also
	 * passes the name to BaseItem so both start equal.
	 */
	private String name;
	private String detail;
	private String number;
	private String total;

	public PointItem(String name, String detail, String number, String total) {
		super("", name);
		this.name = name;
		this.detail = detail;
		this.number = number;
		this.total = total;
	}

	public final String getDetail() {
		return detail;
	}

	@Override
	public final String getName() {
		return name;
	}
	
	@Override
	public final void setName(String name) {
		this.name = name;
	}

	public final String getTotal() {
		return total;
	}
	
	@Override
	public final String toString() {
		return "PointItem [name=" + name + ", det=" + detail
				+ ", num=" + number + ", total=" + total + "]";
	}
}
