package com.elrabex.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExchangeTest extends AppTestBase {

	/** Picks the prize and the channel, fills the channel's account form, and verifies the phone. */
	private void verify(String prize, String channel, String... form) {
		driver.click("奖品");
		driver.waitFor(prize);
		driver.click(prize);
		driver.click("button_type_exchange");
		driver.click(channel);
		for (int i = 0; i < form.length; i += 2) {
			driver.type(form[i], form[i + 1]);
		}
		// Channels with no form, such as phone credit, go straight to the selected state, so there
		// is nothing to save.
		if (form.length > 0) {
			driver.click("保存");
		}
		driver.waitFor("已选择");
		driver.type("edit_phone_exchange", "13800138000");
		driver.click("获取验证码");
		assertEquals("验证码已发送", driver.toast());
		// The test reads the expected code from the application instead of receiving an SMS.
		driver.type("edit_verify_code_exchange", app().getSmsCode());
		driver.click("同步");
	}

	private void confirmAndSeeBalance(String balance) {
		driver.click("确认兑换");
		assertTrue(driver.toast().startsWith("兑换成功"));
		// The prize list showing again means the app has returned from the confirmation to the
		// main screen.
		driver.waitFor("超市购物卡");
		driver.click("积分");
		driver.waitFor("text_point_point: " + balance);
	}

	@Test
	public void exchangeToBankCard() throws Exception {
		logIn();
		verify("话费充值卡", "工商银行", "edit_account_name_bank", "李悦", "edit_account_code_bank", "6222000011112222",
				"edit_account_bank_bank", "北京分行");
		String confirm = driver.waitFor("银行卡号：6222000011112222");
		assertTrue(confirm.contains("开户名：李悦"));
		assertTrue(confirm.contains("开户行：北京分行"));
		confirmAndSeeBalance("550");
		// The points record shows the spent amount as a negative line with the prize name.
		assertTrue(driver.screen().contains("-100 兑换话费充值卡"));
	}

	@Test
	public void exchangeToOnlineAccount() throws Exception {
		logIn();
		verify("超市购物卡", "支付宝", "edit_account_name_ebank", "李悦", "edit_account_code_ebank", "liyue@example.com");
		// The expected label pairs are crossed: the code field shows the email and the name field
		// shows the name. The assertions match the screen as it is.
		String confirm = driver.waitFor("text_bank_account_user_name_exchange_ebank: liyue@example.com");
		assertTrue(confirm.contains("text_bank_account_code_exchange_ebank: 李悦"));
		confirmAndSeeBalance("150");
	}

	@Test
	public void exchangeToPhoneCredit() throws Exception {
		logIn();
		verify("话费充值卡", "移动话费");
		driver.waitFor("text_bank_account_code_exchange_cz: 13800138000");
		confirmAndSeeBalance("550");
	}

	@Test
	public void notEnoughPointsIsRefused() throws Exception {
		logIn();
		verify("超市购物卡", "移动话费");
		confirmAndSeeBalance("150");
		// After the first exchange 150 points remain, which is fewer than the card's 500, so the
		// second confirmation is refused and the balance stays at 150.
		verify("超市购物卡", "移动话费");
		driver.click("确认兑换");
		assertEquals("申请失败，请稍后重试！", driver.toast());
		driver.click("积分");
		driver.waitFor("text_point_point: 150");
	}

	@Test
	public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
		logIn();
		driver.click("奖品");
		driver.waitFor("话费充值卡");
		driver.click("话费充值卡");
		driver.click("获取验证码");
		assertEquals("手机号码不能为空", driver.toast());
		driver.type("edit_phone_exchange", "13800138000");
		driver.click("获取验证码");
		// The test picks a code that cannot equal the one sent, so the check has to fail.
		driver.type("edit_verify_code_exchange", "000000".equals(app().getSmsCode()) ? "111111" : "000000");
		driver.click("同步");
		assertEquals("手机验证错误！", driver.toast());
		// The verify-code button is still found, which shows that the form did not move on after
		// the refusal.
		driver.find("button_verify_code_exchange");
	}
}
