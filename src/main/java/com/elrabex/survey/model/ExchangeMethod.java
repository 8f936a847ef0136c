/*
 * Holds an exchange method whose id, value, level, sys and upid are fixed by the constructor,
 * while the enabled flag and the channel list are set afterwards. Channels are
 * ExchangeMethodDetail objects, themselves exchange methods that carry a further detail list.
 */
package com.elrabex.survey.model;

import java.util.List;

@SuppressWarnings("serial")
public class ExchangeMethod {
	protected String methodId;
	protected String value;
	protected String level;
	protected String sys;
	protected String upid;
	
	/**
	 * False until setEnabled is called.
	 */
	protected boolean enabled;
	
	protected List<ExchangeMethodDetail> channels;
	
	public ExchangeMethod(String methodId, String value, String level,
			String sys,String upid) {
		super();
		this.methodId = methodId;
		this.value = value;
		this.level = level;
		this.sys = sys;
		this.upid = upid;
	}

	public String getId() {
		return methodId;
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Takes a raw list, and nothing checks that its elements are ExchangeMethodDetail.
	 */
	public final void setChannels(List channels) {
		this.channels = channels;
	}

	public String getUpid() {
		return upid;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final List getChannels() {
		return channels;
	}

	@Override
	public String toString() {
		return "ExchangeMethod [id=" + methodId + ", val=" + value
				+ ", level=" + level + ", sys=" + sys + ", upid=" + upid
				+ ", channel=" + channels + "]";
	}
	
	
}
