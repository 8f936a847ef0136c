package com.elrabex.survey;

import android.app.Application;
import android.widget.ImageView;

import com.elrabex.survey.fragment.BankAccount;
import com.elrabex.survey.model.ExchangeMethod;
import com.elrabex.survey.model.Tag;
import com.elrabex.survey.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the screens share while the app runs: the logged-in user, the exchange method and
 * account being used, the SMS code and the notices.
 */
public final class SurveyApplication extends Application {

	User userInfo;
	private ExchangeMethod session;
	private BankAccount profileData;
	private String token;
	private String baseUrl;
	private List<Tag> notices = new ArrayList<Tag>();

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Loads the current user's avatar again into the view; AppImageLoadListener keeps it.
	 */
	public final void reloadAvatar(ImageView view) {
		if (userInfo.getAvatar() != null) {
			ImageLoader.getInstance().displayImage(userInfo.getAvatar(), view, new AppImageLoadListener(this));
		}
	}

	public final void clear() {
		userInfo = null;
		session = null;
		profileData = null;
		token = null;
		notices = new ArrayList<Tag>();
	}

	public final User getUserInfo() {
		return userInfo;
	}

	public final void setUserInfo(User userInfo) {
		this.userInfo = userInfo;
	}

	public final ExchangeMethod getSession() {
		return session;
	}

	public final void setSession(ExchangeMethod session) {
		this.session = session;
	}

	public final BankAccount getProfileData() {
		return profileData;
	}

	public final void setProfileData(BankAccount profileData) {
		this.profileData = profileData;
	}

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getBaseUrl() {
		return baseUrl;
	}

	public final List<Tag> getNotices() {
		return notices;
	}

	public final void setNotices(List<Tag> notices) {
		this.notices = notices;
	}
}
