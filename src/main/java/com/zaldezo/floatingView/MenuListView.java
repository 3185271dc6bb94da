package com.zaldezo.floatingView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldezo.bridge.UserCenterOpener;
import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.widget.WordImageButton;

import java.util.Map;

/**
 * 悬浮菜单：用户中心按钮，以及 nav/lists 返回的每一项（msg、gift、zone、bbs）
 */
public class MenuListView extends LinearLayout {

	public MenuListView(final Activity activity) {
		super(activity);
		setGravity(Gravity.CENTER);
		setBackgroundResource(ResourceUtil.getDrawableId(activity, "zaldezo_radius_rect_btn_white"));
		addButton(activity, "user", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCenterOpener.OpenUserCenter(activity, null);
			}
		});
		for (String item : FloatingViewManager.getUrlList()) {
			Map<String, String> map = FloatingViewManager.getJsonData(item);
			String type = map.get("type");
			String url = map.get("url");
			if (type.equals("msg")) {
				addButton(activity, type, new MessageClickListener(this, url, activity));
			} else if (type.equals("gift")) {
				addButton(activity, type, new GiftClickListener(this, url, activity));
			} else if (type.equals("zone")) {
				addButton(activity, type, new ZoneClickListener(this, url, activity));
			} else if (type.equals("bbs")) {
				addButton(activity, type, new BbsClickListener(this, url, activity));
			}
		}
	}

	private void addButton(Activity activity, String type, View.OnClickListener listener) {
		ImageView button = new WordImageButton(activity);
		button.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "zaldezo_btn_" + type)));
		button.setImageResource(ResourceUtil.getDrawableId(activity, "zaldezo_btn_" + type));
		button.setOnClickListener(listener);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
