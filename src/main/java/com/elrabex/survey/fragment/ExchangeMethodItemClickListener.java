/*
 * Handles a tap in the exchange method popup. The position indexes owner.methods, the flattened
 * list from onLoaded, and the tapped entry is stored on the fragment. When the entry is acted on,
 * it is also stored in the application, and the listener opens a bank form for upid 4 or 3 or just
 * marks the type button for other methods.
 */
package com.elrabex.survey.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.model.ExchangeMethod;

final class ExchangeMethodItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeFragment owner;

	ExchangeMethodItemClickListener(ExchangeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedMethod = (ExchangeMethod) owner.methods.get(position);
		// Only entries whose isEnabled() is false are acted on; any other tap still sets
		// selectedMethod but leaves the popup open.
		if (!owner.selectedMethod.isEnabled()) {
			((SurveyApplication) owner.getActivity().getApplication()).setExchangeMethod(owner.selectedMethod);
			((SurveyApplication) owner.getActivity().getApplication()).setBankAccount(null);
			// The bank account was cleared just above, so an account saved for a previous method
			// cannot carry over.
			BaseFragment currentFragment;
			if ("4".equals(owner.selectedMethod.getUpid())) {
				currentFragment = ExchangeBankFragment.newInstance(owner.prize);
				FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.content, currentFragment).commit();
			} else if ("3".equals(owner.selectedMethod.getUpid())) {
				currentFragment = ExchangeBankFragment2.newInstance(owner.prize);
				FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.content, currentFragment).commit();
			} else {
				// Other methods stay on this page; onUpdate later builds a phone account from this
				// selection.
				owner.typeButton.setText("已选择");
			}
			if (owner.methodPopup != null && owner.methodPopup.isShowing()) {
				owner.methodPopup.dismiss();
			}
		}
	}
}
