/*
 * Opens NoticeWebActivity for a tapped notice row, passing the URL of the Tag at that position in
 * the activity's notices under "url". The position indexes notices directly, so both must share
 * one order.
 */
package com.elrabex.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elrabex.survey.model.Tag;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	
	final NoticeActivity activity;	
	NoticeItemClickListener( NoticeActivity activity ){
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
		Tag notice = activity.notices.get(position);
		Intent intent = new Intent(activity, NoticeWebActivity.class);
		Bundle data = new Bundle();
		data.putString("url", notice.getUrl());
		
		intent.putExtras(data);
		activity.startActivity(intent);
	}
}
