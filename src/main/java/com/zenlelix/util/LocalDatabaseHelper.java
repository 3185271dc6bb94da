package com.zenlelix.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 类介绍：本地保存的登录账号（表 user）
 */
public final class LocalDatabaseHelper extends SQLiteOpenHelper
{
	public LocalDatabaseHelper(Context context)
	{
		super(context, "zenlelix.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table if not exists user(name text, pwd text, time text, restime text, logincount integer, realname text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public static void executeSql(Context context, String sql)
	{
		SQLiteDatabase db = new LocalDatabaseHelper(context).getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	public static void updateSqlPwd(String name, String pwd, Context context)
	{
		SQLiteDatabase db = new LocalDatabaseHelper(context).getWritableDatabase();
		db.execSQL("update user set pwd = ? where name = ?", new Object[]{pwd, name});
		db.close();
	}
}
