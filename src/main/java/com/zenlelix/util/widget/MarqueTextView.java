/*
 * TextView that draws underlined, anti-aliased text and always reports itself as focused.
 */
package com.zenlelix.util.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView {

	public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint();
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public MarqueTextView(Context context) {
		super(context);

		initPaint();
	}

	private void initPaint() {
		// setFlags replaces the whole paint flag set, so any other flags already on the paint are
		// dropped here.
		getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		getPaint().setAntiAlias(true);
	}

	// always report focus so the marquee keeps scrolling
	@Override
	public boolean isFocused() {
		return true;
	}

}
