/*
 * Stand-in, in stubs/, for the bitmap cache library that StorageUtil calls under this name and
 * that no package registry serves: bitmaps kept by key in memory and as PNG files in the app's
 * cache folder, so that they outlive the process.
 */
package lib.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CommentInputFragment {

	private static CommentInputFragment instance;

	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(32);
	private final File folder;

	private CommentInputFragment(Context context) {
		folder = new File(context.getCacheDir(), "bitmaps");
		folder.mkdirs();
	}

	public static synchronized CommentInputFragment getInstance(Context context) {
		if (instance == null || !instance.folder.exists()) {
			instance = new CommentInputFragment(context.getApplicationContext());
		}
		return instance;
	}

	public Bitmap getBitmap(String key) {
		Bitmap bitmap = memory.get(key);
		File file = new File(folder, key + ".png");
		if (bitmap == null && file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				memory.put(key, bitmap);
			}
		}
		return bitmap;
	}

	public void putBitmap(String key, Bitmap bitmap) {
		memory.put(key, bitmap);
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, key + ".png"));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
