/*
 * Hosts the news screen: a side drawer of categories and sub-categories, a fragment area for the
 * chosen feed, and a web ad strip, all styled and sized from settings held in
 * SplashScreen.leftPanelModel. onCreate sizes the drawer, builds the custom action bar, fills
 * groupItem and childItem, then shows either the general category feed or the one saved in the
 * instance state. Drawer taps come back through onDrawerItemClick, which either launches
 * WebViewActivity for sub-categories flagged to open in a web view or replaces the feed fragment.
 * The fields category, subCategoryStr, isGeneral and isWebViewBool track the current choice so
 * onSaveInstanceState can rebuild it.
 */
package com.draravio.akhborrus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravio.akhborrus.adapter.NewAdapter;
import com.draravio.akhborrus.model.CategoryType;
import com.draravio.akhborrus.utils.NetworkInformer;
import com.draravio.akhborrus.utils.TypefaceSpan;
import com.draravio.akhborrus.utils.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Receives drawer taps as the OnActionHandler that addDrawerItems registers on NewAdapter.
 */
public class MainActivity extends ActionBarActivity implements NewAdapter.OnActionHandler {
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ExpandableListView mDrawerList;
	private ArrayAdapter<String> mAdapter;
	private String mActivityTitle;
	/**
	 * Static, so it is shared by every instance; true while the general category is showing, and
	 * read by onSaveInstanceState to choose which sub-category key to save.
	 */
	public static boolean isHome = false;
	private WebView webAd;
	private TextView mTitleTextView;
	/**
	 * Screen size in pixels, captured once in onCreate and reused for the drawer width and by
	 * setAdHeight.
	 */
	private int width, height;
	private boolean isGeneral = false;
	private boolean isWebViewBool = false;
	private String category = "";
	private String subCategoryStr = "";
	/**
	 * Index in groupItem of the category flagged is_general_category; it stays 0 when none is
	 * flagged, and if several are flagged the last one wins.
	 */
	private int generalCategoryId;
	String version;
	/**
	 * Drawer rows: groupItem holds one CategoryType per category, and childItem holds, at the same
	 * index, that category's list of sub-category names.
	 */
	ArrayList<CategoryType> groupItem = new ArrayList<CategoryType>();
	ArrayList<Object> childItem = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When SplashScreen.restartIfFeedsLost returns true, setup stops here, before any of the
		// SplashScreen.leftPanelModel settings below are read.
		if (SplashScreen.restartIfFeedsLost(this))
			return;
		setContentView(R.layout.activity_main);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
		mDrawerList = (ExpandableListView) findViewById(R.id.navList);

		// Drawer width is a percentage of the screen width; multiplying before dividing keeps
		// integer precision, e.g. 1080 px at "80" gives 864 px.
		mDrawerList.getLayoutParams().width = (width * Integer
				.parseInt(SplashScreen.leftPanelModel.setting_info.left_panel_width_in_percentage)) / 100;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mActivityTitle = getTitle().toString();
		webAd = (WebView) findViewById(R.id.web_ad);

		// The adapter receives the groupItem and childItem list objects while they are still
		// empty; setGroupData and setChildGroupData fill those same lists further down.
		addDrawerItems();
		setupDrawer();

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);

		mDrawerList.setDivider(new ColorDrawable(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_header_ruler_colour)));
		mDrawerList.setDividerHeight(1);
		mDrawerList.setChildDivider(new ColorDrawable(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subHeader_ruler_colour)));
		mDrawerList.setBackgroundColor(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subHeader_ruler_colour));

		View cView = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
		mTitleTextView = (TextView) cView.findViewById(R.id.tv_titel);
		mTitleTextView.setTextColor(
				Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_text_colour));
		ImageButton button = (ImageButton) cView.findViewById(R.id.ibtn_menu);
		ImageView logoImageView = (ImageView) cView.findViewById(R.id.header_image);

		Glide.with(this)
				.load(SplashScreen.leftPanelModel.setting_info.navigation_bar_logo_url.replace("www.", "http://"))
				.into(logoImageView);
		
		Drawable menuDrawable = getResources().getDrawable(R.drawable.ic_navigation_menu);
		// SRC_ATOP paints the configured colour only where the icon is opaque, tinting the menu
		// glyph without filling its background.
		menuDrawable.setColorFilter(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour), PorterDuff.Mode.SRC_ATOP);
		button.setImageDrawable(menuDrawable);

		// The menu button, the title and the logo all toggle the drawer the same way, since the
		// drawer toggle's own indicator is disabled in setupDrawer.
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
					mDrawerLayout.closeDrawers();
				} else {
					mDrawerLayout.openDrawer(mDrawerList);
				}
			}
		});
		mTitleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
					mDrawerLayout.closeDrawers();
				} else {
					mDrawerLayout.openDrawer(mDrawerList);
				}
			}
		});
		logoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
					mDrawerLayout.closeDrawers();
				} else {
					mDrawerLayout.openDrawer(mDrawerList);
				}
			}
		});
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setCustomView(cView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		setActionBarBAckground();
		// Must run before the fragment is chosen below, because it sets generalCategoryId, which
		// picks the first title.
		setGroupData();
		setChildGroupData();
		// A fresh start opens the general category; only is_general is passed, so the fragment
		// gets no category or sub_category arguments.
		if (savedInstanceState == null) {
			isHome = true;
			Bundle args = new Bundle();
			isGeneral = true;
			args.putBoolean("is_general", true);
			Fragment fragment = new NewsListFragment();
			fragment.setArguments(args);
			// Needs at least one category, since get(generalCategoryId) is called without a size
			// check.
			category = SplashScreen.leftPanelModel.Category.get(generalCategoryId).key;
			changeFragment(fragment, category, true);
		} else {
			category = savedInstanceState.getString("category");
			subCategoryStr = savedInstanceState.getString("sub_category");
			isWebViewBool = savedInstanceState.getBoolean("is_webview");
			isGeneral = savedInstanceState.getBoolean("is_general");
			Bundle args = new Bundle();
			args.putBoolean("is_general", isGeneral);

			args.putString("category", category);
			args.putString("sub_category", subCategoryStr);
			args.putBoolean("is_webview", isWebViewBool);

			Fragment fragment = new NewsListFragment();
			fragment.setArguments(args);
			// After a recreation the restored back stack is cleared and a new fragment built from
			// the saved category, sub-category and flags replaces it, leaving one entry.
			popBackStack();
			changeFragment(fragment, category, true);
		}
		loadAd();
		// A touch on the ad opens the click URL once, when the finger lifts. Returning false lets
		// the WebView still receive the touch.
		webAd.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP)
					Util.openWebLink(MainActivity.this,
							SplashScreen.leftPanelModel.setting_info.advertisement_click_URL);
				return false;
			}
		});
		// versionName is compared with the configured android_app_version below; any difference,
		// ignoring case, prompts for an update, not only an older installed version.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}		 
		String appVersion = SplashScreen.leftPanelModel.setting_info.android_app_version;
		if(!version.equalsIgnoreCase(appVersion))
		{
			showVersionUpdateDialog(this,
					"Update",
					"New version is available at play store. Please update to latest version to better serve you.");
		}
	}

	public void setActionBarBAckground() {
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_background_colour)));
	}

	/**
	 * JavaScript is enabled for the ad page, and setting a plain WebViewClient keeps links the
	 * page follows inside this WebView instead of handing them to another app.
	 */
	public void loadAd() {
		webAd.getSettings().setJavaScriptEnabled(true);
		webAd.setWebViewClient(new WebViewClient());
		webAd.loadUrl(SplashScreen.leftPanelModel.setting_info.advertisement_URL);
	}

	/**
	 * GONE, unlike INVISIBLE, also releases the space the ad takes in the layout.
	 */
	public void hideAd() {
		webAd.setVisibility(View.GONE);
	}

	public void showAd() {
		webAd.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onRestart() {
		// The drawer adapter and toggle are rebuilt each time the activity returns from being
		// stopped, re-registering this activity as NewAdapter's handler.
		addDrawerItems();
		setupDrawer();
		super.onRestart();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// On the home screen the general category's key is saved as the sub-category, since a
		// drawer tap on that group leaves subCategoryStr untouched.
		if (isHome) {
			if (SplashScreen.leftPanelModel.Category.size() > 0)
				savedInstanceState.putString("sub_category",
						SplashScreen.leftPanelModel.Category.get(generalCategoryId).key);
		} else {
			savedInstanceState.putString("sub_category", subCategoryStr);
		}

		savedInstanceState.putString("category", category);
		savedInstanceState.putBoolean("is_webview", isWebViewBool);
		savedInstanceState.putBoolean("is_general", isGeneral);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// The ad height is reapplied on every resume from the screen height captured in onCreate.
		setAdHeight();
		super.onResume();
	}

	public void setAdHeight() {
		// Height is the configured percentage of the screen height, e.g. "10" of 1920 px gives 192
		// px.
		webAd.getLayoutParams().height = (Integer
				.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage)
				* height) / 100;

		webAd.getLayoutParams().height = (height * Integer
				.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage)) / 100;

		// Changing the layout params directly does not trigger a new layout pass, so one is
		// requested.
		webAd.requestLayout();
	}

	public void addDrawerItems() {
		NewAdapter adapter = new NewAdapter(this, groupItem, childItem);
		mDrawerList.setAdapter(adapter);
		// Registered statically on NewAdapter, so taps reach whichever instance called this last.
		NewAdapter.setOnActionHandler(this);
	}

	private void setupDrawer() {
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				getSupportActionBar().setTitle(mActivityTitle);
				invalidateOptionsMenu();
			}
		};

		// The toggle's own icon is off; the custom action bar button opens the drawer, and the
		// listener here only swaps the title and refreshes the menu on open and close.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the toggle in line with the drawer state restored by the framework.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		item.getItemId();

		// Gives the drawer toggle the first chance to handle the home item.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds groupItem from the category list in order and records which index is the general
	 * category.
	 */
	public void setGroupData() {
		groupItem.clear();
		for (int i = 0; i < SplashScreen.leftPanelModel.Category.size(); i++) {
			CategoryType category = new CategoryType();
			category.setCategoryName(SplashScreen.leftPanelModel.Category.get(i).key);
			if (SplashScreen.leftPanelModel.Category.get(i).is_general_category) {
				generalCategoryId = i;
				category.setCategoryType(true);
			} else {
				category.setCategoryType(false);
			}
			groupItem.add(category);
		}
		Log.e("id : ", "" + generalCategoryId);
	}

	/**
	 * Copies each category's data strings into a new list, so childItem.get(i) lines up with
	 * groupItem.get(i).
	 */
	public void setChildGroupData() {
		childItem.clear();
		for (int i = 0; i < SplashScreen.leftPanelModel.Category.size(); i++) {
			ArrayList<String> child = new ArrayList<String>();
			for (int j = 0; j < SplashScreen.leftPanelModel.Category.get(i).data.size(); j++) {
				child.add(SplashScreen.leftPanelModel.Category.get(i).data.get(j));
			}
			childItem.add(child);
		}

	}

	public void popBackStack() {
		FragmentManager fm = this.getSupportFragmentManager();
		// FragmentManager.popBackStack only queues the pop, so the count stays fixed during the
		// loop and one pop is queued per entry; the queued pops run in order ahead of any
		// transaction committed after them.
		for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
			fm.popBackStack();
		}
	}

	/**
	 * Replaces the content fragment under the tag "mContent", refreshes the options menu and shows
	 * title on the custom action bar title view.
	 */
	public void changeFragment(Fragment frag, String title, boolean isBackstack) {
		invalidateOptionsMenu();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.main_content, frag, "mContent");
		// Callers in this class always pass true, so each screen adds one back stack entry;
		// onBackPressed relies on that count.
		if (isBackstack)
			transaction.addToBackStack(null);
		transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
		mTitleTextView.setText(title);
	}

	/**
	 * Stores title so onDrawerClosed restores it, and sets the action bar title as red HTML text.
	 */
	public void setActionBaeTitel(String title) {
		SpannableString s;
		s = new SpannableString(title);
		s.setSpan(new TypefaceSpan(this, "Proxima Nova Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mActivityTitle = title;
		getSupportActionBar().setTitle(Html.fromHtml("<font color=#ff0000>" + title + "</font>"));
	}

	@Override
	public void onDrawerItemClick(int groupPosition, int childPosition) {
		Bundle args = new Bundle();
		isWebViewBool = false;
		String subCategory = "";
		String url = "";
		if (groupPosition == generalCategoryId) {
			isHome = true;
			subCategory = groupItem.get(generalCategoryId).getCategoryName();
			isGeneral = true;
			category = subCategory;
			args.putBoolean("is_general", true);
			
			// Resets NewAdapter's static highlight to the first header and first child.
			NewAdapter.highlitedHeaderPosition = 0;
			NewAdapter.highlitedChildPosition = 0;
		} else {
			isHome = false;
			isGeneral = false;
			args.putBoolean("is_general", false);
			category = groupItem.get(groupPosition).getCategoryName();
			args.putString("category", groupItem.get(groupPosition).getCategoryName());
			boolean shouldOpenInWebView = false;

			// Finds the left-panel category whose key matches the tapped group's name, ignoring
			// case, and takes its child at childPosition; e.g. group "Sports" with child 1 takes
			// the second entry of its data list. If no key matches, subCategory stays empty.
			for (int i = 0; i < SplashScreen.leftPanelModel.Category.size(); i++) {

				if (SplashScreen.leftPanelModel.Category.get(i).key
						.equalsIgnoreCase(groupItem.get(groupPosition).getCategoryName())) {
					subCategory = SplashScreen.leftPanelModel.Category.get(i).data.get(childPosition);
				}
			}

			// First pass: matches the sub-category against each entry's toString() and sets the
			// flag when a match has Should_Open_In_WebView; the break only leaves the inner loop.
			for (int i = 0; i < SplashScreen.newsDetailModel.Category.size(); i++) {
				if (SplashScreen.newsDetailModel.Category.get(i).Category_Key
						.equalsIgnoreCase(groupItem.get(groupPosition).getCategoryName())) {
					for (int j = 0; j < SplashScreen.newsDetailModel.Category.get(i).Category_Data.size(); j++) {
						if (subCategory.equalsIgnoreCase(SplashScreen.newsDetailModel.Category.get(i).Category_Data
								.get(j).toString())) {
							if (SplashScreen.newsDetailModel.Category.get(i).Category_Data
									.get(j).Should_Open_In_WebView) {
								shouldOpenInWebView = true;
								break;
							}
						}
					}
				}
			}

			// Second pass matches on Sub_Category_Key and, once the flag is set, takes the first
			// Sub_Category_Data item's detail_description_url as the page to open.
			for (int i = 0; i < SplashScreen.newsDetailModel.Category.size(); i++) {
				if (SplashScreen.newsDetailModel.Category.get(i).Category_Key.equalsIgnoreCase(category)) {
					for (int j = 0; j < SplashScreen.newsDetailModel.Category.get(i).Category_Data.size(); j++) {
						if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Key
								.equalsIgnoreCase(subCategory)) {
							if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Should_Open_In_WebView) {
								shouldOpenInWebView = true;
							}

							if (shouldOpenInWebView) {
								url = SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Data.get(0).detail_description_url;
								break;
							}
						}
					}
				}
			}
			subCategoryStr = subCategory;
			args.putString("sub_category", subCategory);
			isWebViewBool = shouldOpenInWebView;
			args.putBoolean("is_webview", shouldOpenInWebView);
		}

		// Web view sub-categories need a connection; without one only the configured no-internet
		// message is shown and the current screen stays.
		if (isWebViewBool) {
			if (NetworkInformer.isNetworkConnected(this)) {
				mDrawerLayout.closeDrawer(mDrawerList);
				Intent i = new Intent(this, WebViewActivity.class);
				i.putExtra("from", "");
				i.putExtra("titel", subCategory);
				i.putExtra("url", url.replace("www.", "http://"));
				startActivity(i);
			} else {
				Util.dialog(MainActivity.this, getResources().getString(R.string.app_name),
						SplashScreen.leftPanelModel.setting_info.no_internet_message);
			}
		} else {
			// Clears the back stack before adding the new list, so Back from any feed reaches the
			// single-entry exit check.
			popBackStack();

			mDrawerLayout.closeDrawer(mDrawerList);
			Fragment fragment1 = new NewsListFragment();
			fragment1.setArguments(args);
			changeFragment(fragment1, groupItem.get(groupPosition).getCategoryName(), true);
		}
	}

	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
			mDrawerLayout.closeDrawers();
		}
		else {
			int stackCount = getSupportFragmentManager().getBackStackEntryCount();
			// With one entry left, going back would pop the only feed, so the user is asked to
			// confirm exiting instead.
			if (stackCount == 1) {
				showExitDialog(this, getResources().getString(R.string.app_name), "Are you sure wants to exit?");
			} else
				super.onBackPressed();
		}
	}

	/**
	 * Confirms exiting; "Yes" finishes the activity.
	 */
	public void showExitDialog(Activity context, String title, CharSequence message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		if (title != null)
			alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);

		// "Yes" finishes this activity rather than the context passed in; "No" only dismisses.
		alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Offers the store listing for this package; "Update" opens it through ACTION_VIEW and
	 * "Cancel" dismisses.
	 */
	public void showVersionUpdateDialog(Activity context, String title, CharSequence message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		if (title != null)
			alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);


		alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
				dialog.dismiss();
			}
		});

		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

}
