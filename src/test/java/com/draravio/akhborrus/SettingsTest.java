/*
 * Drives the Settings screen's text-size dialog under Robolectric and checks that a choice reaches
 * three places at once: the row's label, the "text_size" preference and SplashScreen's static
 * TEXT_SIZE_VALUE. It also checks that Cancel leaves the last choice in place, and that a new
 * SplashScreen reads the stored size back. The second test clears SplashScreen.leftPanelModel and
 * checks that each of four screens, created as if restored, finishes and starts SplashScreen
 * instead. Both tests depend on SplashScreen's static fields, which every activity in a test
 * shares.
 */
package com.draravio.akhborrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.draravio.akhborrus.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The text size chosen in Settings, kept by cancel, and read again by the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Returns the dialog Robolectric saw shown most recently, which is the one this click opened
	 * only if the click shows a dialog.
	 */
	private Dialog tapTextSizeRow(Settings settings) {
		settings.findViewById(R.id.lay_text_size).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void chosenTextSizeIsStoredShownAndReadOnTheNextStart() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		Settings settings = AppDriver.open(Settings.class, AppDriver.selectMenuItem(main, R.id.action_settings));
		assertEquals("Medium", AppDriver.text(settings.findViewById(R.id.lay_text_size), R.id.tv_text_size));

		Dialog dialog = tapTextSizeRow(settings);
		dialog.findViewById(R.id.tv_small).performClick();
		// Runs the tasks queued on the main looper, so work the click posted has finished before
		// the dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("Small", AppDriver.text(settings.findViewById(R.id.lay_text_size), R.id.tv_text_size));
		assertEquals("small", new AppPreferences(settings).getStringPreference("text_size"));
		// The static field changes at once, not only at the next start.
		assertEquals(android.R.style.TextAppearance_Small, SplashScreen.TEXT_SIZE_VALUE);

		// After Cancel, both the label and the stored value still say small.
		tapTextSizeRow(settings).findViewById(R.id.tv_Cancel).performClick();
		assertEquals("Small", AppDriver.text(settings.findViewById(R.id.lay_text_size), R.id.tv_text_size));
		assertEquals("small", new AppPreferences(settings).getStringPreference("text_size"));

		tapTextSizeRow(settings).findViewById(R.id.tv_large).performClick();
		assertEquals("Large", AppDriver.text(settings.findViewById(R.id.lay_text_size), R.id.tv_text_size));
		// Zeroing the field first means the next assert can pass only if the new SplashScreen sets
		// it during setup from the stored "large".
		SplashScreen.TEXT_SIZE_VALUE = 0;
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertEquals(android.R.style.TextAppearance_Large, SplashScreen.TEXT_SIZE_VALUE);
		AppDriver.settle();
	}

	@Test
	public void screensRestoredWithoutTheFeedsStartTheSplashAgain() throws Exception {
		// With the feeds gone, each screen below is in the state of a restore without its data.
		SplashScreen.leftPanelModel = null;
		Class<?>[] screens = { Settings.class, MainActivity.class, WebViewActivity.class, AboutApp.class };
		for (Class<?> screen : screens) {
			// A non-null Bundle is passed as the saved state, as on a restore.
			Activity restored = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create(new Bundle()).get();
			// The simple name serves as the failure message, so it says which of the four screens
			// did not finish.
			assertTrue(screen.getSimpleName(), restored.isFinishing());
			assertEquals(SplashScreen.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
