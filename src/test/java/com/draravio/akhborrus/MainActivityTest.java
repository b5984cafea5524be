/*
 * Each test runs the app through AppDriver from the splash screen to MainActivity on the feeds
 * loaded at start, then checks one behaviour of the home screen. SplashScreen's static models are
 * shared. Several tests change leftPanelModel or generalNewsModel in place after startup, and the
 * next screen the test builds reads those changes. Drawer rows are addressed as group and child,
 * where child -1 is the header. In the loaded feed, group 0 is the home entry, group 1 is World
 * and group 2 is Sports.
 */
package com.draravio.akhborrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draravio.akhborrus.model.SettingInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen, its drawer, labels, ad, version check, back and recreation. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeScreenIsBuiltAndStyledFromTheFeed() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		SettingInfo info = SplashScreen.leftPanelModel.setting_info;
		// Screen size in pixels; the drawer width and the ad height are checked as percentages of
		// it.
		int width = main.getResources().getDisplayMetrics().widthPixels;
		int height = main.getResources().getDisplayMetrics().heightPixels;

		assertEquals("Home", AppDriver.title(main));
		// The drawer is 80 percent of the screen width, multiplied before dividing so integer
		// division drops only the final fraction: a 333-pixel screen gives 26640 / 100 = 266.
		assertEquals(width * 80 / 100, main.findViewById(R.id.navList).getLayoutParams().width);
		WebView ad = (WebView) main.findViewById(R.id.web_ad);
		// The ad strip takes 10 percent of the screen height, computed the same way.
		assertEquals(height * 10 / 100, ad.getLayoutParams().height);
		assertEquals(info.advertisement_URL, shadowOf(ad).getLastLoadedUrl());
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(Color.parseColor(info.navigation_bar_background_colour), AppDriver.barColour(main));
		assertEquals(Color.parseColor(info.navigation_bar_text_colour),
				((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.tv_titel)).getCurrentTextColor());
		assertEquals(Color.parseColor(info.left_header_text_colour), AppDriver.drawerRow(main, 1, -1).getCurrentTextColor());
		assertEquals(Color.parseColor(info.left_subHeader_background_colour),
				((ColorDrawable) AppDriver.drawerRow(main, 1, 0).getBackground()).getColor());

		// Row 0 is the header article, with its own layout ids; later rows show the title in
		// tv_teacher_name.
		View header = AppDriver.newsRow(main, 0);
		assertEquals("Summit agrees on climate fund", AppDriver.text(header, R.id.tv_titel));
		assertEquals("12 Dec 2026", AppDriver.text(header, R.id.tv_date));
		// The sub-category label is prefixed with "| ", so Europe shows as "| Europe".
		assertEquals("| Europe", AppDriver.text(header, R.id.tv_subcat_type));
		// Four articles in the general feed give four rows, and the first of them is the header.
		assertEquals(4, AppDriver.newsList(main).getAdapter().getCount());
		View row = AppDriver.newsRow(main, 3);
		assertEquals("Monsoon season ends early", AppDriver.text(row, R.id.tv_teacher_name));
		assertEquals("| Asia", AppDriver.text(row, R.id.tv_subcat_type));
	}

	@Test
	public void drawerExpandsOneCategoryAtATimeAndOpensItsChoice() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		ExpandableListView navList = (ExpandableListView) main.findViewById(R.id.navList);

		// NewAdapter expands or collapses a group when it binds the header, so each tap is
		// followed by a rebind (Robolectric lays out no list).
		AppDriver.tapDrawer(main, 1, -1);
		AppDriver.drawerRow(main, 1, -1);
		assertTrue(navList.isGroupExpanded(1));
		// Opening Sports collapses World, so only one group is expanded at a time; each header's
		// state shows once it is rebound on the next lines.
		AppDriver.tapDrawer(main, 2, -1);
		AppDriver.drawerRow(main, 1, -1);
		TextView sports = AppDriver.drawerRow(main, 2, -1);
		assertFalse(navList.isGroupExpanded(1));
		assertTrue(navList.isGroupExpanded(2));
		AppDriver.tapDrawer(main, 2, -1);
		TextView closed = AppDriver.drawerRow(main, 2, -1);
		assertFalse(navList.isGroupExpanded(2));
		// Compound drawable 2 is the one on the right; the expanded and collapsed Sports headers
		// must use different resources.
		assertNotEquals(shadowOf(sports.getCompoundDrawables()[2]).getCreatedFromResId(),
				shadowOf(closed.getCompoundDrawables()[2]).getCreatedFromResId());

		// Sports child 0 opens its list in place: the title shows the category name, and row 0
		// shows that sub-category's first article.
		AppDriver.tapDrawer(main, 2, 0);
		assertEquals("Sports", AppDriver.title(main));
		assertEquals("Cup final goes to penalties", AppDriver.text(AppDriver.newsRow(main, 0), R.id.tv_titel));
		// The chosen child row is redrawn in the feed's selection colour.
		assertEquals(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subheader_selection_color),
				AppDriver.drawerRow(main, 2, 0).getCurrentTextColor());

		// World child 2 starts WebViewActivity instead of listing articles, with the page in the
		// "url" extra and the sub-category name in "titel".
		AppDriver.tapDrawer(main, 1, 2);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://news-feed.example/clients/news-feed/page.html?p=live", web.getStringExtra("url"));
		assertEquals("Live Blog", web.getStringExtra("titel"));

		// Tapping the home header goes back to the general list instead of expanding a group.
		AppDriver.tapDrawer(main, 0, -1);
		assertEquals("Home", AppDriver.title(main));
		assertEquals("Summit agrees on climate fund", AppDriver.text(AppDriver.newsRow(main, 0), R.id.tv_titel));
	}

	@Test
	public void categoryLabelOfAHomeArticleJumpsToItsSubCategory() throws Exception {
		MainActivity main = AppDriver.startToHome().get();

		// Row 2's label belongs to the live sub-category, so tapping it opens the web page, as the
		// drawer does.
		AppDriver.newsRow(main, 2).findViewById(R.id.tv_subcat_type).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://news-feed.example/clients/news-feed/page.html?p=live", web.getStringExtra("url"));

		// Row 0's label, Europe, opens World's list for that sub-category; the idle lets the new
		// fragment start.
		AppDriver.newsRow(main, 0).findViewById(R.id.tv_subcat_type).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("World", AppDriver.title(main));
		assertEquals("Rail strike ends after talks", AppDriver.text(AppDriver.newsRow(main, 0), R.id.tv_titel));
		// Inside a category's list, tv_sub_header names the sub-category.
		assertEquals("Europe", AppDriver.text(AppDriver.newsRow(main, 0), R.id.tv_sub_header));

		// Swapping rows 0 and 2 of the shared general feed and then reopening home checks that the
		// label follows the article now at that position, not a fixed row.
		Collections.swap(SplashScreen.generalNewsModel.general_news, 0, 2);
		AppDriver.tapDrawer(main, 0, -1);
		AppDriver.newsRow(main, 0).findViewById(R.id.tv_subcat_type).performClick();
		assertEquals("http://news-feed.example/clients/news-feed/page.html?p=live",
				shadowOf(main).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void touchingTheAdOpensItsClickUrl() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		long now = SystemClock.uptimeMillis();

		// A down and up pair at the same point counts as a tap. The ad then opens its click URL
		// through ACTION_VIEW rather than the page it has loaded.
		main.findViewById(R.id.web_ad).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		main.findViewById(R.id.web_ad).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(SplashScreen.leftPanelModel.setting_info.advertisement_click_URL, intent.getDataString());
	}

	@Test
	public void anotherVersionInTheFeedOffersTheUpdate() throws Exception {
		// Startup fills SplashScreen's models; the version is changed afterwards so that only the
		// MainActivity built next sees it.
		AppDriver.startToHome();
		SplashScreen.leftPanelModel.setting_info.android_app_version = "2.0";
		// Built without an intent, straight from the shared feed.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update", shadowOf(dialog).getTitle().toString());
		// The positive button opens the app's store page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://play.google.com/store/apps/details?id=com.draravio.akhborrus",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void backClosesTheDrawerThenAsksBeforeExiting() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		View navList = main.findViewById(R.id.navList);

		// Passing false opens and closes the drawer without animation, so isDrawerOpen reflects
		// the change at once.
		drawer.openDrawer(navList, false);
		assertTrue(drawer.isDrawerOpen(navList));
		// While the drawer is open, back only closes it: no exit dialog is shown and the activity
		// keeps running.
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("an open drawer is closed first", ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(main.isFinishing());
		drawer.closeDrawer(navList, false);

		// With the drawer closed, back asks first, and only the positive answer finishes the
		// activity.
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure wants to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void recreationRebuildsTheLastChoice() throws Exception {
		ActivityController<MainActivity> controller = AppDriver.startToHome();
		AppDriver.tapDrawer(controller.get(), 1, 1);

		// recreate rebuilds MainActivity, which must restore the last drawer choice: World's child
		// 1 with its title and list.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity main = controller.get();
		assertEquals("World", AppDriver.title(main));
		assertEquals("Monsoon season ends early", AppDriver.text(AppDriver.newsRow(main, 0), R.id.tv_titel));
		// That sub-category hides the ad, and the rebuilt screen keeps it hidden.
		assertEquals(View.GONE, main.findViewById(R.id.web_ad).getVisibility());

		// After returning home, a second recreation restores the home list.
		AppDriver.tapDrawer(main, 0, -1);
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		main = controller.get();
		assertEquals("Home", AppDriver.title(main));
		assertEquals("Summit agrees on climate fund", AppDriver.text(AppDriver.newsRow(main, 0), R.id.tv_titel));
	}
}
