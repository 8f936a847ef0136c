package com.elrabex.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.elrabex.survey.adapter.LoginUserAdapter;
import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The accounts that logged in on this device. Picking one goes on as that user, unless its last
 * login is too old; then it must log in again.
 */
public class LoginUsersActivity extends BaseActivity {

	/** How long a saved login lasts: seven days. */
	static final long OVERTIME = 7L * 24 * 60 * 60 * 1000;

	List<User> users;
	User selectedUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		users = StorageUtil.loadUsers(this);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new LoginUserAdapter(this, users));
		list.setOnItemClickListener(new UserSelectListener(this));
		Button other = (Button) findViewById(R.id.button_list);
		other.setText("使用其他账号登录");
		other.setVisibility(View.VISIBLE);
		other.setOnClickListener(new GoToLoginClickListener(this));
	}

	final void checkOvertime(User user) {
		boolean overtime = true;
		try {
			Date loginDate = new SimpleDateFormat("yyyy-MM-dd").parse(user.getLoginDate());
			overtime = System.currentTimeMillis() - loginDate.getTime() > OVERTIME;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (overtime) {
			StorageUtil.putPreference(this, "login", "name", user.getEmail());
			StorageUtil.putPreference(this, "login", "psw", "");
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			((SurveyApplication) getApplication()).setUserInfo(user);
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
}
