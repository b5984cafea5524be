/*
 * Button that applies one of four bundled Proxima Nova faces, chosen by the integer in the Font
 * styleable attribute. The constructor also reads a color from the BackColor styleable attribute.
 */
package com.draravio.akhborrus.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.draravio.akhborrus.R;

public class CustomButton extends Button {
	private int fontStyle;
	private int backColor = 0;

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Index 0 of each styleable array is read. A missing Font value defaults to 0, which
		// selects the bold face.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Font, 0, 0);
		
		TypedArray ab = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BackColor, 0, 0);

		try {
			fontStyle = a.getInteger(0, 0);
			backColor = ab.getColor(0, 0);
		} finally {
			a.recycle();
			ab.recycle();
		}

		init();
	}

	GradientDrawable shape;
	
	public void init() {

		Typeface tf = null;
		// The mapping is 0 bold, 1 light, 2 regular, 3 semibold. Any other value leaves tf null
		// before setTypeface is called.
		if (fontStyle == 0) {
			tf =Typeface.createFromAsset(getContext().getAssets(), "fonts/Proxima Nova Bold.ttf");
		} else if (fontStyle == 1) {
			tf =Typeface.createFromAsset(getContext().getAssets(), "fonts/Proxima Nova Light.ttf");
		} else if (fontStyle == 2) {
			tf =Typeface.createFromAsset(getContext().getAssets(), "fonts/Proxima Nova Regular.ttf");
		} else if (fontStyle == 3) {
			tf =Typeface.createFromAsset(getContext().getAssets(), "fonts/Proxima Nova Semibold.ttf");
		}

		setTypeface(tf);

	}

}
