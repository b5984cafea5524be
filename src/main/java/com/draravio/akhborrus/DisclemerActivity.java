package com.draravio.akhborrus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shown once the feeds are in: a short disclaimer, and a button that opens MainActivity.
 */
public class DisclemerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclemer);
		findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(DisclemerActivity.this, MainActivity.class));
				// Finishing here keeps the disclaimer off the back stack, so back from
				// MainActivity does not return to it.
				finish();
			}
		});
	}
}
