/*
 * Receives the result of the avatar download that LoginTask2 starts after a successful login. When
 * the download completes, it crops the bitmap to a circle, attaches it to the user, publishes the
 * user to the application again, and persists both the bitmap and the user. Cancel, failure and
 * start are ignored, so in those cases the user stays as it was saved before the download.
 */
package com.elrabex.survey.task;

import android.graphics.Bitmap;
import android.view.View;

import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class AvatarLoadListener implements ImageLoadingListener {
	final LoginTask2 loginTask;
	private final User user;

	AvatarLoadListener(LoginTask2 loginTask, User user) {
		this.loginTask = loginTask;
		this.user = user;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Every later step uses this circular copy, not loadedImage itself.
		Bitmap circularBitmap = StorageUtil.makeCircular(loadedImage);
		user.setAvatarBitmap(circularBitmap);
		user.markAvatarLoaded();
		this.loginTask.setUserInfo(user);
		StorageUtil.saveBitmap(circularBitmap, user.getId());
		StorageUtil.cacheAvatar(loginTask.context, circularBitmap, user.getId());
		StorageUtil.saveUser(user, loginTask.context);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}
}
