/*
 * Binds a list of Comment objects to rows with a circular avatar, nickname and content, recycling
 * rows through a VoiceCommentHolder in the view tag. The avatar comes either from a bitmap the
 * comment already holds or from its URL through the shared image loader. The loader uses caching
 * options built once in the constructor.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.Comment;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class VoiceCommentAdapter extends BaseAdapter {

	Context context;
	List<Comment> comments;
	private String tag = "VoiceAdapter";
	private DisplayImageOptions displayOptions;
	/**
	 * Library-wide singleton; it must be initialised elsewhere before displayImage or
	 * cancelDisplayTask is used.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public VoiceCommentAdapter(Context context, List<Comment> comments) {
		super();
		this.context = context;
		this.comments = comments;
		// The loading and failure placeholder is the same drawable. Memory and disk caching are
		// on, and RGB_565 halves the bytes per pixel compared with ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.dct_a_picture)
				.showImageOnFail(R.drawable.dct_a_picture).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public final int getCount() {
		return comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		VoiceCommentHolder voiceCommentHolder;
		// A holder is created only for a newly inflated row. Recycled rows return the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.voice_comment_item_layout, null);
			voiceCommentHolder = new VoiceCommentHolder(this);
			voiceCommentHolder.photoView = (CircleImageView) convertView
					.findViewById(R.id.imageView_photo_voice_comment);
			voiceCommentHolder.nickView = (TextView) convertView
					.findViewById(R.id.text_nick_voice_comment);
			voiceCommentHolder.contentView = (TextView) convertView
					.findViewById(R.id.text_content_voice_comment);
			convertView.setTag(voiceCommentHolder);
		} else {
			voiceCommentHolder = (VoiceCommentHolder) convertView.getTag();
		}
		Comment comment = comments.get(position);
		// Nickname and content are rewritten on every bind, so no text from a recycled row's
		// earlier comment remains.
		voiceCommentHolder.nickView.setText(comment.getNickname());
		voiceCommentHolder.contentView.setText(comment.getContent());
		// A locally held bitmap wins over loading the avatar from its URL; a load that a recycled
		// row started for its earlier comment is cancelled, so it cannot overwrite this one.
		if (comment.hasBitmap()) {
			imageLoader.cancelDisplayTask(voiceCommentHolder.photoView);
			voiceCommentHolder.photoView.setImageBitmap(comment.getBitmap());
		} else {
			// On this path the loader takes over the view and shows the placeholder until the
			// avatar at this URL arrives or fails.
			imageLoader.displayImage(comment.getAvatar(), voiceCommentHolder.photoView,
					displayOptions);
		}
		return convertView;
	}

}
