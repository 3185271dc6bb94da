package com.zenlelix.util;

import android.content.Context;

/**
 * 类介绍：按名称查找资源id
 */
public final class ResourceUtil
{
	private static int getIdentifier(Context context, String name, String type)
	{
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name)
	{
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name)
	{
		return getIdentifier(context, name, "id");
	}

	public static int getStringId(Context context, String name)
	{
		return getIdentifier(context, name, "string");
	}

	public static int getDrawableId(Context context, String name)
	{
		return getIdentifier(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name)
	{
		return getIdentifier(context, name, "style");
	}

	public static int getColorId(Context context, String name)
	{
		return getIdentifier(context, name, "color");
	}

	public static int getAttrId(Context context, String name)
	{
		return getIdentifier(context, name, "attr");
	}
}
