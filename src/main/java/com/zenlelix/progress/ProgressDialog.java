package com.zenlelix.progress;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.login.LoginHistoryAdapter;

/**
 * 类介绍：账号列表一行的控件
 */
public class ProgressDialog {
	public TextView messageView;
	public ImageView logoImage;

	public ProgressDialog(LoginHistoryAdapter adapter) {
	}
}
