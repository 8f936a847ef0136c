package com.elrabex.survey.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.elrabex.survey.MainActivity;
import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.callback.UpdateCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A page of MainActivity. Shown in the content area, it takes the Reload and Sync buttons (by
 * default they load the page again) and sets the back button to the page given to switchFragment.
 */
public class BaseFragment extends Fragment implements UpdateCallback {

	ProgressDialog progressDialog = null;
	private Fragment backFragment;

	public final void showToast(String text) {
		// A page left before its load ended has no activity to show on.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}

	protected final void showProgress(String text) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(getActivity(), null, text, false, true);
		}
	}

	protected final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The request parameters of the given operation for the current user.
	 */
	protected final List<NameValuePair> userRequest(String operation) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", ((SurveyApplication) getActivity().getApplication()).getUserInfo().getId()));
		params.add(new BasicNameValuePair("operation", operation));
		return params;
	}

	/**
	 * The page that the back button goes to while this page is shown.
	 */
	protected final void switchFragment(Fragment fragment) {
		backFragment = fragment;
	}

	protected final void setDrawerEnabled(boolean enabled) {
		getActivity().findViewById(R.id.button_menu).setEnabled(enabled);
	}

	@Override
	public void onUpdate() {
		getFragmentManager().beginTransaction().detach(this).attach(this).commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getId() == R.id.content) {
			MainActivity activity = (MainActivity) getActivity();
			activity.setCallback(this);
			activity.setBackFragment(backFragment);
		}
	}
}
