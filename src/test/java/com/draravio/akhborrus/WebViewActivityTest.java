/*
 * Clicks the first news row on the home screen and opens WebViewActivity with the intent
 * MainActivity started. It then checks the page's title, the bar colour, the URL loaded into the
 * WebView and that JavaScript is on, and finally checks that clicking the title finishes the
 * screen.
 */
package com.draravio.akhborrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An article opens in WebViewActivity under the themed bar; its title closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void articleOpensInTheWebViewAndItsTitleCloses() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		AppDriver.newsRow(main, 0).performClick();
		// Robolectric records the started intent without launching it, so the test takes the
		// intent and opens the screen itself.
		Intent intent = shadowOf(main).getNextStartedActivity();

		WebViewActivity web = AppDriver.open(WebViewActivity.class, intent);
		TextView title = (TextView) web.getSupportActionBar().getCustomView().findViewById(R.id.tv_titel);
		assertEquals("Summit agrees on climate fund", title.getText().toString());
		assertEquals(Color.parseColor("#1F3A5F"), AppDriver.barColour(web));
		WebView page = (WebView) web.findViewById(R.id.web_view);
		// The loaded URL names the page file followed by a p parameter for the article.
		assertEquals("http://news-feed.example/clients/news-feed/page.html?p=home1", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());

		// Clicking the title in the action bar finishes the screen.
		title.performClick();
		assertTrue(web.isFinishing());
	}
}
