/*
 * Saves and restores signed-in users in the "user" shared preferences, keeps avatar PNGs in a
 * survey folder under the download cache directory, and offers a circular crop and plain string
 * preference access. saveUser writes one record per id plus a semicolon-joined id list, and
 * loadUsers reads both back, taking each avatar from a saved file or else from the
 * CommentInputFragment store that cacheAvatar fills. Users come back without duplicates, newest
 * login first.
 */
package com.elrabex.survey.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.Log;

import com.elrabex.survey.model.User;

import lib.cache.image.CommentInputFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class StorageUtil {
	private static String TAG = "StorageUtil";
	
	private static String surveyDir = "survey";
	/**
	 * Each record must split into at least six fields, in the order saveUser writes them, and
	 * shorter records are skipped. The id list starts with ";", so its first split entry is empty
	 * and is skipped below.
	 */
	public static List<User> loadUsers(Context context) {
		List<User> users = new ArrayList<User>();
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String userIds = sp.getString("users", "");
		Log.i(TAG, userIds);
		if (!("".equals(userIds))) {
			String[] idlists = userIds.split(";");
			for (String id : idlists) {
				if (id == null || "".equals(id)) continue;
				String userinfo = sp.getString(id, "");
				if (userinfo != null && !("".equals(userinfo))) {
					// -1 keeps trailing empty fields, such as an empty cover path.
					String[] infos = userinfo.split(";", -1);
					if (infos != null && infos.length > 5) {
						String name = infos[0];
						String nickname = infos[1];
						String email = infos[2];
						String logindate = infos[3];
						String logintime = infos[4];
						String avatarPath = infos[5];
						User user = new User();
						user.setId(id);
						user.setUserId(id);
						user.setName(name);
						user.setNickname(nickname);
						user.setEmail(email);
						user.setLoginDate(logindate);
						if(logintime != null && !("".equals(logintime))) {
							user.setLoginTime(Long.parseLong(logintime));
						}
						user.setCoverPath(avatarPath);
						Bitmap avatar = StorageUtil.loadBitmap(id);
						Log.i(TAG, "bit1=" + avatar);
						if(avatar == null) {
							// fall back to the image cache
							avatar = CommentInputFragment.getInstance(context).getBitmap(id);
							Log.i(TAG, "bit2=" + avatar);
						}
						if(avatar != null) {
							user.setAvatarBitmap(avatar);
						}
						Log.i(TAG, user.toString());
						// contains uses User.equals, so an id listed twice adds the user once.
						if(!(users.contains(user))) {
							users.add(user);
						}
					}
				}
			}
		}
		// Sorts by User.compareTo, newest login first, which needs every login time set; saveUser
		// always writes one.
		Collections.sort(users);
		return users;
	}

	public static void saveUser(User user, Context context) {
		SharedPreferences sp = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String ids = sp.getString("users", "");
		if (ids == null) {
			ids = "";
		}
		SharedPreferences.Editor editor = sp.edit();
		// name;nickname;email;loginDate;loginTime;coverPath
		StringBuilder value = new StringBuilder(String.valueOf(user.getName())).append(";")
				.append(user.getNickname()).append(";").append(user.getEmail())
				.append(";").append(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime())).append(";")
				.append((new Date()).getTime()).append(";").append(user.getCoverPath());
		// A null name, nickname, email or cover path is stored as the text "null", and loadUsers
		// reads it back as that text.
		editor.putString(user.getId(), value.toString());
		// Wrapping both sides in ";" matches whole ids only: with ids ";17" and id "1", ";17;"
		// does not contain ";1;", so "1" is appended, giving ";17;1".
		if (((ids + ";").indexOf(";" + user.getId() + ";")) < 0) {
			editor.putString("users",
					new StringBuilder(ids).append(";").append(user.getId())
							.toString());
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * Stores the bitmap under the user id, the key loadUsers uses when no saved file exists.
	 */
	public static void cacheAvatar(Context context, Bitmap bitmap, String userId) {
		CommentInputFragment.getInstance(context).putBitmap(userId, bitmap);
	}

	/**
	 * Returns a same-sized ARGB_8888 copy clipped to the largest ellipse that fits, a circle for
	 * square input, or null for null input.
	 */
	public static Bitmap makeCircular(Bitmap bitmap) {
		Bitmap newBitmap = null;
		if (bitmap != null) {
			newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			Paint paint = new Paint();

			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			// Radii of half the width and height turn the rounded rectangle into an ellipse; a
			// 100x60 bitmap gives radii 50 and 30.
			canvas.drawRoundRect(rectF, bitmap.getWidth() / 2.0F,
					bitmap.getHeight() / 2.0F, paint);

			// SRC_IN keeps the source only where the ellipse made pixels opaque, leaving the
			// corners transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		}
		return newBitmap;
	}

	/**
	 * Returns an empty string when the key is absent.
	 */
	public static String getPreference(Context context, String name, String key) {
		SharedPreferences sp = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	public static void putPreference(Context context, String name, String key,
			String value) {
		SharedPreferences sp = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		sp.edit().putString(key, value).commit();
	}

	/**
	 * Writes survey/<imageName>.png under the download cache directory, creating the folder first;
	 * loadUsers looks avatars up by user id, so they must be saved under that id. I/O errors are
	 * printed and not rethrown.
	 */
	public static void saveBitmap(Bitmap bitmap, String imageName) {
		try {
			Log.i(TAG, "Environment.getDownloadCacheDirectory()=" + Environment.getDownloadCacheDirectory());
			File file = new File(Environment.getDownloadCacheDirectory() + "/"
					+ surveyDir + "/");
			if (!file.exists()) {
				file.mkdirs();
			}
			Log.i(TAG, "file.getAbsolutePath()=" + file.getAbsolutePath());
			FileOutputStream fos = new FileOutputStream(new File(
					file.getAbsolutePath() + "/" + imageName + ".png"));
			// PNG is lossless, so the quality value 90 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file is missing, cannot be decoded, or reading fails.
	 */
	public static Bitmap loadBitmap(String imageName) {
		Bitmap bitmap = null;
		try {
			File file = new File(Environment.getDownloadCacheDirectory() + "/"
					+ surveyDir + "/" + imageName + ".png");
			if (file.exists()) {
				FileInputStream in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
