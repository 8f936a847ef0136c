/*
 * Handles a tap in the user list by storing the user at that position as the activity's
 * selectedUser and passing it to checkOvertime; the position indexes users directly.
 */
package com.elrabex.survey;

import android.view.View;
import android.widget.AdapterView;

final class UserSelectListener implements AdapterView.OnItemClickListener{
	final LoginUsersActivity activity;
	UserSelectListener( LoginUsersActivity activity ){
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent,final View view, final int position, long id) {
		activity.selectedUser = activity.users.get(position);
		activity.checkOvertime(activity.selectedUser);
	}
}
