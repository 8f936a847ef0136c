/*
 * Pairs a point value with a time string; point and time have no setters, and the inherited id and
 * name start as empty strings.
 */
package com.elrabex.survey.model;

@SuppressWarnings("serial")
public final class PointDetailItem extends BaseItem {
	private String point;
	private String time;

	public PointDetailItem(String point, String time) {
		super("", "");
		this.point = point;
		this.time = time;
	}

	public final String getPoint() {
		return point;
	}

	public final String getTime() {
		return time;
	}

	@Override
	public final String toString() {
		return "PointDetailItem [point=" + point + ", time=" + time + ", id="
				+ id + ", name=" + name + "]";
	}
	
}
