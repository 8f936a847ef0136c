/*
 * Holds one user's profile as strings, plus avatar images, login date and time, and a points list
 * set after construction. The full constructor fills the profile from one value per argument,
 * while StorageUtil builds a partial user through the no-argument constructor and setters. The
 * userId also becomes BaseItem's id, and the email BaseItem's name. Equality and hashing combine
 * BaseItem's id with userId, and ordering sorts by login time, newest first.
 */
package com.elrabex.survey.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.List;

@SuppressWarnings("serial")
public final class User extends BaseItem {
	private String rewardInviterPoint;
	private String userId;
	private String inviterId;
	private String sys;
	/**
	 * Hides BaseItem's name, which the full constructor sets to the email instead; getName and
	 * setName use this field.
	 */
	private String name;
	private String nickname;
	private String email;
	private String emailValidity;
	private String receiveEmailInvite;
	private String avatar;
	private String gender;
	private String regdate;
	private String lastLogin;
	private String regip;
	private String loginCounts;
	private String surveyCounts;
	private String lastSurveyTime;
	private String active;
	private String badCounts;
	private String lotteryCounts;
	private String cardType;
	private String cardId;
	private String address;
	private String zipCode;
	private String faxNum;
	private String phoneNum;
	private String mobile;
	private String blacklist;
	private String flog;
	private String marriage;
	private String birthday;
	private String country;
	private String province;
	private String city;
	private String education;
	private String vocation;
	private String duty;
	private String salary;
	private String houseIncome;
	private String property;
	private String employee;
	private String scope;
	private String age;
	private String lang;
	private String langLists;
	private String greetings;

	/**
	 * Only stored and printed by toString; no getter reads it back.
	 */
	private String password;
	
	private Drawable avatarDrawable;
	
	private Bitmap avatarBitmap;
	
	/**
	 * Starts false and becomes true only through markAvatarLoaded; nothing resets it, and within
	 * this class only toString reads it.
	 */
	private boolean avatarLoaded = false;
	
	/**
	 * Stored by StorageUtil.saveUser as the last field of the saved record and restored by
	 * loadUsers.
	 */
	private String coverPath;
	
	/**
	 * Day of the last save as a yyyy-MM-dd string, as written by StorageUtil.saveUser.
	 */
	private String loginDate;
	
	/**
	 * Login time in milliseconds as StorageUtil stores it; compareTo unboxes it, so it must be set
	 * before users are sorted.
	 */
	private Long loginTime;
	
	private String imagePath;
	
	/**
	 * Raw list with no element type enforced; null until setPointList is called.
	 */
	private List pointList;

	/**
	 * Leaves every field null, including BaseItem's id, so setId must be called before equals or
	 * hashCode, which both need a non-null id.
	 */
	public User() {
		super();
	}
	public User(String rewardInviterPoint, String userId, String inviterId,
			String sys, String name, String nickname, String email,
			String emailValidity, String receiveEmailInvite, String avatar,
			String gender, String regdate, String lastLogin, String regip,
			String loginCounts, String surveyCounts, String lastSurveyTime,
			String active, String badCounts, String lotteryCounts,
			String cardType, String cardId, String address, String zipCode,
			String faxNum, String phoneNum, String mobile, String blacklist,
			String flog, String marriage, String birthday, String country,
			String province, String city, String education, String vocation,
			String duty, String salary, String houseIncome, String property,
			String employee, String scope, String age, String lang,
			String langLists, String greetings) {
		// Uses userId as BaseItem's id and email as BaseItem's name, so equals and hashCode key on
		// userId.
		super(userId, email);
		this.rewardInviterPoint = rewardInviterPoint;
		this.userId = userId;
		this.inviterId = inviterId;
		this.sys = sys;
		this.name = name;
		this.nickname = nickname;
		this.email = email;
		this.emailValidity = emailValidity;
		this.receiveEmailInvite = receiveEmailInvite;
		this.avatar = avatar;
		this.gender = gender;
		this.regdate = regdate;
		this.lastLogin = lastLogin;
		this.regip = regip;
		this.loginCounts = loginCounts;
		this.surveyCounts = surveyCounts;
		this.lastSurveyTime = lastSurveyTime;
		this.active = active;
		this.badCounts = badCounts;
		this.lotteryCounts = lotteryCounts;
		this.cardType = cardType;
		this.cardId = cardId;
		this.address = address;
		this.zipCode = zipCode;
		this.faxNum = faxNum;
		this.phoneNum = phoneNum;
		this.mobile = mobile;
		this.blacklist = blacklist;
		this.flog = flog;
		this.marriage = marriage;
		this.birthday = birthday;
		this.country = country;
		this.province = province;
		this.city = city;
		this.education = education;
		this.vocation = vocation;
		this.duty = duty;
		this.salary = salary;
		this.houseIncome = houseIncome;
		this.property = property;
		this.employee = employee;
		this.scope = scope;
		this.age = age;
		this.lang = lang;
		this.langLists = langLists;
		this.greetings = greetings;
	}

	public final String getHouseIncome() {
		return houseIncome;
	}

	public final String getProperty() {
		return property;
	}

	public final String getEmployee() {
		return employee;
	}

	public final String getScope() {
		return scope;
	}

	/**
	 * StorageUtil.loadUsers sets this from a saved file or from the image store.
	 */
	public final void setAvatarBitmap(Bitmap avatarBitmap) {
		this.avatarBitmap = avatarBitmap;
	}
	
	public final void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}
	public final void setPointList(List pointList) {
		this.pointList = pointList;
	}

	public final List getPointList() {
		return pointList;
	}

	/**
	 * Returns User's own name field, not BaseItem's, which holds the email when the full
	 * constructor is used.
	 */
	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final void setName(String name) {
		this.name = name;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Orders by login time, newest first, by comparing the other user's time with this one's: with
	 * this at 100 and the other at 200, the result is 1, so this sorts after. A null argument, or
	 * a zero time on either side, gives -1. Both times must be non-null, since the != 0 tests
	 * unbox them.
	 */
	@Override
	public final int compareTo(Object o) {
		int ret = -1;
		if(null != o) {
			User u = (User)o;
			if((u.loginTime != 0) && (loginTime != 0)) {
				ret = u.loginTime.compareTo(loginTime);
			}
		}
		return ret;
	}
	
	public final String getImagePath() {
		return imagePath;
	}

	public final void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public final String getLoginDate() {
		return loginDate;
	}

	public final void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
	
	/**
	 * True for the same object; otherwise it needs BaseItem's equality (non-null, matching id),
	 * the exact same class, and matching userIds, where two null userIds count as matching.
	 */
	@Override
	public final boolean equals(Object obj) {
		boolean ret = this == obj;
		if(!ret) {
			ret = super.equals(obj);
			if(!ret) {
				ret = false;
			} else if (getClass() != obj.getClass()) {
				ret = false;
			} else {
				User other = (User) obj;
				if (userId == null) {
					if (other.userId != null)
						ret = false;
				} else if (!userId.equals(other.userId))
					ret = false;
			}
		}
		return ret;
	}

	public final String getCoverPath() {
		return coverPath;
	}

	public final void setPassword(String password) {
		this.password = password;
	}
	
	public final void markAvatarLoaded() {
		this.avatarLoaded = true;
	}

	/**
	 * Changes only userId, not BaseItem's id; StorageUtil sets both to the same value.
	 */
	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final Bitmap getAvatarBitmap() {
		return avatarBitmap;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	/**
	 * Combines BaseItem's id hash with the userId hash; it requires a non-null id, while a null
	 * userId adds 0. With id and userId both "7", whose hash is 55, the result is 55 * 31 + 55 =
	 * 1760.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int ret = super.hashCode();
		ret = ret * prime + ((userId == null) ? 0 : userId.hashCode());
		return ret;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final String getSys() {
		return sys;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getEmail() {
		return email;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final String getCardType() {
		return cardType;
	}

	public final String getCardId() {
		return cardId;
	}

	public final String getAddress() {
		return address;
	}

	public final String getZipCode() {
		return zipCode;
	}

	public final String getFaxNum() {
		return faxNum;
	}

	public final String getPhoneNum() {
		return phoneNum;
	}

	public final String getMarriage() {
		return marriage;
	}

	public final String getProvince() {
		return province;
	}

	public final String getCity() {
		return city;
	}

	public final String getEducation() {
		return education;
	}

	public final String getVocation() {
		return vocation;
	}

	public final String getDuty() {
		return duty;
	}

	public final String getSalary() {
		return salary;
	}

	/**
	 * Prints every profile field, the password, both avatar objects and the login date; loginTime
	 * and the points list are left out.
	 */
	@Override
	public final String toString() {
		return "User [reward_inviter_point=" + rewardInviterPoint + ", user_id="
				+ userId + ", inviter_id=" + inviterId + ", sys=" + sys
				+ ", name=" + name + ", nickname=" + nickname + ", email="
				+ email + ", email_validity=" + emailValidity
				+ ", receive_email_invite=" + receiveEmailInvite + ", avatar="
				+ avatar + ", gender=" + gender + ", regdate=" + regdate
				+ ", last_login=" + lastLogin + ", regip=" + regip
				+ ", login_counts=" + loginCounts + ", survey_counts="
				+ surveyCounts + ", last_survey_time=" + lastSurveyTime
				+ ", active=" + active + ", bad_counts=" + badCounts
				+ ", lottery_counts=" + lotteryCounts + ", card_type="
				+ cardType + ", card_id=" + cardId + ", address=" + address
				+ ", zip_code=" + zipCode + ", fax_num=" + faxNum
				+ ", phone_num=" + phoneNum + ", mobile=" + mobile
				+ ", blacklist=" + blacklist + ", flog=" + flog + ", marriage="
				+ marriage + ", birthday=" + birthday + ", country=" + country
				+ ", province=" + province + ", city=" + city + ", education="
				+ education + ", vocation=" + vocation + ", duty=" + duty
				+ ", salary=" + salary + ", house_income=" + houseIncome
				+ ", property=" + property + ", employee=" + employee
				+ ", scope=" + scope + ", age=" + age + ", lang=" + lang
				+ ", lang_lists=" + langLists + ", greetings=" + greetings
				+ ", password=" + password + ", avatarDrawable="
				+ avatarDrawable + ", avatarBitmap=" + avatarBitmap
				+ ", avatarIsLoaded=" + avatarLoaded + ", coverPath=" + coverPath + ", loginDate=" + loginDate + "]";
	}
}
