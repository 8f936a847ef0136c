package com.elrabex.survey;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elrabex.survey.callback.UpdateCallback;
import com.elrabex.survey.fragment.MoreFragment;

/**
 * The main screen: four tabs below, the page of the chosen tab in the content area, and the
 * menu (MoreFragment) that the menu button shows over it.
 */
public class MainActivity extends FragmentActivity {

	private static final int[] TABS = { R.id.layout_survey, R.id.layout_talk, R.id.layout_present, R.id.layout_points };

	UpdateCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		findViewById(R.id.layout_survey).setOnClickListener(new SurveyTabListener(this));
		findViewById(R.id.layout_talk).setOnClickListener(new TalkTabListener(this));
		findViewById(R.id.layout_present).setOnClickListener(new PresentTabListener(this));
		findViewById(R.id.layout_points).setOnClickListener(new PointsTabListener(this));
		findViewById(R.id.button_menu).setOnClickListener(new MenuToggleListener(this));
		findViewById(R.id.button_add_voice).setOnClickListener(new DefaultTabListener(this));
		findViewById(R.id.button_reload).setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.button_sync).setOnClickListener(new SyncClickListener(this));
		findViewById(R.id.layout_survey).performClick();
	}

	public final void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	/**
	 * Shows the back button, going to the given page, or hides it for null.
	 */
	public final void setBackFragment(Fragment fragment) {
		View back = findViewById(R.id.button_back);
		back.setVisibility(fragment == null ? View.GONE : View.VISIBLE);
		back.setOnClickListener(new FragmentTabListener(this, fragment));
	}

	/**
	 * Shows the menu, made anew, or hides it.
	 */
	public final void toggle() {
		View menu = findViewById(R.id.menu);
		if (menu.getVisibility() == View.VISIBLE) {
			menu.setVisibility(View.GONE);
		} else {
			getSupportFragmentManager().beginTransaction().replace(R.id.menu, new MoreFragment()).commit();
			menu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Marks the tab with the given id as chosen and closes the menu.
	 */
	public final void selectTab(int id) {
		for (int tab : TABS) {
			findViewById(tab).setSelected(tab == id);
		}
		findViewById(R.id.menu).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage("确定要退出吗？")
				.setPositiveButton("退出", new ExitDialogClickListener(this))
				.setNegativeButton("取消", null).show();
	}
}
