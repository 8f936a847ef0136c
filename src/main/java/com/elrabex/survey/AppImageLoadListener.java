/*
 * Handles image-loader callbacks for the user's avatar, and only a completed load does anything.
 * That result is made circular, stored on the application's user info, and written through
 * StorageUtil twice, saved and cached, both keyed by the user's id. Cancelled, failed and started
 * events are ignored.
 */
package com.elrabex.survey;

import android.graphics.Bitmap;
import android.view.View;

import com.elrabex.survey.storage.StorageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class AppImageLoadListener implements ImageLoadingListener {
		
		final SurveyApplication app;
		
		AppImageLoadListener( SurveyApplication app){
			this.app = app;
		}
		
		@Override
		public final void onLoadingCancelled(String imageUri, View view) {

		}

		@Override
		public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The result of makeCircular, not the loaded bitmap, is what the user info and both
			// stores receive.
			Bitmap avatar = StorageUtil.makeCircular(loadedImage);
			app.userInfo.setAvatarBitmap(avatar);
			StorageUtil.saveBitmap(avatar, app.userInfo.getId());
			StorageUtil.cacheAvatar( app.getApplicationContext(), avatar, app.userInfo.getId());
		}

		@Override
		public final void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			
		}

		@Override
		public final void onLoadingStarted(String imageUri, View view) {
			
		}
	}
