/*
 * Holds one posted voice message with its poster's nickname and avatar, a list of replies, and an
 * avatar Bitmap attached after loading. Identity rests on the id string alone: equals and hashCode
 * compare it null-safely, and compareTo orders ids as text. The class is Serializable, but the
 * avatar Bitmap is transient and is not written.
 */
package com.elrabex.survey.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public final class Voice implements Serializable, Comparable{
	private String id;
	private String sys;
	private String ip;
	private String uid;
	private String voice;
	private String photo;
	private String publishTime;
	private String status;
	private String auditUser;
	private String auditTime;
	private String reward;
	private String ipAddress;
	private String sayIs;
	private String topTime;
	
	private String nickname;
	private String avatar;
	
	/**
	 * Transient, so it is null after deserialization and must be set again.
	 */
	private transient Bitmap avatarBitmap;
	
	/**
	 * Created on the first getReplies call when null; setReplies may replace it, even with null,
	 * which the next getReplies turns into a new empty list.
	 */
	private List replies;

	public Voice(String id, String sys, String ip, String uid, String voice,
			String photo, String publishTime, String status, String auditUser,
			String auditTime, String reward, String ipAddress, String sayIs,
			String topTime,String nickname,String avatar) {
		super();
		this.id = id;
		this.sys = sys;
		this.ip = ip;
		this.uid = uid;
		this.voice = voice;
		this.photo = photo;
		this.publishTime = publishTime;
		this.status = status;
		this.auditUser = auditUser;
		this.auditTime = auditTime;
		this.reward = reward;
		this.ipAddress = ipAddress;
		this.sayIs = sayIs;
		this.topTime = topTime;
		this.nickname = nickname;
		this.avatar = avatar;
	}

	public final List getReplies() {
		if(replies == null) {
			replies = new ArrayList();
		}
		return replies;
	}

	public final void setAvatarBitmap(Bitmap avatarBitmap) {
		this.avatarBitmap = avatarBitmap;
	}
	
	public final void setReplies(List replies) {
		this.replies = replies;
	}

	public final String getId() {
		return id;
	}

	public final String getVoice() {
		return voice;
	}

	/**
	 * Orders ids as strings, not numbers, so "10" sorts before "9"; a null argument gives -1, and
	 * this id and the other's must both be non-null.
	 */
	@Override
	public final int compareTo(Object o) {
		Voice other = (Voice) o;
		if (other == null) {
			return -1;
		}
		return id.compareTo(other.id);
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getAvatar() {
		return avatar;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Voice other = (Voice) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * A null id hashes to 31, matching equals, which treats two null ids as equal.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "Voice [id=" + id + ", sys=" + sys + ", ip=" + ip + ", uid="
				+ uid + ", voice=" + voice + ", photo=" + photo
				+ ", publish_time=" + publishTime + ", status=" + status
				+ ", audit_user=" + auditUser + ", audit_time=" + auditTime
				+ ", reward=" + reward + ", ip_address=" + ipAddress
				+ ", say_is=" + sayIs + ", top_time=" + topTime
				+ ", nickname=" + nickname + ", avatar=" + avatar + "]";
	}
	
}
