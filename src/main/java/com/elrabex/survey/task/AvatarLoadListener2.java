/*
 * Handles Universal Image Loader callbacks for one user's avatar. When loading completes, it crops
 * the bitmap to a circle through StorageUtil and stores it on the captured User.
 */
package com.elrabex.survey.task;

import android.graphics.Bitmap;
import android.view.View;

import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class AvatarLoadListener2 implements ImageLoadingListener {
    private final User user;
    
    AvatarLoadListener2(User user){
         this.user = user;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Bitmap converted = StorageUtil.makeCircular(loadedImage);
        user.setAvatarBitmap(converted);
        // The flag is set only after the bitmap is stored, so anyone checking it finds the bitmap
        // in place. Start, failure and cancellation leave the flag unset.
        user.markAvatarLoaded();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
