/*
 * Click handler for a voice row's reply count. With no replies it shows a short toast. Otherwise
 * it replaces the content container of the hosting MainActivity with a comment fragment built from
 * the row position.
 */
package com.elrabex.survey.adapter;

import android.view.View;
import android.widget.Toast;

import com.elrabex.survey.MainActivity;
import com.elrabex.survey.R;
import com.elrabex.survey.fragment.VoiceCommentFragment;
import com.elrabex.survey.model.Voice;

/**
 * <h1><code>VoiceCommentsClickListener</code></h1>
 */
final class VoiceCommentsClickListener implements View.OnClickListener {

	final VoiceAdapter adapter;
	private final Voice voice;
	/**
	 * The row position at bind time, passed to the fragment. A new listener is made per bind, so
	 * it matches the voice this row showed when clicked.
	 */
	private final int position;

	VoiceCommentsClickListener(VoiceAdapter adapter, Voice voice, int position) {
		super();
		this.adapter = adapter;
		this.voice = voice;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Replies are read at click time, so replies added to the voice after the row was bound
		// are counted.
		if (voice.getReplies().size() == 0) {
			Toast.makeText(adapter.context, "暂时没有评论！",
					Toast.LENGTH_SHORT).show();
		} else {
			// The adapter's context must be a MainActivity, or the cast below throws. The
			// transaction is committed without adding it to the back stack.
			VoiceCommentFragment commentFragment = VoiceCommentFragment
					.newInstance(position);

			((MainActivity) adapter.context).getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.content, commentFragment).commit();
		}

	}
}
