package com.draravio.akhborrus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Instant;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user starts it: SplashScreen with its feeds from the stand-in, then each
 * activity built from the intent that the one before started.
 */
public class AppDriver {

	/** Idles the main looper, where the app's AsyncTasks post their results, until done or timed out. */
	public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
		// Instant: Robolectric may answer System.currentTimeMillis from its paused clock.
		Instant end = Instant.now().plusMillis(millis);
		// Polls about every 20 ms, idling the looper first so posted results run before done is
		// checked.
		while (Instant.now().isBefore(end)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Waits until the activity starts another one or shows a dialog; returns the started intent. */
	public static Intent waitForNext(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// The array lets the lambda keep the intent it found. A dialog also ends the wait, and
		// then null is returned.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
				|| ShadowDialog.getLatestDialog() != null, 20000);
		return next[0];
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create, start and resume, with the intent available through getIntent().
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the AsyncTasks of an earlier test finish, so that none posts into this one. */
	public static void settle() throws InterruptedException {
		// AsyncTask's serial executor hands its tasks to this pool, so the counts here show work
		// still in flight.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Counts consecutive quiet polls. More than 10 at 20 ms each means at least about 220 ms
		// with nothing running.
		int[] quiet = { 0 };
		// A task's onPostExecute may start the next one: wait until none has run for a while.
		idleUntil(() -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0) > 10, 20000);
	}

	/** Splash, then the disclaimer and its button, to the home screen. */
	public static ActivityController<MainActivity> startToHome() throws InterruptedException {
		// The feeds live in static fields of SplashScreen, so a task left over from another test
		// could overwrite them mid-test.
		settle();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Null means 20 seconds passed, or the splash showed a dialog instead of starting
		// anything.
		Intent toDisclaimer = waitForNext(splash);
		if (toDisclaimer == null) {
			throw new AssertionError("the splash started nothing: is the stand-in running?");
		}
		DisclemerActivity disclaimer = open(DisclemerActivity.class, toDisclaimer);
		disclaimer.findViewById(R.id.btn_agree).performClick();
		// The click only records the intent, and MainActivity is built from it here.
		Intent toMain = shadowOf(disclaimer).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
		// Runs what MainActivity posted during setup, so the list is bound when this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	public static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetworkInformer reports offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	public static String title(MainActivity main) {
		return text(main.getSupportActionBar().getCustomView(), R.id.tv_titel);
	}

	public static int barColour(Activity activity) {
		// Reads the container's private mBackground field by reflection, so this depends on that
		// field name in appcompat.
		View bar = activity.getWindow().getDecorView().findViewById(android.support.v7.appcompat.R.id.action_bar_container);
		return ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A drawer header or child row as NewAdapter binds it (Robolectric lays out no list). */
	public static TextView drawerRow(MainActivity main, int group, int child) {
		ExpandableListView navList = (ExpandableListView) main.findViewById(R.id.navList);
		// A negative child means the group header. Each call binds a fresh view, and the adapter's
		// side effects run again.
		if (child < 0) {
			return (TextView) navList.getExpandableListAdapter().getGroupView(group, false, null, navList)
					.findViewById(R.id.tv_header);
		}
		return (TextView) navList.getExpandableListAdapter().getChildView(group, child, false, null, navList)
				.findViewById(R.id.tv_child);
	}

	/** Taps a drawer row, then lets the fragment it opens start. */
	public static void tapDrawer(MainActivity main, int group, int child) {
		drawerRow(main, group, child).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static ListView newsList(Activity activity) {
		return (ListView) activity.findViewById(R.id.list_news);
	}

	/** Row i of the news list, 0 being the header article. */
	public static View newsRow(Activity activity, int i) {
		ListView list = newsList(activity);
		// This is a fresh view, not the one on screen. Clicks on it still go through the adapter's
		// listeners.
		return list.getAdapter().getView(i, null, list);
	}

	/** The options menu as the activity and its fragments build it. */
	public static MenuBuilder menu(Activity activity) {
		MenuBuilder menu = new MenuBuilder(activity);
		// Going through the activity's panel call lets fragments add their items too.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	public static Intent selectMenuItem(Activity activity, int id) {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(activity).findItem(id));
		// Null when the item starts nothing.
		return shadowOf(activity).getNextStartedActivity();
	}
}
