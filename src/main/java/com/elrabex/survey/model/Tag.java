package com.elrabex.survey.model;

/**
 * A notice. All fields are fixed at construction; only title and url can be read back.
 */
public final class Tag {
	private String id;
	private String nid;
	private String title;
	private String editTime;
	private String url;

	public Tag(String id, String nid, String title, String editTime, String url) {
		super();
		this.id = id;
		this.nid = nid;
		this.title = title;
		this.editTime = editTime;
		this.url = url;
	}

	public final String getTitle() {
		return title;
	}
	
	public final String getUrl() {
		return url;
	}
	
}
