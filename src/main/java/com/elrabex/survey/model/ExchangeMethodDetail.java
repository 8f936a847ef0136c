/*
 * An exchange method used as a channel of another, adding a details list that stays null until
 * setDetails is called.
 */
package com.elrabex.survey.model;

import java.util.List;

@SuppressWarnings("serial")
public final class ExchangeMethodDetail extends ExchangeMethod {
	private List details;
	
	public ExchangeMethodDetail(String id, String val, String level,
			String sys, String upid) {
		// The parent constructor already stores all five values, and the assignments below write
		// the same values again.
		super(id, val, level, sys, upid);
		this.methodId = id;
		this.value = val;
		this.level = level;
		this.sys = sys;
		this.upid = upid;
	}

	public final void setDetails(List details) {
		this.details = details;
	}

	@Override
	public final String getId() {
		return methodId;
	}

	@Override
	public final String getValue() {
		return value;
	}
	
	@Override
	public final String getUpid() {
		return upid;
	}

	public final List getDetails() {
		return details;
	}
	
}
