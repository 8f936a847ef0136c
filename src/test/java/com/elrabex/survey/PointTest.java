/*
 * Logs in, opens the points tab, waits until the history shows the +300 registration entry, then
 * checks the 650 available balance and one dated survey reward row.
 */
package com.elrabex.survey;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PointTest extends AppTestBase {

	@Test
	public void pointsTabShowsTotalsAndHistory() throws Exception {
		logIn();
		driver.click("积分");
		String screen = driver.waitFor("+300 注册奖励");
		assertTrue(screen.contains("text_point_name: 可用积分\ntext text_point_point: 650"));
		assertTrue(screen.contains("+150 完成调查：家庭消费\ntext text_point_detail_date: 2025-11-20 12:40"));
	}
}
