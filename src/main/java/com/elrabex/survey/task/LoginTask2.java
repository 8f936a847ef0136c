/*
 * Logs a user in on a background thread by posting form parameters to the survey API and turning a
 * success response into a User. doInBackground returns that User or null. onPostExecute then tells
 * the StatusCallback which of the two happened. On success it also saves the user, publishes it on
 * the SurveyApplication and starts an asynchronous avatar download, whose AvatarLoadListener later
 * saves and publishes the user again with a circular avatar. The context must be an Activity,
 * because publishing casts it to one to reach the application.
 */
package com.elrabex.survey.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.callback.StatusCallback;
import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask2 extends AsyncTask {

	private StatusCallback listener;
	private String tag = "LoginTask";
	/**
	 * Shared loader instance; displayOptions cache the avatar in memory and on disk, honour EXIF
	 * orientation and decode as RGB_565.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Package-visible and also read by AvatarLoadListener when it saves the avatar and the user.
	 */
	Context context;

	public LoginTask2(Context context) {
		this.context = context;
	}

	/**
	 * Runs on the worker thread; param[0] is the first argument given to execute and becomes the
	 * URL-encoded form body. Returns null when no response comes back, when error_code is anything
	 * but "10000", when parsing throws (including a missing data object), or when the request
	 * fails. Otherwise it returns a User built from the data object.
	 */
	private User login(List... param) {
		ApiClient client = ApiClient.getInstance();
		HttpPost post = ApiClient.createPost("https://api.survey.example/");
		User user = null;

		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(param[0], "UTF-8");
			post.setEntity(httpEntity);
			HttpResponse response = client.execute(post);
			if (response != null) {
				Reader in = new InputStreamReader(response.getEntity().getContent(), "UTF-8");
				char[] buffer = new char[2048];
				int size = 0;
				StringBuffer stringBuffer = new StringBuffer();
				// read returns up to 2048 chars per call and -1 at end of stream, so a 5000-char
				// body arrives in at least three chunks, for example 2048, 2048 and 904.
				while ((size = in.read(buffer)) > 0) {
					String out = new String(buffer, 0, size);
					stringBuffer.append(out);
				}
				// the raw response carries the password, so only its length is logged
				Log.i(tag, "response length: " + stringBuffer.length());
				JSONObject json;

				String errorCode;
				try {
					json = new JSONObject(stringBuffer.toString());
					// optString returns an empty string rather than null for a missing key, so a
					// body without error_code falls into the else branch and yields null.
					errorCode = json.optString("error_code");
					// "10000" marks a successful response
					if (errorCode != null && "10000".equals(errorCode)) {
						JSONObject dataObject = json.getJSONObject("data");
						if (dataObject != null) {
							String reward_inviter_point = dataObject
									.optString("reward_inviter_point");
							String user_id = dataObject.optString("user_id");
							String inviter_id = dataObject
									.optString("inviter_id");
							String sys = dataObject.optString("sys");
							String name = dataObject.optString("name");
							String nickname = dataObject.optString("nickname");
							String email = dataObject.optString("email");
							String email_validity = dataObject
									.optString("email_validity");
							String receive_email_invite = dataObject
									.optString("receive_email_invite");
							String avatar = dataObject.optString("avatar");
							String gender = dataObject.optString("gender");
							String regdate = dataObject.optString("regdate");

							String last_login = dataObject
									.optString("last_login");
							String regip = dataObject.optString("regip");
							String login_counts = dataObject
									.optString("login_counts");
							String survey_counts = dataObject
									.optString("survey_counts");
							String last_survey_time = dataObject
									.optString("last_survey_time");
							String active = dataObject.optString("active");
							String bad_counts = dataObject
									.optString("bad_counts");
							String lottery_counts = dataObject
									.optString("lottery_counts");
							String card_type = dataObject
									.optString("card_type");
							String card_id = dataObject.optString("card_id");
							String address = dataObject.optString("address");
							String zip_code = dataObject.optString("zip_code");
							String fax_num = dataObject.optString("fax_num");
							String phone_num = dataObject
									.optString("phone_num");
							String mobile = dataObject.optString("mobile");
							String blacklist = dataObject
									.optString("blacklist");

							String flog = dataObject.optString("flog");
							String marriage = dataObject
									.optString("marriage");
							String birthday = dataObject
									.optString("birthday");
							String country = dataObject.optString("country");
							String province = dataObject
									.optString("province");
							String city = dataObject.optString("city");
							String education = dataObject
									.optString("education");
							String vocation = dataObject
									.optString("vocation");
							String duty = dataObject.optString("duty");
							String salary = dataObject.optString("salary");
							String house_income = dataObject
									.optString("house_income");
							String property = dataObject
									.optString("property");
							String employee = dataObject
									.optString("employee");
							String scope = dataObject.optString("scope");
							String age = dataObject.optString("age");
							String lang = dataObject.optString("lang");
							String lang_lists = dataObject
									.optString("lang_lists");
							String greetings = dataObject
									.optString("greetings");
							String password = dataObject.optString("password");

							// Argument order must match the User constructor; the password is not
							// among the arguments and is set separately below.
							user = new User(reward_inviter_point, user_id,
									inviter_id, sys, name, nickname, email,
									email_validity, receive_email_invite,
									avatar, gender, regdate, last_login,
									regip, login_counts, survey_counts,
									last_survey_time, active, bad_counts,
									lottery_counts, card_type, card_id,
									address, zip_code, fax_num, phone_num,
									mobile, blacklist, flog, marriage,
									birthday, country, province, city,
									education, vocation, duty, salary,
									house_income, property, employee, scope,
									age, lang, lang_lists, greetings);
							if (password != null) {
								user.setPassword(password);
							}
							Log.i(tag, user.getId());
						}

					} else {
						return null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached with null after a JSON error or when no response came back, since user is only
		// assigned inside the success branch.
		return user;
	}

	public final void setListener(StatusCallback listener) {
		this.listener = listener;
	}

	/**
	 * Called here on login and again later from AvatarLoadListener, so the application ends up
	 * holding the User with its avatar once the image loads. Throws ClassCastException if context
	 * is not an Activity or the application is not a SurveyApplication.
	 */
	public final void setUserInfo(User user) {
		Activity activity = (Activity) context;
		SurveyApplication application = (SurveyApplication) activity
				.getApplication();
		if (application != null) {
			application.setUserInfo(user);
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return login((List[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		final User user = (User) result;
		// Exactly one of onSuccess and onFailure fires when a listener is set. With no listener,
		// neither fires, but the success work below still runs.
		if (user != null && this.listener != null) {
			this.listener.onSuccess();
		} else if (this.listener != null) {
			this.listener.onFailure();
		}
		if (user != null) {
			Log.i(tag, user.getId());
			// The user is saved here without an avatar bitmap; AvatarLoadListener saves it again
			// once the image loads, and if the load fails or is cancelled, this first copy is the
			// one kept.
			StorageUtil.saveUser(user, context);
			final ImageSize targetSize = new ImageSize(100, 100);
			// loadImage returns at once and the listener runs later, so setUserInfo below
			// publishes the user before its avatar bitmap exists. The target size is 100 by 100
			// pixels.
			imageLoader.loadImage(user.getAvatar(), targetSize, displayOptions, new AvatarLoadListener(this, user));
			setUserInfo(user);
			super.onPostExecute(result);
		}
	}

}
