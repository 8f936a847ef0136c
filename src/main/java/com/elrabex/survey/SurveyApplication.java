/*
 * Process-wide state shared by the screens, read and written through plain getters and setters.
 * LoginUsersActivity stores the chosen user here, and ModifyInfoActivity, ModifyPwdActivity and
 * BaseFragment read its id for requests. clear resets the session fields. onCreate sets up the
 * shared ImageLoader that the image calls in the app rely on.
 */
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

	/**
	 * Package-visible; null before setUserInfo and after clear.
	 */
	User userInfo;
	private ExchangeMethod exchangeMethod;
	private BankAccount bankAccount;
	private String smsCode;
	private String accountPrizeId;
	/**
	 * Starts as an empty list, not null, so NoticeActivity gets a list before any notices load;
	 * clear makes a fresh empty one.
	 */
	private List<Tag> notices = new ArrayList<Tag>();

	@Override
	public void onCreate() {
		super.onCreate();
		// ImageLoader must be set up before any displayImage or loadImage call. The Application's
		// onCreate runs before any activity's, so the loader is ready when the screens start.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Loads the current user's avatar again into the view; AppImageLoadListener keeps it.
	 */
	public final void reloadAvatar(ImageView view) {
		// userInfo must be set here. A user with no avatar URL leaves the view unchanged.
		if (userInfo.getAvatar() != null) {
			ImageLoader.getInstance().displayImage(userInfo.getAvatar(), view, new AppImageLoadListener(this));
		}
	}

	public final void clear() {
		userInfo = null;
		exchangeMethod = null;
		bankAccount = null;
		smsCode = null;
		// A new list rather than null keeps getNotices non-null.
		notices = new ArrayList<Tag>();
	}

	public final User getUserInfo() {
		return userInfo;
	}

	public final void setUserInfo(User userInfo) {
		this.userInfo = userInfo;
	}

	public final ExchangeMethod getExchangeMethod() {
		return exchangeMethod;
	}

	public final void setExchangeMethod(ExchangeMethod exchangeMethod) {
		this.exchangeMethod = exchangeMethod;
	}

	public final BankAccount getBankAccount() {
		return bankAccount;
	}

	public final void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public final String getSmsCode() {
		return smsCode;
	}

	public final void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public final String getAccountPrizeId() {
		return accountPrizeId;
	}

	public final List<Tag> getNotices() {
		return notices;
	}

	public final void setNotices(List<Tag> notices) {
		this.notices = notices;
	}
}
