/*
 * Loads the URL from the fragment's "url" argument into a WebView with JavaScript enabled. Its
 * WebViewClient loads every followed link into the same view and shows the progress bar from the
 * start of each page until that page finishes.
 */
package com.draravio.akhborrus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the page of the "url" argument, keeping the links it follows inside the WebView.
 */
public class WebViewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.web_view_fragment, container, false);
		final ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);
		WebView webView = (WebView) rootView.findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the link here keeps the system from passing it to
				// another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap icon) {
				progress.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, icon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
		// A fragment created without an arguments bundle throws here.
		webView.loadUrl(getArguments().getString("url"));
		return rootView;
	}
}
