/*
 * EditText that picks one of four Proxima Nova asset fonts, chosen by the integer Font attribute
 * in its XML declaration.
 */
package com.draravio.akhborrus.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.draravio.akhborrus.R;

public class CustomEditText extends EditText {
	private int fontStyle;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The array is recycled in finally; an absent attribute yields 0, so the default face is
		// bold.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Font, 0, 0);

		try {

			fontStyle = a.getInteger(0, 0);

		} finally {
			a.recycle();
		}
		init();

	}

	public void init() {
		Typeface tf = null;
		// 0 is bold, 1 light, 2 regular, 3 semibold; a value outside 0 to 3 leaves tf null when it
		// is applied.
		if (fontStyle == 0) {
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Proxima Nova Bold.ttf");
		} else if (fontStyle == 1) {
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Proxima Nova Light.ttf");
		} else if (fontStyle == 2) {
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Proxima Nova Regular.ttf");
		} else if (fontStyle == 3) {
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Proxima Nova Semibold.ttf");
		}

		setTypeface(tf);
	}

}
