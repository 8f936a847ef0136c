/*
 * UI tests of the menu's password change and profile edit, each starting from the inherited logIn.
 * Password tests restart the app and judge a login by which activity ends on top. Profile tests
 * first wait for the saved choices, then change them, stop the server, or scan the log.
 */
package com.elrabex.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ProfileTest extends AppTestBase {

	private void changePassword(String oldPassword, String newPassword) throws Exception {
		logIn();
		driver.click("菜单");
		driver.click("修改密码");
		driver.type("edit_old_pwd", oldPassword);
		driver.type("edit_new_pwd", newPassword);
		driver.click("提交");
	}

	/** Logs in and opens the profile page, loaded with the user's choices. */
	private void openProfile() throws Exception {
		logIn();
		driver.click("菜单");
		driver.click("修改资料");
		driver.waitFor("spinner spinner_city: 东城区");
	}

	/** Starts the app again, takes the other-account login, and tries the password. */
	private boolean logsInAgainWith(String password) throws Exception {
		driver.start();
		driver.settle();
		driver.click("使用其他账号登录");
		driver.type("edit_password", password);
		driver.click("登录");
		// A login counts as accepted only if MainActivity ends on top.
		return driver.top() instanceof MainActivity;
	}

	@Test
	public void newPasswordWorksAtNextLogin() throws Exception {
		changePassword("survey2026", "newpass88");
		assertEquals("密码修改成功", driver.toast());
		assertTrue(!logsInAgainWith("survey2026"));
		assertTrue(logsInAgainWith("newpass88"));
	}

	@Test
	public void wrongOldPasswordLeavesThePassword() throws Exception {
		changePassword("wrong", "newpass88");
		assertEquals("原密码错误", driver.toast());
		assertTrue(logsInAgainWith("survey2026"));
	}

	@Test
	public void failedChangesAreReported() throws Exception {
		openProfile();
		// The server is stopped after the profile has loaded, so the page stays open. Its submit
		// and the later password submit then both fail to reach the server, and each must show its
		// own failure toast.
		server.stop();
		driver.click("提交");
		assertEquals("资料修改失败，请稍后重试！", driver.toast());
		driver.click("取消");
		driver.click("修改密码");
		driver.type("edit_old_pwd", "survey2026");
		driver.type("edit_new_pwd", "newpass88");
		driver.click("提交");
		assertEquals("密码修改失败，请稍后重试！", driver.toast());
	}

	@Test
	public void personalDataStaysOutOfTheLog() throws Exception {
		openProfile();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Passing the message as the assertion text shows which log line held the phone
			// number.
			assertFalse(item.msg, item.msg.contains("13800138000"));
		}
	}

	@Test
	public void profileChangeShowsAtNextLoad() throws Exception {
		openProfile();
		driver.select("spinner_province", "广东");
		// Picking a province reloads the city list, so the test waits until 广州 shows before it
		// chooses 深圳.
		driver.waitFor("spinner spinner_city: 广州");
		driver.select("spinner_city", "深圳");
		driver.select("spinner_education", "硕士及以上");
		driver.click("提交");
		assertEquals("资料修改成功", driver.toast());
		driver.click("取消");
		driver.click("修改资料");
		String screen = driver.waitFor("spinner spinner_city: 深圳");
		assertTrue(screen.contains("spinner spinner_province: 广东"));
		assertTrue(screen.contains("spinner spinner_education: 硕士及以上"));
		// Marriage was never touched, so this checks that saving kept it as 未婚.
		assertTrue(screen.contains("spinner spinner_marriage: 未婚"));
	}
}
