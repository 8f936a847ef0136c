package com.elrabex.survey.model;

import android.graphics.Bitmap;

/**
 * A comment on a voice, with its writer's nickname and avatar address.
 */
public final class Comment {
	private String content;
	private String nickname;
	private String avatar;
	private Bitmap bitmap;

	public Comment(String id, String voiceId, String sys, String content,
			String uid, String ip, String ipAddress, String commentTime,
			String nickname, String avatar) {
		this.content = content;
		this.nickname = nickname;
		this.avatar = avatar;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getContent() {
		return content;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final boolean hasBitmap() {
		return bitmap != null;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
}
