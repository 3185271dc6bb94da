package com.zenlelix.floatingView.bind;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelix.floatingView.FloatingButton;
import com.zenlelix.init.ConfigParser;
import com.zenlelix.usercenter.BindConfirmClickListener;
import com.zenlelix.usercenter.BindConfirmDialog;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTipDialog
{
	private static FloatingButton controller;
	public Context context;
	public DialogInterface.OnClickListener positiveButtonListener;
	private static List<String> urlList;

	public BindTipDialog() {
	}

	public static FloatingButton getCONTROLLER() {
		return controller;
	}

	public static void setCONTROLLER(FloatingButton controller) {
		BindTipDialog.controller = controller;
	}

	public static List<String> getURLLIST() {
		return urlList;
	}

	public static void setURLLIST(List<String> urlList) {
		BindTipDialog.urlList = urlList;
	}

	public static Map<String, String> getJsonData(String data)
	{
		Map<String, String> localMap = new HashMap<String, String>();
		try
		{
			JSONObject json = new JSONObject(data);
			localMap.put("name", json.optString("name"));
			localMap.put("title", json.optString("title"));
			localMap.put("type", json.optString("type"));
			localMap.put("url", json.optString("url"));
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		return localMap;
	}

	public BindTipDialog(Context paramContext) {
		this.context = paramContext;
	}
	public BindTipDialog setPositiveButton(DialogInterface.OnClickListener paramOnClickListener) {
		this.positiveButtonListener = paramOnClickListener;
		return this;
	}
	public void dialogDismiss() {
		BindConfirmDialog.instance.dismiss();
	}

	public BindConfirmDialog Create()
	{
		LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
		BindConfirmDialog.instance = new BindConfirmDialog(this.context, ResourceUtil.getStyleId(this.context, "xd_dialog"));
		View localView = localLayoutInflater.inflate(ResourceUtil.getLayoutId(this.context, "xd_bind_tip_dialog"), null);
		BindConfirmDialog.instance.addContentView(localView, new ViewGroup.LayoutParams(-2, -2));

		BindConfirmDialog.bindConfirmButton = ((ColorButton)localView.findViewById(ResourceUtil.getId(this.context, "bind_confirm_btn")));
		ConfigParser.isShowLogo(BindConfirmDialog.instance, this.context);
		if (BindConfirmDialog.bindConfirmButton != null) {
			BindConfirmDialog.bindConfirmButton.setOnClickListener(new BindConfirmClickListener(this));
		}

		return BindConfirmDialog.instance;
	}

}
