/*
 * Holder for the payout details of one exchange: getters and setters for nine strings, with no
 * checks. SurveyApplication keeps the current instance through setBankAccount.
 * ExchangeConfirmFragment reads it back to build the labelled rows.
 */
package com.elrabex.survey.fragment;

/**
 * The account that a prize is paid to: the exchange method's name, the labelled values the user
 * entered, and the method (upid) and channel (id) that the conversion request sends.
 */
public final class BankAccount {
	/**
	 * Shown as the heading row on the confirmation page.
	 */
	private String name;
	/**
	 * Each label is the caption for the value after it; the confirm page shows them as label + "："
	 * + value. A null label or value appears as the text "null", because that is how string
	 * concatenation treats null.
	 */
	private String accountNameLabel;
	private String accountName;
	private String accountCodeLabel;
	private String accountCode;
	private String bankLabel;
	private String bank;
	/**
	 * Both start as null until a setter runs; this class never fills in a default.
	 */
	private String method;
	private String channel;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAccountNameLabel() {
		return accountNameLabel;
	}

	public final void setAccountNameLabel(String accountNameLabel) {
		this.accountNameLabel = accountNameLabel;
	}

	public final String getAccountName() {
		return accountName;
	}

	public final void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public final String getAccountCodeLabel() {
		return accountCodeLabel;
	}

	public final void setAccountCodeLabel(String accountCodeLabel) {
		this.accountCodeLabel = accountCodeLabel;
	}

	public final String getAccountCode() {
		return accountCode;
	}

	public final void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public final String getBankLabel() {
		return bankLabel;
	}

	public final void setBankLabel(String bankLabel) {
		this.bankLabel = bankLabel;
	}

	public final String getBank() {
		return bank;
	}

	public final void setBank(String bank) {
		this.bank = bank;
	}

	public final String getMethod() {
		return method;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final String getChannel() {
		return channel;
	}

	public final void setChannel(String channel) {
		this.channel = channel;
	}
}
