/*
 * Button whose background is a rounded solid-color drawable built from the XML attributes bt_tag
 * and radius_size, which ResourceUtil looks up by name at runtime. The code-only constructor skips
 * this step and keeps the default background.
 */
package com.zenlelix.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;

public class ColorButton extends Button {

	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}
	
	public ColorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}
	
	public ColorButton(Context context) {
		super(context);
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		
		TypedArray attributes = context.obtainStyledAttributes(attrs, 
				new int[]{ResourceUtil.getAttrId(context, "bt_tag"),ResourceUtil.getAttrId(context, "radius_size")});
		
		// Indexes follow the attribute array: 0 is bt_tag and 1 is radius_size; a missing radius
		// falls back to 2dp converted to pixels.
		float radius=attributes.getDimension(1, DisplayUtil.dip2px(context, 2));
		String c = attributes.getString(0);
		// the tag may also be a preset index: 1 and 2 select the configured colors
		int i =attributes.getInt(0, 1);
		// With no bt_tag set, getInt returns its default of 1, so the background falls back to
		// AppConfig.L.
		if(i==1){
			c = AppConfig.L;
		}else if(i==2){
			c=AppConfig.M;
		}
		Drawable drawable = ButtonDrawables.generateButtonshare(radius, c);

		setBackground(drawable);
	}

}
