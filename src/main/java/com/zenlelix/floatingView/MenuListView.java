/*
 * Horizontal strip of image buttons for the floating menu. The user-center button always comes
 * first, then one button per BindTipDialog URL entry whose type is msg, gift, zone or bbs, in list
 * order. Each button's listener carries its entry's url. The layout is sized from the icon height
 * and the screen scale, then rescaled as a whole by LoginDialogBuilder.relayoutViewWithScale. The
 * three standard constructors build no buttons.
 */
package com.zenlelix.floatingView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.util.ResourceUtil;
import com.zaldezo.util.widget.WordImageButton;

import java.util.Map;

public class MenuListView extends LinearLayout {

	public MenuListView(Context context) {
		super(context);
	}

	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 创建用户中心的按钮添加到List
	public MenuListView(Activity activity, int buttonHeight,
			float screenProportion, float screenWidth, WindowManager wm,
			WindowManager.LayoutParams menuParams, int menuSide, FloatingButton floatingBnt) {
		super(activity);
		buildMenu(activity, buttonHeight, screenProportion);
	}

	/**
	 * Strip height is buttonHeight divided by the scale, e.g. 90 / 0.75 = 120 px, before the final
	 * relayout.
	 */
	private void buildMenu(final Activity activity, int buttonHeight,
			float screenProportion) {

		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (buttonHeight / screenProportion));
		setLayoutParams(parentParams);
		setGravity(Gravity.CENTER);

		setBackgroundResource(ResourceUtil.getDrawableId(activity,
				"xd_radius_rect_btn_white"));

		LinearLayout.LayoutParams childBntParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Added unconditionally, so the strip holds at least this button even with no URL entries.
		userButton = new WordImageButton(activity);
		userButton.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "xd_btn_user")));
		userButton.setLayoutParams(childBntParams);
		userButton.setImageResource(ResourceUtil.getDrawableId(activity,
				"xd_btn_user_selector"));
		userButton
				.setOnClickListener(new UserCenterClickListener(
						this, activity));
		addView(userButton);

		// getUrlList is read again on every pass; each entry is a string parsed by getJsonData,
		// and an entry missing the type or url key makes toString throw a NullPointerException.
		for (int i = 0; i < (BindTipDialog.getUrlList()).size(); i++) {
			Map map = BindTipDialog.getJsonData((String) BindTipDialog.getUrlList().get(
					i));
			String type = map.get("type").toString();
			String url = map.get("url").toString();
			// Unknown types are skipped; a repeated type adds another button, and the matching
			// field keeps only the last one.
			if (type.equals("msg")) {
				msgButton = new WordImageButton(activity);
				msgButton.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "xd_btn_msg")));
				msgButton
						.setOnClickListener(new MsgClickListener(
								this, url, activity));
				msgButton.setImageResource(ResourceUtil.getDrawableId(activity,
						"xd_btn_msg_selector"));
				msgButton.setLayoutParams(childBntParams);
				addView(msgButton);
			} else if (type.equals("gift")) {
				giftButton = new WordImageButton(activity);
				giftButton.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "xd_btn_gift")));
				giftButton
						.setOnClickListener(new GiftClickListener(
								this, url, activity));
				giftButton.setImageResource(ResourceUtil.getDrawableId(
						activity, "xd_btn_gift_selector"));
				giftButton.setLayoutParams(childBntParams);
				addView(giftButton);
			} else if (type.equals("zone")) {
				zoneButton = new WordImageButton(activity);
				zoneButton.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "xd_btn_zone")));
				zoneButton
						.setOnClickListener(new ZoneClickListener(
								this, url, activity));
				zoneButton.setImageResource(ResourceUtil.getDrawableId(
						activity, "xd_btn_zone_selector"));
				zoneButton.setLayoutParams(childBntParams);
				addView(zoneButton);
			} else if (type.equals("bbs")) {
				bbsButton = new WordImageButton(activity);
				bbsButton.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "xd_btn_bbs")));
				bbsButton
						.setOnClickListener(new BbsClickListener(
								this, url, activity));
				bbsButton.setImageResource(ResourceUtil.getDrawableId(activity,
						"xd_btn_bbs_selector"));
				bbsButton.setLayoutParams(childBntParams);
				addView(bbsButton);
			}
		}

		// Runs after all children are added, so the scale reaches every button.
		LoginDialogBuilder.relayoutViewWithScale(this, screenProportion);
	}

	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
		postInvalidate();
	}

	/**
	 * Plain int constants rather than an enum; the constructor's menuSide parameter takes one of
	 * them.
	 */
	public static final class MenuSide {
		protected MenuSide() {
		}

		public static final int LEFT = 1;

		public static final int RIGHT = 2;

		private static final int[] VALUES = new int[] { LEFT, RIGHT };

		/**
		 * Returns a copy, so callers cannot change the shared VALUES array.
		 */
		public static int[] values() {
			return (int[]) VALUES.clone();
		}
	}

	private ImageView userButton;

	private ImageView msgButton;

	private ImageView giftButton;

	private ImageView zoneButton;

	private ImageView bbsButton;
}
