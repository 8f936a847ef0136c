/*
 * Keeps the city spinner in step with the province spinner. On each province selection it stores
 * that province's cities as the activity's cityOptions, refills citySpinner with their names, and
 * selects the entry matching the user's saved city code.
 */
package com.elrabex.survey;

import android.view.View;
import android.widget.AdapterView;

import com.elrabex.survey.model.Province;
import com.elrabex.survey.model.User;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	
	private final User user;	
	final ModifyInfoActivity activity;	
	SpinnerSelectListener(ModifyInfoActivity activity, User user){
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Province province = activity.provinceOptions.get(position);
		activity.cityOptions = province.getCities();
		
		activity.fillSpinner( ModifyInfoActivity.toNameArray(activity.cityOptions), activity.citySpinner);			
		activity.citySpinner.setSelection( ModifyInfoActivity.indexOfCode( user.getCity(), activity.cityOptions) );
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}			
}
