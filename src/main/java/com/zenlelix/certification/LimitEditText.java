package com.zenlelix.certification;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 姓名输入框：最多15个字
 */
public class LimitEditText extends EditText
{
	public LimitEditText(Context context)
	{
		super(context);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
	}

	public LimitEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
	}

	public LimitEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
	}
}
