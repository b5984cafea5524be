/*
 * Shows web content in a WebViewFragment under an action bar styled from the feed's setting_info.
 * onCreate first sends the user back through SplashScreen if the static feeds were lost, because
 * the action bar setup reads them. It then builds the action bar, copies the "titel", "url" and
 * "from" extras into the fragment's arguments and places the fragment. The up button and a tap on
 * the title both finish the activity.
 */
package com.draravio.akhborrus;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravio.akhborrus.utils.TypefaceSpan;
import com.bumptech.glide.Glide;

public class WebViewActivity extends ActionBarActivity {

	/**
	 * Static, so each new instance overwrites it with that instance's intent extras.
	 */
	public static String titel;
	public static String url;
	private String from="";

	private ActionBar mActionBar;
	private TextView mTitleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initActionBar, which dereferences leftPanelModel.setting_info. When a
		// restart happens this activity has already been finished, so it returns without building
		// any UI.
		if (SplashScreen.restartIfFeedsLost(this))
			return;
		this.setContentView(R.layout.school_home);

		// Must run before changeFragment, which writes the title into mTitleTextView that this
		// sets up.
		initActionBar();
		
		
		titel = getIntent().getStringExtra("titel");
		// getStringExtra returns null for a missing extra, and that null is passed on unchanged in
		// the arguments.
		url = getIntent().getStringExtra("url");
		from = getIntent().getStringExtra("from");

		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("titel", titel);
		args.putString("from", from);
		
		// Show the web content fragment
		Fragment webFragment = new WebViewFragment();
		webFragment.setArguments(args);
		// Not added to the back stack, so Back leaves the activity rather than emptying the
		// container.
		changeFragment(webFragment, titel, false);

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
	
		// The up arrow closes the screen with the reverse slide animation.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.revers_activity_right_to_left, R.anim.revers_activity_left_to_right);
			return true;
		
		}
		return super.onOptionsItemSelected(item);
	}

	private void initActionBar() {
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		
		// Tint the back arrow with the configured icon colour
		Drawable dr = getResources().getDrawable(R.drawable.back);
		// Color.parseColor throws IllegalArgumentException when the feed's colour string cannot be
		// parsed, so a malformed colour stops onCreate.
		dr.setColorFilter(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour),PorterDuff.Mode.SRC_ATOP);
		mActionBar.setHomeAsUpIndicator(dr);
		
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_background_colour)));
		
		
		View actionbarview = LayoutInflater.from(WebViewActivity.this).inflate(
				R.layout.custom_action_bar, null);
		actionbarview.findViewById(R.id.ibtn_menu).setVisibility(View.GONE);
		mTitleTextView = (TextView) actionbarview.findViewById(R.id.tv_titel);
		mTitleTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WebViewActivity.this.finish();
			}
		});
		
		mTitleTextView.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_text_colour));
		
		ImageView logoImageView = (ImageView)actionbarview.findViewById(R.id.header_image);
		
		 Glide.with(this)
		 .load(SplashScreen.leftPanelModel.setting_info.navigation_bar_logo_url.replace("www.", "http://"))
		 .into(logoImageView);

		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setCustomView(actionbarview);
		mActionBar.setDisplayShowCustomEnabled(true);

	}
	
	/**
	 * Replaces whatever sits in main_content, tagged "mContent". commit() runs the transaction
	 * later, but the title is set right away. isBackstack decides whether Back undoes the swap.
	 */
	public void changeFragment(Fragment targetFragment, String title, boolean isBackstack) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.main_content, targetFragment, "mContent");

		if (isBackstack)
			transaction.addToBackStack(null);

		transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
		mTitleTextView.setText(title);
	}

	private void setActionBaeTitel(String titel) {
		SpannableString string = new SpannableString(titel);
		string.setSpan(new TypefaceSpan(WebViewActivity.this,
				"Proxima Nova Regular.ttf"), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTitleTextView.setText(titel);
	}

}
