/*
 * Caches the avatar, three text views and comment button of one voice row; VoiceAdapter stores it
 * in the row tag and rebinds its listeners each time.
 */
package com.elrabex.survey.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.meg7.widget.CircleImageView;

/**
 * <h1><code>VoiceHolder</code></h1>
 */
final class VoiceHolder {

	CircleImageView photoView;
	TextView nickView;
	TextView commentCountView;
	TextView contentView;
	Button commentButton;
	
	final VoiceAdapter adapter;

	VoiceHolder(VoiceAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
