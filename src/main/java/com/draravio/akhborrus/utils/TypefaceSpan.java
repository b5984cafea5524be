package com.draravio.akhborrus.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies a typeface loaded from the assets' fonts/ folder, by file name, to a span of text.
 */
public class TypefaceSpan extends MetricAffectingSpan {
	private final Typeface mTypeface;

	public TypefaceSpan(Context context, String typefaceName) {
		// Loaded once per span; createFromAsset throws if the file is not under fonts/.
		mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceName);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		// Setting the typeface for measuring as well as drawing keeps text widths consistent with
		// what is drawn.
		p.setTypeface(mTypeface);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(mTypeface);
	}
}
