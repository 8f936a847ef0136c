/*
 * Lists the notices held in SurveyApplication, using NoticeAdapter for rows and
 * NoticeItemClickListener for taps.
 */
package com.elrabex.survey;

import android.os.Bundle;
import android.widget.ListView;

import com.elrabex.survey.adapter.NoticeAdapter;
import com.elrabex.survey.model.Tag;

import java.util.List;

/**
 * The notices that the menu loaded; a tap opens one.
 */
public class NoticeActivity extends BaseActivity {

	List<Tag> notices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		// The application's own list is shown; it is empty until setNotices is called.
		notices = ((SurveyApplication) getApplication()).getNotices();
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new NoticeAdapter(this, notices));
		list.setOnItemClickListener(new NoticeItemClickListener(this));
	}
}
