package com.zaldezo.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in art: an image button that writes its content description over its plain placeholder shape,
 * as the original images carried their words. Not focusable, as the image views it stands for, so that a list row
 * keeps its item click.
 */
public class WordImageButton extends ImageButton
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageButton(Context context)
	{
		this(context, null);
	}

	public WordImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
		setFocusable(false);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (getContentDescription() != null)
		{
			canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
		}
	}
}
