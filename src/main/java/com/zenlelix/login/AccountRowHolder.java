package com.zenlelix.login;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类介绍：账号列表一行的控件
 */
public class AccountRowHolder {
	public TextView accountText;
	public ImageView deleteButton;

	public AccountRowHolder(LoginHistoryAdapter adapter) {
	}
}
