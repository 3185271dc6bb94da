/*
 * TextView whose every constructor installs an AppConfig.L background with rounded top corners and
 * square bottom corners, built by ButtonDrawables.generateTextViewshare.
 */
package com.zenlelix.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlelix.util.AppConfig;

public class ColorTextView extends TextView {
	public ColorTextView(Context context) {
		super(context);
		Drawable drawable = ButtonDrawables.generateTextViewshare(context,AppConfig.L);
		setBackground(drawable);
	}
	
	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This runs after super(), so it replaces any background declared in XML, and each view
		// gets its own new drawable.
		Drawable drawable = ButtonDrawables.generateTextViewshare(context,AppConfig.L);
		setBackground(drawable);
	}
	
	public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Drawable drawable = ButtonDrawables.generateTextViewshare(context,AppConfig.L);
		setBackground(drawable);
	}
}
