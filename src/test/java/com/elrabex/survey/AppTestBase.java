package com.elrabex.survey;

import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test runs the app against its own API stand-in, started on a free port with a fresh copy
 * of the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	ApiServer server;
	File data;
	Driver driver = new Driver();

	@Before
	public void startServer() throws Exception {
		data = folder.newFile("api-data.json");
		Files.copy(new File("stubs/server/api-data.json").toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		serve();
	}

	private void serve() throws Exception {
		server = new ApiServer(data, new File("stubs/server/img"), 0);
		System.setProperty("survey.api", server.url());
	}

	/** The text as a long description would be: its words, then 2,200 characters more. */
	static String lengthened(String text) {
		return text + "，" + "请在活动期间内完成问卷".repeat(200);
	}

	/** Serves the seed data again with each of the given texts lengthened. */
	void lengthen(String... texts) throws Exception {
		server.stop();
		String json = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
		for (String text : texts) {
			json = json.replace("\"" + text + "\"", "\"" + lengthened(text) + "\"");
		}
		Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
		serve();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("survey.api");
		ImageLoader.getInstance().destroy();
	}

	SurveyApplication app() {
		return (SurveyApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts the app as a new user and logs in; the main screen shows the surveys. */
	void logIn(String email, String password) throws Exception {
		driver.start();
		driver.settle();
		driver.type("edit_name", email);
		driver.type("edit_password", password);
		driver.click("登录");
		driver.waitFor("手机使用习惯调查");
		assertTrue(driver.top() instanceof MainActivity);
	}

	void logIn() throws Exception {
		logIn("panel@example.com", "survey2026");
	}
}
