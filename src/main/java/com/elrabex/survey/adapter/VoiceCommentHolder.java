/*
 * Caches the circular avatar view and two text views of one comment row for VoiceCommentAdapter.
 */
package com.elrabex.survey.adapter;

import android.widget.TextView;

import com.meg7.widget.CircleImageView;

/**
 * <h1><code>VoiceCommentHolder</code></h1>
 */
final class VoiceCommentHolder {

	CircleImageView photoView;	
	TextView nickView;
	TextView contentView;

	final VoiceCommentAdapter adapter;

	VoiceCommentHolder(VoiceCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
