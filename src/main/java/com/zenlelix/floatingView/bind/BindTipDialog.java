/*
 * Builds the bind-tip confirmation dialog and keeps state that several callers share. Create
 * inflates the bind-tip layout into a new BindConfirmDialog and stores it in that class's static
 * instance field. It also hands this builder to a BindConfirmClickListener on the confirm button.
 * dialogDismiss acts on whatever dialog that static field holds, so it relies on Create having run
 * first. The static controller and URL list are shared by every BindTipDialog, and getJsonData
 * flattens four string fields of a JSON text into a map.
 */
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
	/**
	 * Static, so one FloatingButton is shared by all instances and set through setController.
	 */
	private static FloatingButton controller;
	public Context context;
	public DialogInterface.OnClickListener positiveButtonListener;
	private static List<String> urlList;

	public BindTipDialog() {
	}

	public static FloatingButton getController() {
		return controller;
	}

	public static void setController(FloatingButton controller) {
		BindTipDialog.controller = controller;
	}

	public static List<String> getUrlList() {
		return urlList;
	}

	public static void setUrlList(List<String> urlList) {
		BindTipDialog.urlList = urlList;
	}

	/**
	 * optString returns "" for a missing key, so valid JSON always yields all four keys:
	 * {"name":"a"} gives name "a" and empty title, type and url. On malformed text the stack trace
	 * is printed and the returned map is empty.
	 */
	public static Map<String, String> getJsonData(String data)
	{
		Map<String, String> map = new HashMap<String, String>();
		try
		{
			JSONObject json = new JSONObject(data);
			map.put("name", json.optString("name"));
			map.put("title", json.optString("title"));
			map.put("type", json.optString("type"));
			map.put("url", json.optString("url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public BindTipDialog(Context context) {
		this.context = context;
	}
	/**
	 * Returns this so the call can be chained before Create; the listener is only stored here.
	 */
	public BindTipDialog setPositiveButton(DialogInterface.OnClickListener listener) {
		this.positiveButtonListener = listener;
		return this;
	}
	public void dialogDismiss() {
		// Dismisses the dialog most recently built by any Create call, since the instance is a
		// static field.
		BindConfirmDialog.instance.dismiss();
	}

	public BindConfirmDialog Create()
	{
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call replaces the shared static instance with a fresh dialog.
		BindConfirmDialog.instance = new BindConfirmDialog(this.context, ResourceUtil.getStyleId(this.context, "xd_dialog"));
		View view = inflater.inflate(ResourceUtil.getLayoutId(this.context, "xd_bind_tip_dialog"), null);
		BindConfirmDialog.instance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The button is also kept in a static field of BindConfirmDialog, so it belongs to the
		// dialog built last.
		BindConfirmDialog.bindConfirmButton = ((ColorButton)view.findViewById(ResourceUtil.getId(this.context, "bind_confirm_btn")));
		ConfigParser.isShowLogo(BindConfirmDialog.instance, this.context);
		// The lookup yields null when the inflated layout has no bind_confirm_btn, and then no
		// click handler is attached.
		if (BindConfirmDialog.bindConfirmButton != null) {
			BindConfirmDialog.bindConfirmButton.setOnClickListener(new BindConfirmClickListener(this));
		}

		return BindConfirmDialog.instance;
	}

}
