package com.draravio.akhborrus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user starts it: SplashScreen with its feeds from the stand-in, then each
 * activity built from the intent that the one before started.
 */
public class AppDriver {

	/** Idles the main looper until the activity starts another one or shows a dialog. */
	public static Intent waitForNext(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null || ShadowDialog.getLatestDialog() != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Splash, then the disclaimer and its button, to the home screen. */
	public static ActivityController<MainActivity> startToHome() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent toDisclaimer = waitForNext(splash, 20000);
		if (toDisclaimer == null) {
			throw new AssertionError("the splash started nothing: is the stand-in running?");
		}
		DisclemerActivity disclaimer = open(DisclemerActivity.class, toDisclaimer);
		disclaimer.findViewById(R.id.btn_agree).performClick();
		Intent toMain = shadowOf(disclaimer).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
}
