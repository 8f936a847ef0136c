package com.elrabex.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest extends AppTestBase {

	@Test
	public void tabsSwitchThePage() throws Exception {
		logIn();
		// The surveys tab is selected after login. Switching to talk moves the selection and
		// clears it from surveys.
		assertTrue(driver.find("layout_survey").isSelected());
		driver.click("说说");
		driver.waitFor("今天的调查题目很有意思！");
		assertTrue(driver.find("layout_talk").isSelected());
		assertFalse(driver.find("layout_survey").isSelected());
		driver.click("奖品");
		driver.waitFor("超市购物卡");
		driver.click("积分");
		driver.waitFor("可用积分");
		driver.click("调查");
		driver.waitFor("手机使用习惯调查");
	}

	@Test
	public void menuShowsUserAndNoticesAndOpensANotice() throws Exception {
		logIn();
		driver.click("菜单");
		// The seed data holds two notices, and the menu shows that count next to the nickname.
		assertTrue(driver.waitFor("text_num_notice_more: 2").contains("text_name_more: 小悦"));
		driver.click("清除缓存");
		assertEquals("缓存已清除", driver.toast());
		driver.click("公告");
		assertTrue(driver.top() instanceof NoticeActivity);
		driver.click("积分兑换规则调整通知");
		assertTrue(driver.top() instanceof NoticeWebActivity);
		driver.waitFor("page: " + server.url() + "page/notice-1");
	}

	@Test
	public void menuToggles() throws Exception {
		logIn();
		driver.click("菜单");
		driver.waitFor("修改密码");
		driver.click("菜单");
		assertFalse(driver.screen().contains("修改密码"));
	}

	@Test
	public void refreshReloadsTheAvatar() throws Exception {
		logIn();
		driver.click("菜单");
		// Clearing the bitmap first means that a non-null value after the click can only come from
		// the reload.
		app().getUserInfo().setAvatarBitmap(null);
		driver.click("刷新数据");
		assertNotNull(app().getUserInfo().getAvatarBitmap());
		driver.waitFor("text_num_notice_more: 2");
	}

	@Test
	public void longTextsArriveWhole() throws Exception {
		lengthen("约10分钟，完成可得200积分", "今天的调查题目很有意思！", "小悦", "积分兑换规则调整通知", "未婚", "超市购物卡", "网上支付");
		logIn();
		driver.waitFor(lengthened("约10分钟，完成可得200积分"));
		driver.click("说说");
		driver.waitFor(lengthened("今天的调查题目很有意思！"));
		driver.click("菜单");
		driver.waitFor("text_name_more: " + lengthened("小悦"));
		driver.click("公告");
		driver.waitFor(lengthened("积分兑换规则调整通知"));
		driver.back();
		driver.click("修改资料");
		driver.waitFor("spinner_marriage: " + lengthened("未婚"));
		// Cancel leaves the profile editor so the prize tab can be reached.
		driver.click("取消");
		driver.click("奖品");
		driver.waitFor(lengthened("超市购物卡"));
		driver.click(lengthened("超市购物卡"));
		driver.click("选择兑换方式");
		driver.waitFor(lengthened("网上支付"));
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		logIn();
		driver.back();
		driver.waitFor("确定要退出吗？");
		driver.click("取消");
		assertTrue(driver.top() instanceof MainActivity);
		driver.back();
		driver.click("退出");
		// Once the user confirms exit, the driver's activity stack is empty, so top returns null.
		assertNull(driver.top());
	}

	@Test
	public void exitFromMenuClearsTheState() throws Exception {
		logIn();
		driver.click("菜单");
		driver.click("退出");
		assertNull(driver.top());
		// Exiting from the menu also clears the logged-in user held by the application.
		assertNull(app().getUserInfo());
	}
}
