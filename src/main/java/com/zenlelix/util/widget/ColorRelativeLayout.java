/*
 * RelativeLayout that, from all three constructors, paints itself with a solid AppConfig.M fill
 * and 2dp rounded corners via ButtonDrawables.
 */
package com.zenlelix.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenlelix.util.AppConfig;

public class ColorRelativeLayout extends RelativeLayout {

	public ColorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initBackground(context);
	}

	public ColorRelativeLayout(Context context) {
		super(context);

		initBackground(context);
	}

	public ColorRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initBackground(context);
	}

	private void initBackground(Context context) {
		// The background is set after super() has run, so it overrides any android:background
		// given in XML.
		Drawable drawable = ButtonDrawables.generateButtonshare(
				DisplayUtil.dip2px(context, 2), AppConfig.M);

		setBackground(drawable);
	}

}
