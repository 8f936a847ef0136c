/*
 * Main exchange page for one prize. It shows the prize, fetches exchange methods on demand and
 * lists them in a popup, and sends an SMS code to the entered phone. In onUpdate it checks the
 * code and opens the confirmation page for the chosen method. GetExchangeMethodsClickListener and
 * SendSmsClickListener start the network work with this fragment as callback, so results come back
 * through onLoaded, onResult and onFailure. The chosen method, phone and code reach the next pages
 * through the SurveyApplication and per-user preferences rather than arguments.
 */
package com.elrabex.survey.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrabex.survey.MainActivity;
import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.adapter.ExchangeMethodAdapter;
import com.elrabex.survey.callback.ExchangeMethodCallback;
import com.elrabex.survey.callback.UpdateCallback;
import com.elrabex.survey.model.ExchangeMethod;
import com.elrabex.survey.model.Prize;
import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExchangeFragment extends BaseFragment implements ExchangeMethodCallback, UpdateCallback {

	String logTag = "ExchangeFragment";
	// 兑换方式列表
	List methods;
	/**
	 * Set by ExchangeMethodItemClickListener from the tapped entry; a new instance starts with
	 * null until onUpdate falls back to the application's method.
	 */
	ExchangeMethod selectedMethod;
	/**
	 * Built again on every onLoaded; the item listener dismisses it after a tap it acts on.
	 */
	PopupWindow methodPopup;
	Button typeButton;
	TextView titleName;
	TextView priceText;
	TextView feeText;
	EditText phoneInput;
	EditText verifyCodeInput;
	ImageView photoView;
	Button verifyButton;
	Prize prize;
	User user;
	AlertDialog dialog = null;

	public static ExchangeFragment newInstance(Prize prize) {
		final ExchangeFragment fragment = new ExchangeFragment();
		fragment.prize = prize;
		return fragment;
	}

	// 校验手机号和验证码后进入所选兑换方式的确认页面
	@Override
	public final void onUpdate() {
		// The code to compare against is the SMS code kept by the application. Null becomes empty,
		// and since both inputs must be non-empty, an empty input can never match an empty code.
		String currentCode = ((SurveyApplication) getActivity().getApplication()).getSmsCode();
		if (currentCode == null) {
			currentCode = "";
		}

		// Emptiness is checked before the code, so an empty phone or code always gets the
		// empty-field message, never the mismatch one.
		if (!"".equals(verifyCodeInput.getText().toString()) && !"".equals(phoneInput.getText().toString())) {
			// The match is exact with no trimming: a stored code 123456 typed as 123456 with a
			// trailing space fails.
			if (!verifyCodeInput.getText().toString().equals(currentCode)) {
				showToast("手机验证错误！");
			} else {
				// Both values go to preferences under getUserId() with the keys phone and
				// verifyCode, the keys the confirm listeners read.
				StorageUtil.putPreference(getActivity(), user.getUserId(), "phone", phoneInput.getText().toString());
				StorageUtil.putPreference(getActivity(), user.getUserId(), "verifyCode", verifyCodeInput.getText()
						.toString());
				// A new instance has no selection, for example one created after the bank details
				// page. It falls back to the method that ExchangeMethodItemClickListener put in
				// the application.
				if (selectedMethod == null) {
					selectedMethod = ((SurveyApplication) getActivity().getApplication()).getExchangeMethod();
				}
				// With no method here or in the application, the inputs are saved but the page
				// does not change.
				if (selectedMethod != null) {
					BaseFragment next;
					// upid 4 opens ExchangeConfirmFragment, 3 opens ExchangeEbankFragment, and any
					// other value, null included, opens ExchangeCzFragment.
					if ("4".equals(selectedMethod.getUpid())) {
						final ExchangeConfirmFragment fragment = new ExchangeConfirmFragment();
						fragment.exchangeItem = prize;
						next = fragment;
					} else if ("3".equals(selectedMethod.getUpid())) {
						final ExchangeEbankFragment fragment = new ExchangeEbankFragment();
						fragment.prize = prize;
						next = fragment;
					} else {
						final ExchangeCzFragment fragment = new ExchangeCzFragment();
						fragment.prize = prize;
						// This account replaces the application's bank account and carries only
						// the method value, a fixed phone label and the typed phone.
						BankAccount account = new BankAccount();
						account.setName(selectedMethod.getValue());
						account.setAccountNameLabel("手机号码");
						account.setAccountName(phoneInput.getText().toString());
						((SurveyApplication) getActivity().getApplication()).setBankAccount(account);
						next = fragment;
					}
					FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
					fragmentManager.beginTransaction().replace(R.id.content, next).commit();
				}
			}
		} else {
			showToast("手机号和手机验证不能为空！");
		}
	}

	@Override
	public final void onFailure(String error) {
		dismissProgress();
		showToast(error);

	}

	@Override
	public final void onLoaded(List methods) {
		dismissProgress();
		// The existing list object is cleared and reused, so repeated loads do not pile up
		// entries.
		if (this.methods == null) {
			this.methods = new ArrayList();
		} else {
			this.methods.clear();
		}

		// Channels follow their parent: methods A with channels A1, A2 and B with none give [A,
		// A1, A2, B], so position 2 picks A2.
		for (ExchangeMethod item : (List<ExchangeMethod>)methods) {
			this.methods.add(item);
			if (item.getChannels() != null) {
				this.methods.addAll(item.getChannels());
			}
		}

		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.exchange_method_layout, null);
		final ListView list = (ListView) view.findViewById(R.id.list_exhcange_method);
		list.setAdapter(new ExchangeMethodAdapter(getActivity(), this.methods));
		list.setOnItemClickListener(new ExchangeMethodItemClickListener(this));

		methodPopup = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		methodPopup.setOutsideTouchable(true);
		methodPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		methodPopup.update();
		methodPopup.setTouchable(true);
		methodPopup.setFocusable(true);
		// The popup is anchored to the activity's layout_not_user02 view, which must exist in the
		// current activity.
		methodPopup.showAtLocation((View) getActivity().findViewById(R.id.layout_not_user02),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public final void onResult(String results) {
		dismissProgress();
		showToast(results);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.exchange_layout, null);
		// user must not be null; getUserId and getId are called on it below.
		user = ((SurveyApplication) getActivity().getApplication()).getUserInfo();
		photoView = (ImageView) view.findViewById(R.id.imageView_photo_exchange);
		titleName = (TextView) view.findViewById(R.id.text_titile_name_exchange);
		priceText = (TextView) view.findViewById(R.id.text_titile_price_exchange);
		feeText = (TextView) view.findViewById(R.id.text_titile_fee_exchange);
		if (prize != null) {
			photoView.setImageBitmap(prize.getBitmap());
			titleName.setText(prize.getPrizeName());
			priceText.setText("价值：" + prize.getPrizePrice());
			feeText.setText("手续费：" + prize.getFee());
		}
		typeButton = (Button) view.findViewById(R.id.button_type_exchange);
		typeButton.setOnClickListener(new GetExchangeMethodsClickListener(this));
		// 当前用户提现账号
		SurveyApplication app = (SurveyApplication) getActivity().getApplication();
		if (app != null) {
			BankAccount account = app.getBankAccount();
			String accountPrizeId = app.getAccountPrizeId();
			// The saved account counts for this prize only when getAccountPrizeId() is null, empty or
			// equal to the prize id. A re-created page has no prize, like the header above allows.
			if (account != null && (accountPrizeId == null || "".equals(accountPrizeId) || (prize != null && accountPrizeId.equals(prize.getId())))) {
				typeButton.setText("已选择");
			}
		}
		verifyButton = (Button) view.findViewById(R.id.button_verify_code_exchange);
		verifyButton.setOnClickListener(new SendSmsClickListener(this));
		phoneInput = (EditText) view.findViewById(R.id.edit_phone_exchange);

		// A phone saved earlier under this user prefills the input; null or empty leaves it as the
		// layout defines.
		String phone = StorageUtil.getPreference(getActivity(), user.getUserId(), "phone");
		if (phone != null && !"".equals(phone)) {
			phoneInput.setText(phone);
		}
		verifyCodeInput = (EditText) view.findViewById(R.id.edit_verify_code_exchange);
		Log.i(logTag, user.getId());
		// switchFragment gets a new PrizeFragment, while the confirm pages pass an
		// ExchangeFragment.
		switchFragment(new PrizeFragment());
		return view;
	}

	@Override
	public final void onResume() {
		((MainActivity) getActivity()).setCallback(this);
		setDrawerEnabled(true);
		super.onResume();
	}

	@Override
	public final void onStart() {
		// onStart and onResume both register this fragment, and both need the host activity to be
		// a MainActivity or the cast throws.
		MainActivity activity = (MainActivity) getActivity();
		activity.setCallback(this);
		super.onStart();
	}
}
