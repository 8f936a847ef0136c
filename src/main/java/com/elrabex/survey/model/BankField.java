package com.elrabex.survey.model;

/**
 * One account field that an exchange channel asks for: its id and its label (the base name).
 */
@SuppressWarnings("serial")
public final class BankField extends BaseItem {

	public BankField(String id, String pid, String label, String channel,
			String status, String list, String value) {
		super(id, label);
	}
}
