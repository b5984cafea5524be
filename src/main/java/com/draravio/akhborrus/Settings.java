/*
 * Shows the settings screen: a SettingsFragment under a custom action bar coloured from
 * SplashScreen.leftPanelModel settings, with a tinted back arrow. onCreate stops early when
 * SplashScreen.restartIfFeedsLost returns true; otherwise initActionBar must run before
 * changeFragment, because changeFragment writes into the title view that initActionBar creates.
 * Tapping the home arrow or the title finishes the activity.
 */
package com.draravio.akhborrus;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravio.akhborrus.utils.TypefaceSpan;
import com.bumptech.glide.Glide;

public class Settings extends ActionBarActivity {
	private ActionBar mActionBar;
	private String url;
	private String titel;
	private TextView mTitleTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SplashScreen.restartIfFeedsLost(this))
			return;
		setContentView(R.layout.school_home);
		initActionBar();
		// Added without a back stack entry, so Back finishes the activity directly.
		changeFragment(new SettingsFragment(), "Settings", false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home arrow finishes with reverse slide animations, which must be set right after
		// finish to take effect.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.revers_activity_right_to_left,
					R.anim.revers_activity_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void initActionBar() {
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		// This untinted icon is replaced further down by the tinted copy.
		mActionBar.setHomeAsUpIndicator(R.drawable.back);
		mActionBar
		.setBackgroundDrawable((new ColorDrawable(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_background_colour))));
		View cView = LayoutInflater.from(this).inflate(
				R.layout.custom_action_bar, null);
		mTitleTextView = (TextView) cView.findViewById(R.id.tv_titel);
		// Placeholder text; changeFragment overwrites it with the fragment title.
		mTitleTextView.setText("My Own Title");
		ImageButton button = (ImageButton) cView.findViewById(R.id.ibtn_menu);
		// The drawer menu button from the shared layout has no use on this screen.
		button.setVisibility(View.GONE);
		mTitleTextView.setTextColor(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_text_colour));
		ImageView logoImageView = (ImageView) cView.findViewById(R.id.header_image);

		Glide.with(this)
		.load(SplashScreen.leftPanelModel.setting_info.navigation_bar_logo_url.replace("www.", "http://"))
		.into(logoImageView);
		Drawable backDrawable = getResources().getDrawable(
				R.drawable.back);

		// SRC_ATOP tints only the opaque pixels of the arrow, leaving its background clear.
		backDrawable.setColorFilter(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour),
				PorterDuff.Mode.SRC_ATOP);

		mActionBar.setHomeAsUpIndicator(backDrawable);
		mTitleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setCustomView(cView);
		mActionBar.setDisplayShowCustomEnabled(true);
	}

	public void changeFragment(Fragment frag, String title, boolean isBackstack) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.main_content, frag, "mContent");
		if (isBackstack)
			transaction.addToBackStack(null);
		transaction
		.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
		mTitleTextView.setText(title);
	}

	/**
	 * Renders title as red HTML text on the custom title view.
	 */
	private void setActionBaeTitel(String title) {
		SpannableString s = new SpannableString(title);
		s.setSpan(new TypefaceSpan(this, "Proxima Nova Regular.ttf"), 0,
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTitleTextView.setText(Html
				.fromHtml("<font color=#ff0000>" + title + "</font>"));
	}

}
