package com.elrabex.survey.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Cache row handler: empties the image caches in memory and on disk.
 */
final class ClearCacheClickListener implements View.OnClickListener {

    ClearCacheClickListener(MoreFragment moreFragment)
    {
        fragment = moreFragment;
    }

    public final void onClick(View v) {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        fragment.showToast("缓存已清除");
    }

    final MoreFragment fragment;
}
