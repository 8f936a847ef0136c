/*
 * Holds the comment text, the writer's nickname and the avatar address for one reply to a voice.
 * Only those three constructor arguments are stored. The bitmap field is transient, so it is not
 * written when the object is serialized and is null after it is read back.
 */
package com.elrabex.survey.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A comment on a voice, with its writer's nickname and avatar address.
 */
@SuppressWarnings("serial")
public final class Comment implements Serializable {
	private String content;
	private String nickname;
	private String avatar;
	private transient Bitmap bitmap;

	/**
	 * All other arguments are accepted only to match the field order of the source record and are
	 * then dropped.
	 */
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

	/**
	 * This reports whether an image is attached. While bitmap is null, getBitmap returns null.
	 */
	public final boolean hasBitmap() {
		return bitmap != null;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
}
