/*
 * Prize record built from string fields, one per constructor argument, with a Bitmap attached
 * later through setBitmap. The prize id goes into BaseItem's id, so inherited equals, hashCode and
 * compareTo all key on it, and compareTo requires it to parse as an int.
 */
package com.elrabex.survey.model;

import android.graphics.Bitmap;

@SuppressWarnings("serial")
public final class Prize extends BaseItem {
	private String sys;
	private String prizeType;
	private String prizeName;
	private String prizeComment;
	/**
	 * Price, points and fee stay strings here, with no parsing in this class.
	 */
	private String prizePrice;
	private String prizePoint;
	private String prizePhoto;
	private String enable;
	private String updUser;
	private String addTime;
	private String lastModTime;
	private String sort;
	private String fee;
	/**
	 * Not set by the constructor; null until setBitmap is called.
	 */
	private Bitmap bitmap;

	public Prize(String prizeId, String sys, String prizeType, String prizeName,
			String prizeComment, String prizePrice, String prizePoint,
			String prizePhoto, String enable, String updUser, String addTime,
			String lastModTime, String sort, String fee) {
		
		// The name passed to BaseItem is empty; the prize's display name lives in prizeName.
		super(prizeId, "");
		
		this.sys = sys;
		this.prizeType = prizeType;
		this.prizeName = prizeName;
		this.prizeComment = prizeComment;
		this.prizePrice = prizePrice;
		this.prizePoint = prizePoint;
		this.prizePhoto = prizePhoto;
		this.enable = enable;
		this.updUser = updUser;
		this.addTime = addTime;
		this.lastModTime = lastModTime;
		this.sort = sort;
		this.fee = fee;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Writes BaseItem's id field, so changing it changes the equality, hash and ordering of this
	 * prize.
	 */
	@Override
	public final void setId(String id) {
		this.id = id;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final String getId() {
		return id;
	}

	public final String getPrizeName() {
		return prizeName;
	}

	public final String getPrizePrice() {
		return prizePrice;
	}

	public final String getPrizePoint() {
		return prizePoint;
	}

	public final String getPrizePhoto() {
		return prizePhoto;
	}

	public final String getFee() {
		return fee;
	}

	@Override
	public final String toString() {
		return "Prize [id=" + id + ", sys=" + sys + ", prize_type=" + prizeType
				+ ", prize_name=" + prizeName + ", prize_comment="
				+ prizeComment + ", prize_price=" + prizePrice
				+ ", prize_point=" + prizePoint + ", prize_photo=" + prizePhoto
				+ ", enable=" + enable + ", upd_user=" + updUser
				+ ", add_time=" + addTime + ", last_mod_time=" + lastModTime
				+ ", sort=" + sort + ", fee=" + fee + "]";
	}
}
