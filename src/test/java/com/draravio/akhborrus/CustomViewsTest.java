/*
 * Robolectric tests for the custom text widgets and the image pager adapter. The font test builds
 * each widget from an attribute set that holds only fontStyle. Through the shadow typeface, it
 * reads back the asset path the font was created from. The pager test instantiates one page in a
 * bare ViewPager and clicks its close button to check that the host activity finishes.
 */
package com.draravio.akhborrus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.draravio.akhborrus.adapter.ViewPagerAdapter;
import com.draravio.akhborrus.customviews.CustomButton;
import com.draravio.akhborrus.customviews.CustomCheckBox;
import com.draravio.akhborrus.customviews.CustomEditText;
import com.draravio.akhborrus.customviews.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** The custom views pick their font from the Font attribute; ViewPagerAdapter's pages. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

	/**
	 * Returns null when the view keeps the default typeface. Otherwise it returns the family name
	 * that Robolectric records, which for an asset font is the asset path.
	 */
	private static String font(TextView view) {
		return view.getTypeface() == null ? null
				: ((ShadowLegacyTypeface) shadowOf(view.getTypeface())).getFontDescription().getFamilyName();
	}

	/**
	 * An attribute set holding only fontStyle with the given value, as an inflated layout would
	 * supply it.
	 */
	private static AttributeSet style(String value) {
		return Robolectric.buildAttributeSet().addAttribute(R.attr.fontStyle, value).build();
	}

	@Test
	public void fontStyleAttributePicksTheAssetFont() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// A null attribute set still gives the bold font, so bold is used when fontStyle is
		// absent.
		assertEquals("fonts/Proxima Nova Bold.ttf", font(new CustomTextView(activity, null)));
		assertEquals("fonts/Proxima Nova Light.ttf", font(new CustomEditText(activity, style("light"))));
		assertEquals("fonts/Proxima Nova Regular.ttf", font(new CustomCheckBox(activity, style("regular"))));
		assertEquals("fonts/Proxima Nova Semibold.ttf", font(new CustomButton(activity, style("semibold"))));
	}

	@Test
	public void viewPagerPagesShowImagesAndCloseFinishes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		ViewPagerAdapter adapter = new ViewPagerAdapter(activity, new ArrayList<String>(Arrays.asList(
				"http://news-feed.example/clients/news-feed/article.png", "http://news-feed.example/clients/news-feed/logo.png")));

		assertEquals(2, adapter.getCount());
		// Instantiating position 1 adds that page to the pager, which makes it the pager's only
		// child, at index 0.
		View page = (View) adapter.instantiateItem(pager, 1);
		assertTrue(adapter.isViewFromObject(page, page));
		assertEquals(page, pager.getChildAt(0));
		// The close button finishes whatever activity hosts the pager, here the bare one built
		// above.
		page.findViewById(R.id.ibtn_close).performClick();
		assertTrue(activity.isFinishing());
	}
}
