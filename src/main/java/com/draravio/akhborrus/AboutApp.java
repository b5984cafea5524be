/*
 * Shows the installed package's version name under an action bar whose colours and title come from
 * SplashScreen.leftPanelModel.setting_info. onCreate stops before setContentView when
 * SplashScreen.restartIfFeedsLost returns true, because every later step reads that shared model.
 * Selecting the up arrow finishes the activity.
 */
package com.draravio.akhborrus;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The app's name and version, under an action bar themed from SplashScreen.leftPanelModel.
 */
public class AboutApp extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SplashScreen.restartIfFeedsLost(this))
			return;
		setContentView(R.layout.about_app);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Color.parseColor throws IllegalArgumentException on a malformed colour string, so each
		// colour field read here must hold a valid colour such as "#1F3A5F".
		actionBar.setBackgroundDrawable(new ColorDrawable(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_background_colour)));
		// SRC_ATOP keeps the arrow's shape and paints it in the feed's icon colour.
		Drawable back = getResources().getDrawable(R.drawable.back);
		back.setColorFilter(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour),
				PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(back);
		// The title takes its colour from a font tag, which Html.fromHtml turns into styled text.
		actionBar.setTitle(Html.fromHtml("<font color=" + SplashScreen.leftPanelModel.setting_info.navigation_bar_text_colour
				+ ">" + SplashScreen.leftPanelModel.setting_info.about_app_text + "</font>"));

		// Stays "" when the package lookup fails, so the line then shows the version string with
		// an empty version.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version, version));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
