/*
 * Points page: onCreateView starts two tasks, each with userRequest for its own operation.
 * PointTask fetches the totals and reports to this fragment through NoticeListCallback.
 * PointDetailTask fetches the history and reports to an anonymous ExchangeListCallback. Each
 * success sets the adapter of its own ListView, and each failure shows a toast. Nothing orders the
 * two replies.
 */
package com.elrabex.survey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrabex.survey.R;
import com.elrabex.survey.adapter.PointAdapter;
import com.elrabex.survey.adapter.PointDetailAdapter;
import com.elrabex.survey.callback.ExchangeListCallback;
import com.elrabex.survey.callback.NoticeListCallback;
import com.elrabex.survey.model.PointDetailItem;
import com.elrabex.survey.model.PointItem;
import com.elrabex.survey.task.PointDetailTask;
import com.elrabex.survey.task.PointTask;

import java.util.List;

/**
 * The user's point totals, and below them the point history.
 */
public final class PointFragment extends BaseFragment implements NoticeListCallback {

	/**
	 * Fields because the callbacks arrive after onCreateView has returned.
	 */
	ListView pointList;
	ListView detailList;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.point_layout, container, false);
		pointList = (ListView) view.findViewById(R.id.list_point);
		detailList = (ListView) view.findViewById(R.id.list_point_detail);
		PointTask pointTask = new PointTask(getActivity());
		pointTask.setListener(this);
		pointTask.execute(new List[]{userRequest("panelcms.point.lists")});
		PointDetailTask detailTask = new PointDetailTask(getActivity());
		// A separate listener, because this fragment's own callback methods already handle the
		// totals.
		detailTask.setListener(new ExchangeListCallback() {
			@Override
			public void onLoadFailure() {
				showToast("加载失败");
			}

			@Override
			public void onLoadSuccess(List<PointDetailItem> list) {
				detailList.setAdapter(new PointDetailAdapter(getActivity(), list));
			}
		});
		detailTask.execute(new List[]{userRequest("panelcms.point.detail")});
		return view;
	}

	/**
	 * This and onLoadSuccess below handle only the totals, so a failure here leaves the history
	 * list as it is.
	 */
	@Override
	public final void onLoadFailure() {
		showToast("加载失败");
	}

	@Override
	public final void onLoadSuccess(List<PointItem> list) {
		pointList.setAdapter(new PointAdapter(getActivity(), list));
	}
}
