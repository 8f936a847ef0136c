/*
 * Prize list: onCreateView starts PrizeTask with the prize-list operation and shows progress. The
 * reply comes through CardListCallback. On success the list is shown at once, and then each
 * prize's photo loads on its own through ImageLoader. On failure a toast appears. A tap opens
 * ExchangeFragment for the tapped prize.
 */
package com.elrabex.survey.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrabex.survey.R;
import com.elrabex.survey.adapter.PrizeAdapter;
import com.elrabex.survey.callback.CardListCallback;
import com.elrabex.survey.model.Prize;
import com.elrabex.survey.task.PrizeTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * The prizes that points can be exchanged for, with their photos; a tap starts the exchange.
 */
public final class PrizeFragment extends BaseFragment implements CardListCallback, AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * Kept in a field so the image callbacks can refresh it after the list is shown.
	 */
	PrizeAdapter adapter;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		PrizeTask task = new PrizeTask(getActivity());
		task.setListener(this);
		task.execute(new List[]{userRequest("panelcms.prize.lists")});
		showProgress("加载中...");
		return view;
	}

	@Override
	public final void onLoadFailure() {
		dismissProgress();
		showToast("加载失败");
	}

	@Override
	public final void onLoadSuccess(List<Prize> list) {
		dismissProgress();
		adapter = new PrizeAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		// The loop variable is final so that the anonymous listener can hold on to its own prize.
		for (final Prize prize : list) {
			ImageLoader.getInstance().loadImage(prize.getPrizePhoto(), new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The bitmap is stored on the prize itself; until its photo arrives, getBitmap
					// on that prize gives no image. With n prizes the list is redrawn up to n
					// times, in whatever order the photos arrive.
					prize.setBitmap(loadedImage);
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The prize comes from the adapter by position and goes to ExchangeFragment.newInstance,
		// which takes this page's place in the content area.
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, ExchangeFragment.newInstance((Prize) parent.getItemAtPosition(position))).commit();
	}
}
