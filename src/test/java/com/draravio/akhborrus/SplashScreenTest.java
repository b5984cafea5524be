/*
 * Runs the start from SplashScreen under Robolectric on three paths. On the normal path the app
 * reaches MainActivity, the three feeds are parsed into SplashScreen's static models, and each
 * feed is written as a file under getFilesDir(). Offline, a dialog appears whose OK finishes the
 * splash without starting another screen. When one feed file is moved aside, the server has no
 * file to send and a "try again" dialog appears. That file is moved back in a finally block, so
 * later tests still find it even when an assert fails.
 */
package com.draravio.akhborrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, from the splash through the disclaimer to the home screen, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void startFetchesAndStoresTheFeedsThenOpensHome() throws Exception {
		MainActivity main = AppDriver.startToHome().get();

		assertEquals("Home", AppDriver.title(main));
		// These values come from the feeds served during the start: one city, two categories and
		// four general items.
		assertEquals("Cairo", SplashScreen.leftPanelModel.setting_info.city_name_for_weather);
		assertEquals(2, SplashScreen.newsDetailModel.Category.size());
		assertEquals(4, SplashScreen.generalNewsModel.general_news.size());
		// The stored file holds the raw JSON, so a top-level key such as setting_info appears in
		// it as text.
		String stored = new String(Files.readAllBytes(new File(main.getFilesDir(), "left_panel.json").toPath()));
		assertTrue(stored.contains("\"setting_info\""));
		assertTrue(new File(main.getFilesDir(), "detail.json").length() > 0);
		assertTrue(new File(main.getFilesDir(), "general.json").length() > 0);
		// A fresh start with no size chosen gives the Medium appearance.
		assertEquals(android.R.style.TextAppearance_Medium, SplashScreen.TEXT_SIZE_VALUE);
		assertNull("no update dialog when the versions match", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutNetworkTheDialogsOkFinishes() throws Exception {
		AppDriver.settle();
		AppDriver.goOffline();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the message's end is checked.
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Available."));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		// OK only finishes the splash; no next activity is queued.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aFeedTheServerDoesNotServeAsksToTryAgain() throws Exception {
		AppDriver.settle();
		// The path resolves against the working directory, so the tests must run from the
		// repository root, where the feed files sit.
		Path feed = Path.of("stubs/leftpanel-a5.json");
		Path aside = Path.of("stubs/leftpanel-a5.json.aside");
		Files.move(feed, aside, StandardCopyOption.REPLACE_EXISTING);
		try {
			SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
			// A null result means the splash started no next screen.
			assertNull(AppDriver.waitForNext(splash));

			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Unable to connect to server, please try again.", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(splash.isFinishing());
		} finally {
			// Restores the feed even when an assert above threw.
			Files.move(aside, feed, StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
