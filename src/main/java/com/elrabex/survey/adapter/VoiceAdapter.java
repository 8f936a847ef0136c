/*
 * Binds a list of Voice posts to rows with a circular avatar, nickname, reply count, text and a
 * comment button. Rows are recycled through a VoiceHolder in the view tag. Avatars are fetched
 * from their URL by the shared image loader, using caching options built once in the constructor.
 * Each bind attaches fresh click listeners: the reply count opens the post's comment list, and the
 * button opens a form to add a comment.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.Voice;
import com.meg7.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <h1><code>VoiceAdapter</code></h1>
 */
public final class VoiceAdapter extends BaseAdapter {

	Context context;
	List<Voice> voices;
     private String tag="VoiceAdapter";
     private DisplayImageOptions displayOptions;
     /**
      * Process-wide singleton from the image library. It must be initialised with a configuration
      * before displayImage is called, or the library throws.
      */
     ImageLoader imageLoader=ImageLoader.getInstance();
     
	public VoiceAdapter(Context context, List<Voice> voices) {
		super();
		this.context = context;
		this.voices = voices;
		// A placeholder drawable shows while loading and on failure. Images are cached in memory
		// and on disk, follow EXIF orientation, and are decoded as RGB_565, which uses two bytes
		// per pixel instead of four.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.dct_a_picture)
		.showImageOnFail(R.drawable.dct_a_picture)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	@Override
	public final int getCount() {
		return voices.size();
	}

	@Override
	public final Object getItem(int position) {
		return voices.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
		VoiceHolder voiceHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.voice_item_layout, null);
			voiceHolder=new VoiceHolder(this);
			voiceHolder.photoView=(CircleImageView)convertView.findViewById(R.id.imageView_photo_voice);
			voiceHolder.nickView=(TextView)convertView.findViewById(R.id.text_nick_voice);
			voiceHolder.commentCountView=(TextView)convertView.findViewById(R.id.text_comment_times_voice);
			voiceHolder.contentView=(TextView)convertView.findViewById(R.id.text_content_voice);
			voiceHolder.commentButton=(Button)convertView.findViewById(R.id.button_comment_voice);
			convertView.setTag(voiceHolder);
		} else {
			voiceHolder=(VoiceHolder)convertView.getTag();
		}
		final Voice voice=voices.get(position);
		voiceHolder.nickView.setText(voice.getNickname());
		// The reply count is turned into a string so setText shows the number rather than treating
		// an int as a resource id.
		voiceHolder.commentCountView.setText(voice.getReplies().size()+"");
		// Listeners are replaced on every bind, so a recycled row acts on its current voice. The
		// position is captured here and handed to the comment fragment on click.
		voiceHolder.commentCountView.setOnClickListener(new VoiceCommentsClickListener(this, voice, position));		
		voiceHolder.contentView.setText(voice.getVoice());
		voiceHolder.commentButton.setOnClickListener(new VoiceDetailClickListener(this, voice));
		Log.i(tag, voice.getAvatar());
		// The placeholder from displayOptions stays in the avatar view until the image from the
		// avatar URL arrives or the load fails.
		imageLoader.displayImage(voice.getAvatar(), voiceHolder.photoView,displayOptions);
		return convertView;
	}

}
