package com.elrabex.survey;

import apistub.ApiServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: starts the API stand-in on 127.0.0.1 (its data kept in target/api-state.json,
 * a copy of stubs/server/api-data.json), launches AppStart under Robolectric with survey.api
 * pointing at the stand-in, and prints each screen the app reaches. Then it reads commands, one a
 * line, until the end of its input: click TEXT-OR-ID, type ID TEXT, select ID ITEM, back, restart.
 */
@RunWith(RobolectricTestRunner.class)
public final class Launch {

	public static void main(String[] args) {
		System.exit(new JUnitCore().run(Launch.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		File state = new File("target/api-state.json");
		if (!state.exists()) {
			Files.copy(new File("stubs/server/api-data.json").toPath(), state.toPath());
		}
		ApiServer server = new ApiServer(state, new File("stubs/server/img"), 0);
		System.setProperty("survey.api", server.url());
		System.out.println("API stand-in at " + server.url());
		Driver driver = new Driver();
		start(driver);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 3);
			String toast = driver.toast();
			try {
				if ("click".equals(words[0])) {
					driver.click(line.trim().substring(6));
				} else if ("type".equals(words[0])) {
					driver.type(words[1], words.length > 2 ? words[2] : "");
					continue;
				} else if ("select".equals(words[0])) {
					driver.select(words[1], words[2]);
				} else if ("back".equals(words[0])) {
					driver.back();
				} else if ("restart".equals(words[0])) {
					start(driver);
					continue;
				} else if (!words[0].isEmpty() && !words[0].startsWith("#")) {
					System.out.println("commands: click TEXT-OR-ID, type ID TEXT, select ID ITEM, back, restart");
					continue;
				}
			} catch (AssertionError | RuntimeException e) {
				System.out.println(e.getMessage());
				continue;
			}
			if (driver.toast() != null && !driver.toast().equals(toast)) {
				System.out.println("toast: " + driver.toast());
			}
			System.out.print(driver.screen());
		}
		server.stop();
	}

	/** Launches the app and prints its first screen with the greeting, then the screen it goes to. */
	private static void start(Driver driver) throws InterruptedException {
		driver.start();
		System.out.print(driver.screen());
		driver.settle();
		System.out.print(driver.screen());
	}
}
