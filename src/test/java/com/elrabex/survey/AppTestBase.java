package com.elrabex.survey;

import static org.junit.Assert.assertTrue;

import apistub.ApiServer;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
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
	Driver driver = new Driver();

	@Before
	public void startServer() throws Exception {
		File data = folder.newFile("api-data.json");
		Files.copy(new File("stubs/server/api-data.json").toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		server = new ApiServer(data, new File("stubs/server/img"), 0);
		System.setProperty("survey.api", server.url());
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
