/*
 * Builds the solid-color GradientDrawable backgrounds and the checked/unchecked text
 * ColorStateList that the widget classes in this package apply to themselves. Colors arrive as
 * strings and go through Color.parseColor, which throws IllegalArgumentException for a string it
 * cannot parse.
 */
package com.zenlelix.util.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;

public final class ButtonDrawables {
	
	/**
	 * All four corners share one radius in pixels, so callers convert from dp before calling.
	 */
	public static Drawable generateButtonshare(float radius,String c){
		int tempColor = Color.parseColor(c);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(tempColor);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static Drawable generateTextViewshare(Context context, String color) {
		int tempColor = Color.parseColor(color);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(tempColor);
		float radius1 = DisplayUtil.dip2px(context, 5);
		float radius2 = DisplayUtil.dip2px(context, 5);
		float radius3 = DisplayUtil.dip2px(context, 6);
		float radius4 = DisplayUtil.dip2px(context, 6);
		// Radii are x,y pairs clockwise from top-left: top-left is 5dp by 5dp, top-right is 6dp by
		// 6dp, and both bottom corners stay square.
		drawable.setCornerRadii(new float[] { radius1, radius2, radius3, radius4, 0, 0, 0, 0 });
		return drawable;

	}
	public static ColorStateList createColorStateList(Context context){
		int[][] states = new int[2][1];
		// States are matched in order, so a checked view takes the first color and any other view
		// takes the grey.
		states[0] = new int[] {android.R.attr.state_checked};
		states[1] = new int[] {-android.R.attr.state_checked};
		
		// checked: configured color, unchecked: grey
		int colors[] = new int[] { Color.parseColor(AppConfig.M), context.getResources().getColor(ResourceUtil.getColorId(context, "xd_little_grey")) };	
		
		ColorStateList  cStateList = new ColorStateList(states,colors);
			
		return cStateList;
	}
	
	
}
