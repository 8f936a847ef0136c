/*
 * Profile editor: onCreate starts UserInfoTask with the user's uid and shows progress. The task
 * reports through DataCallback. onDataLoaded fills each spinner from the server's option list and
 * preselects the user's current value. submitInfo, a static method that takes the activity, turns
 * each spinner's position back into an option id and posts the profile. The order is load, then
 * submit, because submitInfo reads options and provinceOptions, which are empty until the data has
 * loaded.
 */
package com.elrabex.survey;

import android.os.Bundle;
import android.widget.Spinner;

import com.elrabex.survey.adapter.SpinnerTextAdapter;
import com.elrabex.survey.callback.DataCallback;
import com.elrabex.survey.model.BaseItem;
import com.elrabex.survey.model.Province;
import com.elrabex.survey.model.User;
import com.elrabex.survey.net.ApiClient;
import com.elrabex.survey.task.UserInfoTask;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Edits the current user's profile: each field is chosen from the server's list for it, and the
 * cities follow the chosen province.
 */
public class ModifyInfoActivity extends BaseActivity implements DataCallback {

	final String TAG = "ModifyInfoActivity";

	/** The profile fields other than province and city, in the order of SPINNERS. */
	static final String[] KEYS = { "marriage", "education", "vocation", "duty", "salary",
			"house_income", "property", "employee", "scope", "card_type" };
	/**
	 * Parallel to KEYS: index i here, in KEYS, in options and in the values array of onDataLoaded
	 * all name the same field. A new field must go in at the same position in each.
	 */
	static final int[] SPINNERS = { R.id.spinner_marriage, R.id.spinner_education, R.id.spinner_vocation,
			R.id.spinner_duty, R.id.spinner_salary, R.id.spinner_house_income, R.id.spinner_property,
			R.id.spinner_employee, R.id.spinner_scope, R.id.spinner_card_type };

	/**
	 * One option list per KEYS entry, filled by onDataLoaded; submitInfo reads ids from it by
	 * spinner position.
	 */
	List[] options = new List[KEYS.length];
	List<Province> provinceOptions;
	/**
	 * Read by submitInfo at the city spinner's selected position.
	 */
	List<BaseItem> cityOptions;
	Spinner provinceSpinner;
	Spinner citySpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_info_layout);
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		findViewById(R.id.button_submit_info).setOnClickListener(new SubmitInfoClickListener(this));
		findViewById(R.id.button_cancel_info).setOnClickListener(new CancelInfoClickListener(this));

		UserInfoTask task = new UserInfoTask(this);
		task.setListener(this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user stored in SurveyApplication must be set; its id is read with no null check.
		params.add(new BasicNameValuePair("uid", ((SurveyApplication) getApplication()).getUserInfo().getId()));
		params.add(new BasicNameValuePair("operation", "panelcms.user.info"));
		task.execute(params);
		showProgress("加载中...");
	}

	@Override
	public final void onLoadFailure() {
		dismissProgress();
		showShortToast("资料加载失败");
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onDataLoaded(Map data) {
		dismissProgress();
		// The map holds the user as its key and the map of option lists as that key's value; only
		// the first key is read.
		User user = (User) data.keySet().iterator().next();
		Map<String, Object> keylib = (Map<String, Object>) data.get(user);
		// The user's current codes, in KEYS order, matched against option ids to pick each
		// spinner's start position.
		String[] values = { user.getMarriage(), user.getEducation(), user.getVocation(), user.getDuty(),
				user.getSalary(), user.getHouseIncome(), user.getProperty(), user.getEmployee(),
				user.getScope(), user.getCardType() };
		for (int i = 0; i < KEYS.length; i++) {
			options[i] = (List<BaseItem>) keylib.get(KEYS[i]);
			Spinner spinner = (Spinner) findViewById(SPINNERS[i]);
			fillSpinner(toNameArray(options[i]), spinner);
			// A null or unmatched code falls back to the first option; see indexOfCode.
			spinner.setSelection(indexOfCode(values[i], options[i]));
		}
		provinceOptions = (List<Province>) keylib.get("province");
		fillSpinner(toNameArray(provinceOptions), provinceSpinner);
		provinceSpinner.setSelection(indexOfCode(user.getProvince(), provinceOptions));
		provinceSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, user));
	}

	final void fillSpinner(String[] names, Spinner spinner) {
		spinner.setAdapter(new SpinnerTextAdapter(this, names));
	}

	/**
	 * Labels in list order, so spinner position i maps back to items.get(i); an empty list gives
	 * an empty array.
	 */
	static String[] toNameArray(List<? extends BaseItem> items) {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).getName();
		}
		return names;
	}

	/**
	 * The position of the item with the given id, or 0 when there is none.
	 */
	static int indexOfCode(String code, List<? extends BaseItem> items) {
		// Linear search by id with equals. For example, code "3" in items with ids "1", "3"
		// returns 1.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getId().equals(code)) {
				return i;
			}
		}
		return 0;
	}

	static void submitInfo(ModifyInfoActivity activity) {
		RequestParams params = new RequestParams();
		params.put("uid", ((SurveyApplication) activity.getApplication()).getUserInfo().getId());
		for (int i = 0; i < KEYS.length; i++) {
			Spinner spinner = (Spinner) activity.findViewById(SPINNERS[i]);
			// Works only because the spinner labels came from toNameArray in the same order as
			// options[i].
			params.put(KEYS[i], ((BaseItem) activity.options[i].get(spinner.getSelectedItemPosition())).getId());
		}
		params.put("province", activity.provinceOptions.get(activity.provinceSpinner.getSelectedItemPosition()).getId());
		params.put("city", activity.cityOptions.get(activity.citySpinner.getSelectedItemPosition()).getId());
		params.put("operation", "panelcms.user.profile");
		new AsyncHttpClient().post(ApiClient.url("http://api.survey.example/"), params, new InfoResponseHandler(activity));
	}
}
