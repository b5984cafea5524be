/*
 * Tests drive the app to the home screen with AppDriver, then open a sub-category, a menu item or
 * a refresh. They check the screen and the intent it starts. The expected page URLs share the PAGE
 * prefix and differ only in their query value. Edits to SplashScreen's static models are picked up
 * when the next fragment or menu is built, and several tests rely on this. The refresh and weather
 * tests wait for background work with idleUntil.
 */
package com.draravio.akhborrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draravio.akhborrus.model.GeneralNewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A sub-category's list, the options menu, refresh and the weather line. */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

	private static final String PAGE = "http://news-feed.example/clients/news-feed/page.html?p=";

	@Test
	public void subCategoryListOpensItsArticles() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		// Opens World's child 0, the Europe list.
		AppDriver.tapDrawer(main, 1, 0);

		ListView list = AppDriver.newsList(main);
		// Europe has three articles, and row 0 is the header article.
		assertEquals(3, list.getAdapter().getCount());
		View header = AppDriver.newsRow(main, 0);
		assertEquals("Rail strike ends after talks", AppDriver.text(header, R.id.tv_titel));
		View row = AppDriver.newsRow(main, 2);
		assertEquals("Winter markets draw record crowds", AppDriver.text(row, R.id.tv_teacher_name));
		assertEquals(View.VISIBLE, main.findViewById(R.id.web_ad).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.tv_no_data).getVisibility());

		// Each way into an article starts WebViewActivity with that article's URL: a click on the
		// header, an item click on the list, or a click on a row's image.
		header.performClick();
		assertEquals(PAGE + "europe1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
		// With position 1 and id 1, the click goes through the list's item listener, and the
		// intent carries the article title as "titel".
		list.performItemClick(AppDriver.newsRow(main, 1), 1, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("New bridge opens on the Danube", intent.getStringExtra("titel"));
		assertEquals(PAGE + "europe2", intent.getStringExtra("url"));
		// Tapping the image in row 2 opens the same article as the row, europe3.
		row.findViewById(R.id.img_profile).performClick();
		assertEquals(PAGE + "europe3", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void emptyListsShowTheMessageAndTheAdFollowsItsFlag() throws Exception {
		MainActivity main = AppDriver.startToHome().get();

		// Sports child 1 has no articles, so the no-data text shows the feed's message while the
		// ad stays visible.
		AppDriver.tapDrawer(main, 2, 1);
		TextView noData = (TextView) main.findViewById(R.id.tv_no_data);
		assertEquals(View.VISIBLE, noData.getVisibility());
		assertEquals("No articles in this section yet.", noData.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.web_ad).getVisibility());

		// World child 1 has articles and hides the ad.
		AppDriver.tapDrawer(main, 1, 1);
		assertEquals(View.GONE, main.findViewById(R.id.web_ad).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.tv_no_data).getVisibility());

		// After the shared general feed is cleared, reopening home gives an empty adapter and
		// shows the message.
		SplashScreen.generalNewsModel.general_news.clear();
		AppDriver.tapDrawer(main, 0, -1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data).getVisibility());
		assertEquals(0, AppDriver.newsList(main).getAdapter().getCount());
	}

	@Test
	public void offlineTapsShowTheNoInternetMessage() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		AppDriver.tapDrawer(main, 1, 0);
		// The app goes offline only after the list is open, so the taps below reach the
		// connectivity check.
		AppDriver.goOffline();

		// Offline, an item click shows the no-internet alert instead of opening the article.
		AppDriver.newsList(main).performItemClick(AppDriver.newsRow(main, 1), 1, 1);
		assertEquals("No internet connection. Please try again.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// getNextStartedActivity returns null only if none of the three offline taps started
		// anything, including the image tap and the web-page sub-category.
		AppDriver.newsRow(main, 1).findViewById(R.id.img_profile).performClick();
		AppDriver.tapDrawer(main, 1, 2);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void menuItemsOpenTheirPages() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		MenuBuilder menu = AppDriver.menu(main);
		assertEquals("About Us", menu.findItem(R.id.action_about_us).getTitle().toString());
		assertEquals("Privacy", menu.findItem(R.id.action_provision1).getTitle().toString());

		// pages[i] and names[i] pair each menu item with the query value of the page it opens; for
		// example, action_provision2 opens PAGE + "advertise".
		int[] pages = { R.id.action_about_us, R.id.action_contact_us, R.id.action_terms, R.id.action_subscribe,
				R.id.action_provision1, R.id.action_provision2 };
		String[] names = { "about", "contact", "terms", "subscribe", "privacy", "advertise" };
		for (int i = 0; i < pages.length; i++) {
			assertTrue(menu.findItem(pages[i]).isVisible());
			Intent intent = AppDriver.selectMenuItem(main, pages[i]);
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(PAGE + names[i], intent.getStringExtra("url"));
		}

		// Share sends ACTION_SEND whose text starts with the share sentence, a blank line and the
		// Android app link.
		Intent share = AppDriver.selectMenuItem(main, R.id.action_share_app);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read the news with Akhborrus\n\n" + PAGE + "android"));
		// Rate opens a market URI for the app's package.
		assertEquals("market://details?id=com.draravio.akhborrus",
				AppDriver.selectMenuItem(main, R.id.action_rate_app).getDataString());
		assertEquals(Settings.class.getName(),
				AppDriver.selectMenuItem(main, R.id.action_settings).getComponent().getClassName());
		// The About App intent is opened by hand to check its bar title and its version line,
		// which reads "1.0".
		Intent about = AppDriver.selectMenuItem(main, R.id.action_about_app);
		AboutApp aboutApp = AppDriver.open(AboutApp.class, about);
		assertEquals("About App", aboutApp.getSupportActionBar().getTitle().toString());
		assertEquals("Version 1.0", AppDriver.text(aboutApp.findViewById(android.R.id.content), R.id.tv_version));
	}

	@Test
	public void menuHidesItemsWithoutUrl() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		// Blanking these four URLs in the shared settings and then rebuilding the menu hides their
		// items, while contact and provision 1 stay visible.
		SplashScreen.leftPanelModel.setting_info.about_us = "";
		SplashScreen.leftPanelModel.setting_info.subscribe_url = "";
		SplashScreen.leftPanelModel.setting_info.provision_two_url = "";
		SplashScreen.leftPanelModel.setting_info.terms_of_service = "";

		MenuBuilder menu = AppDriver.menu(main);
		assertFalse(menu.findItem(R.id.action_about_us).isVisible());
		assertFalse(menu.findItem(R.id.action_subscribe).isVisible());
		assertFalse(menu.findItem(R.id.action_provision2).isVisible());
		assertFalse(menu.findItem(R.id.action_terms).isVisible());
		assertTrue(menu.findItem(R.id.action_contact_us).isVisible());
		assertTrue(menu.findItem(R.id.action_provision1).isVisible());
	}

	@Test
	public void refreshFetchesTheFeedsAgainAndRebuildsTheScreen() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		// Local edits that the refresh must overwrite: a black bar colour and an empty general
		// feed.
		SplashScreen.leftPanelModel.setting_info.navigation_bar_background_colour = "#000000";
		SplashScreen.generalNewsModel = new GeneralNewsModel();

		MenuItem refresh = AppDriver.menu(main).findItem(R.id.action_refresh);
		// Selecting refresh puts a progress bar in the item's action view. The view is cleared
		// when the reload ends, and the test waits up to 20 seconds for that.
		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, refresh);
		assertNotNull(refresh.getActionView().findViewById(R.id.progressBar));
		assertTrue(AppDriver.idleUntil(() -> refresh.getActionView() == null, 20000));

		// The reloaded feeds restore the bar colour and the four general articles, and the screen
		// is rebuilt from them.
		assertEquals("#1F3A5F", SplashScreen.leftPanelModel.setting_info.navigation_bar_background_colour);
		assertEquals(4, SplashScreen.generalNewsModel.general_news.size());
		assertEquals(4, AppDriver.newsList(main).getAdapter().getCount());
		assertEquals(Color.parseColor("#1F3A5F"), AppDriver.barColour(main));
	}

	@Test
	public void weatherLineShowsTheConvertedTemperatureAndIcon() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		View header = AppDriver.newsRow(main, 0);
		// The weather text is filled in the background, and its "|" separator shows that the city
		// and temperature have arrived.
		assertTrue(AppDriver.idleUntil(() -> AppDriver.text(header, R.id.tv_weather_header).contains("|"), 20000));
		assertEquals("Cairo | 30\u00B0C", AppDriver.text(header, R.id.tv_weather_header));
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) header.findViewById(R.id.img_weather)).getDrawable();
		// The loaded weather icon bitmap is 32 pixels wide.
		assertEquals(32, icon.getBitmap().getWidth());

		SplashScreen.leftPanelModel.setting_info.weather_format = "f";
		AppDriver.tapDrawer(main, 0, -1);
		View fahrenheit = AppDriver.newsRow(main, 0);
		assertTrue(AppDriver.idleUntil(() -> AppDriver.text(fahrenheit, R.id.tv_weather_header).contains("|"), 20000));
		// In Fahrenheit the same reading shows as 86: 30 × 9 / 5 + 32 = 86.
		assertEquals("Cairo | 86\u00B0F", AppDriver.text(fahrenheit, R.id.tv_weather_header));
	}

	@Test
	public void unknownWoeidShowsNoTemperatureNorIcon() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		// Settling first keeps the weather task of the home list opened at start from writing into
		// the new header. Settling again after binding lets the new header's own task finish
		// before the checks.
		AppDriver.settle();
		SplashScreen.leftPanelModel.setting_info.weather_woeid = "0";
		AppDriver.tapDrawer(main, 0, -1);

		View header = AppDriver.newsRow(main, 0);
		AppDriver.settle();
		// With no weather for this woeid, the text stays empty.
		assertEquals("", AppDriver.text(header, R.id.tv_weather_header));
		assertEquals("the layout's placeholder stays", android.R.drawable.ic_menu_gallery,
				shadowOf(((ImageView) header.findViewById(R.id.img_weather)).getDrawable()).getCreatedFromResId());
	}
}
