/*
 * Lists the surveys open to the user and opens a tapped survey's page in a web screen. Creating
 * the view starts a background list request and shows a progress dialog. The task then calls back
 * either onLoadSuccess or onLoadFailure, and each of them dismisses that dialog. Rows are LinkItem
 * objects, and the URL from the tapped row goes to NoticeWebActivity as the "url" extra.
 */
package com.elrabex.survey.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrabex.survey.NoticeWebActivity;
import com.elrabex.survey.R;
import com.elrabex.survey.adapter.SurveyListAdapter;
import com.elrabex.survey.callback.TransactionListCallback;
import com.elrabex.survey.model.LinkItem;
import com.elrabex.survey.task.SurveyListTask;

import java.util.List;

/**
 * The surveys open to the user; a tap opens the survey's page.
 */
public final class SurveyFragment extends BaseFragment implements TransactionListCallback, AdapterView.OnItemClickListener {

	ListView listView;

	@Override
	@SuppressWarnings("unchecked")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		// The listener is set before any adapter exists, so taps can only arrive once
		// onLoadSuccess has filled the list.
		listView.setOnItemClickListener(this);
		SurveyListTask task = new SurveyListTask(getActivity());
		task.setListener(this);
		task.execute(userRequest("panelcms.survey.lists"));
		// The task's callbacks dismiss this dialog, so each path out of the request has to call
		// dismissProgress or the dialog stays on screen.
		showProgress("加载中...");
		return view;
	}

	@Override
	public final void onLoadFailure() {
		dismissProgress();
		showToast("加载失败");
	}

	@Override
	public final void onLoadSuccess(List<LinkItem> list) {
		dismissProgress();
		// A new adapter is built on each successful load, and it replaces any rows shown before.
		listView.setAdapter(new SurveyListAdapter(getActivity(), list));
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), NoticeWebActivity.class);
		// The row's item is read back from the adapter by position, so the cast holds only while
		// SurveyListAdapter serves LinkItem objects.
		intent.putExtra("url", ((LinkItem) parent.getItemAtPosition(position)).getUrl());
		startActivity(intent);
	}
}
