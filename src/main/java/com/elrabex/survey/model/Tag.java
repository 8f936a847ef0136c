package com.elrabex.survey.model;

/**
 * All fields are fixed at construction; only title and code can be read back.
 */
public final class Tag {
	private String id;
	private String name;
	private String title;
	private String extra;
	private String code;

	public Tag(String id, String name, String title, String extra, String code) {
		super();
		this.id = id;
		this.name = name;
		this.title = title;
		this.extra = extra;
		this.code = code;
	}

	public final String getTitle() {
		return title;
	}
	
	public final String getCode() {
		return code;
	}
	
}
