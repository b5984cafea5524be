package com.draravio.akhborrus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, such as the chosen text size.
 */
public class AppPreferences {
	private static final String PREFS_NAME = "akhborrus_preferences";
	private final SharedPreferences mPreferences;

	public AppPreferences(Context context) {
		mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" for a key that was never set.
	 */
	public String getStringPreference(String key) {
		return mPreferences.getString(key, "");
	}

	public void setStringPreference(String key, String value) {
		// apply() updates the in-memory values at once and writes to disk in the background.
		mPreferences.edit().putString(key, value).apply();
	}
}
