/*
 * Holds one survey row: the id and title kept by BaseItem, plus the summary text and the page
 * address opened on a tap. The constructor takes the full survey record but keeps only four of its
 * values.
 */
package com.elrabex.survey.model;

/**
 * A survey in the list: its id and title (the base name), its summary and the page to open.
 */
@SuppressWarnings("serial")
public final class LinkItem extends BaseItem {
	private String content;
	private String url;

	public LinkItem(String id, String oid, String ptable, String optable,
			String projectId, String partner, String sys, String pm,
			String editPm, String title, String content, String comment,
			String avatar, String type, String status, String startTime,
			String endTime, String track, String pointFetch, String pointc,
			String points, String pointq, String pointt, String pointStatis,
			String timeLimit, String needc, String needp, String lastJoinTime,
			String lastJoinType, String onlyip, String onlypc, String onlycity,
			String citylist, String onlyproxy, String pubTime,
			String lastModTime, String cCounts, String loi, String whois,
			String projectDataAudit, String uPid, String uPidStatus, String url) {
		// The title is passed as BaseItem's name, which is why getTitle returns name.
		super(id, title);
		this.content = content;
		this.url = url;
	}

	public final String getTitle() {
		return name;
	}

	public final String getContent() {
		return content;
	}

	public final String getUrl() {
		return url;
	}

	@Override
	public final String toString() {
		// Prints only the four kept values. For example, id 3 with title T, content C and url U
		// gives "LinkItem [id=3, title=T, content=C, url=U]".
		return "LinkItem [id=" + id + ", title=" + name + ", content=" + content
				+ ", url=" + url + "]";
	}
}
