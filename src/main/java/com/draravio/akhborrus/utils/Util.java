package com.draravio.akhborrus.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class Util {

	/**
	 * Opens the URL in whatever handles ACTION_VIEW, usually the browser.
	 */
	public static void openWebLink(Activity activity, String url) {
		// Throws ActivityNotFoundException when nothing handles the URL.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * An alert with the title, the message and an OK button that closes it.
	 */
	public static void dialog(Activity activity, String title, String message) {
		// The OK button only dismisses; no callback runs.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.create()
				.show();
	}
}
