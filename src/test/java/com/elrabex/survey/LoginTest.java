/*
 * Covers the login flow and the saved-account store. It checks the greeting at start, a successful
 * login and what is stored afterward, refusal of a wrong password, and resuming a saved account
 * from the account list. It also checks that a hand-written saved record forces a fresh login. The
 * last test calls StorageUtil directly and shows that saving the same user twice keeps one entry
 * and moves it to the front.
 */
package com.elrabex.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;

import java.util.List;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	@Test
	public void newUserSeesGreetingThenLogin() throws Exception {
		AppStart start = driver.start();
		assertEquals("欢迎回来，今天也来做份调查吧！", start.greetingText.getText().toString());
		// With no saved accounts, the app moves from the greeting screen to the login screen.
		driver.settle();
		assertTrue(driver.top() instanceof LoginActivity);
	}

	@Test
	public void loginReachesMainScreenAndSavesTheAccount() throws Exception {
		logIn();
		assertEquals("1001", app().getUserInfo().getId());
		assertEquals("小悦", app().getUserInfo().getNickname());
		List<User> saved = StorageUtil.loadUsers(app());
		assertEquals(1, saved.size());
		assertEquals("panel@example.com", saved.get(0).getEmail());
		// The "psw" preference under "login" must be empty after login, which shows that the
		// password is not kept there.
		assertEquals("", StorageUtil.getPreference(app(), "login", "psw"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		driver.start();
		driver.settle();
		driver.type("edit_name", "panel@example.com");
		driver.type("edit_password", "wrong");
		driver.click("登录");
		// The screen stays on login and no user info is set, so a failed login leaves no partial
		// state.
		assertTrue(driver.top() instanceof LoginActivity);
		assertEquals("登录失败，请检查邮箱和密码", driver.toast());
		assertEquals(null, app().getUserInfo());
	}

	@Test
	public void savedAccountIsListedAndGoesOn() throws Exception {
		logIn();
		// Restarting clears the screens and shared state but not the stored preferences, so the
		// saved account lists the user.
		driver.start();
		driver.settle();
		assertTrue(driver.top() instanceof LoginUsersActivity);
		driver.click("小悦");
		driver.waitFor("手机使用习惯调查");
		assertEquals("1001", app().getUserInfo().getId());
	}

	@Test
	public void oldSavedLoginMustLogInAgain() throws Exception {
		StorageUtil.putPreference(app(), "user", "users", ";1001");
		// The record is written straight into preferences with the user id as its key. The id is
		// also listed in the "users" entry, so the account shows up. Choosing it opens the login
		// screen with the email filled in instead of the main screen.
		StorageUtil.putPreference(app(), "user", "1001", "李悦;小悦;panel@example.com;2025-01-01;1735689600000;null");
		driver.start();
		driver.settle();
		driver.click("小悦");
		assertTrue(driver.top() instanceof LoginActivity);
		assertEquals("panel@example.com", ((EditText) driver.find("edit_name")).getText().toString());
	}

	@Test
	public void savedUsersRoundTripWithoutDuplicatesNewestFirst() throws Exception {
		User first = new User("", "7", "", "", "张三", "三三", "a@example.com", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "");
		User second = new User("", "42", "", "", "李四", "四四", "b@example.com", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "");
		first.setCoverPath("");
		StorageUtil.saveUser(first, app());
		// The short sleeps give each save a distinct time, so the newest-first order can be
		// decided.
		Thread.sleep(5);
		StorageUtil.saveUser(second, app());
		Thread.sleep(5);
		// Saving the first user again moves it to the front without adding a second copy: the
		// order goes 7, then 42 then 7, then 7 and 42.
		StorageUtil.saveUser(first, app());
		List<User> users = StorageUtil.loadUsers(app());
		assertEquals(2, users.size());
		assertEquals("7", users.get(0).getId());
		assertEquals("张三", users.get(0).getName());
		assertEquals("三三", users.get(0).getNickname());
		assertEquals("a@example.com", users.get(0).getEmail());
		assertEquals("42", users.get(1).getId());
	}
}
