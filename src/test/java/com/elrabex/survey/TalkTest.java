/*
 * UI tests of the survey list, the voice board with its posts and comments, and the failure toast
 * shown when a load cannot reach the server, including a load whose page the user has already
 * left.
 */
package com.elrabex.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TalkTest extends AppTestBase {

	@Test
	public void surveyOpensItsPage() throws Exception {
		logIn();
		driver.click("周末休闲方式调查");
		assertTrue(driver.top() instanceof NoticeWebActivity);
		driver.waitFor("page: " + server.url() + "page/survey-2");
	}

	@Test
	public void voiceAndCommentArePublished() throws Exception {
		logIn();
		driver.click("说说");
		driver.waitFor("今天的调查题目很有意思！");
		driver.click("button_add_voice");
		driver.type("edit_content_add_voice", "周末去哪儿玩？");
		driver.click("button_submit_add_voice");
		assertEquals("发表成功", driver.toast());
		driver.waitFor("周末去哪儿玩？");
		driver.click("评论");
		driver.type("edit_content_add_voice", "去公园吧");
		driver.click("button_submit_add_voice");
		assertEquals("评论成功", driver.toast());
		driver.waitFor("周末去哪儿玩？");
		// After one comment the voice's count label reads 1, and clicking it opens the comment
		// list titled with the voice.
		driver.click("1");
		String comments = driver.waitFor("去公园吧");
		assertTrue(comments.contains("text_list_title: 小悦：周末去哪儿玩？"));
		assertTrue(comments.contains("text_nick_voice_comment: 小悦"));
	}

	@Test
	public void failedLoadsAreReported() throws Exception {
		logIn();
		server.stop();
		driver.click("刷新");
		assertEquals("加载失败", driver.toast());
		// Clears the refresh's toast so the next assertion cannot pass on it.
		ShadowToast.reset();
		driver.click("说说");
		assertEquals("加载失败", driver.toast());
	}

	@Test
	public void pageLeftBeforeItsLoadFails() throws Exception {
		logIn();
		// Port 0 takes a free port, and the socket accepts without ever answering, so a request to
		// it hangs.
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		System.setProperty("survey.api", "http://127.0.0.1:" + silent.getLocalPort() + "/");
		driver.click("说说");
		// This blocks until the app connects, so the switch to 奖品 happens while the talk load is
		// still pending. Closing both sockets then fails that load after its page was left.
		Socket talk = silent.accept();
		driver.click("奖品");
		silent.close();
		talk.close();
		driver.settle();
		assertEquals("加载失败", driver.toast());
	}

	@Test
	public void voiceWithoutCommentsSaysSo() throws Exception {
		logIn();
		driver.click("说说");
		driver.waitFor("积分攒够了，准备换个奖品。");
		// A voice with no comments shows the count 0.
		driver.click("0");
		assertEquals("暂时没有评论！", driver.toast());
	}
}
