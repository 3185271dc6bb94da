/*
 * Shows either the native account page or one of four web sections (msg, gift, zone, bbs) in a
 * single activity. On creation it reads the section URLs from BindTipDialog's URL list, then opens
 * the section named by the "status" intent extra. The "usercenter" section shows account rows and
 * requests user info; the other sections load their URL into a web layout through
 * baseSetContentView. showPopupWindow builds a drop-down whose buttons switch sections in place,
 * and a section with no URL gets no button. Account rows open the password, email, phone or
 * certification screens, and AppConfig flags decide between the bind and unbind screens.
 */
package com.zenlelix.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterActivity extends BaseUserActivity implements View.OnClickListener {
	ImageView iv_modify_pwd;
	ImageView iv_band_email;
	ImageView iv_band_phone;
	ImageView iv_certification;
	ImageView iv_custody;
	TextView tv_userId;
	TextView tv_userName;
	Button userBtn;
	Button msgBtn;
	Button giftBtn;
	Button prefectureBtn;
	Button forumBtn;
	/**
	 * Section URLs start as "" so that any type absent from the list stays empty, and
	 * isShowButtion then hides its popup button.
	 */
	String msgUrl = "";
	String giftUrl = "";
	String ZoneUrl = "";
	String BbsUrl = "";
	Map mapData;
	/**
	 * Stays null until showPopupWindow runs; the section branches in onClick dismiss it, so they
	 * are meant to be reached only from buttons inside it.
	 */
	PopupWindow popupWindow = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before showSelectView, because the web sections read the URL fields this fills.
		getUrlData(BindTipDialog.getUrlList());
		getLeftButton().setVisibility(View.INVISIBLE);
		// 点击左侧按钮显示弹出框
		getLeftButton().setOnClickListener(new PopupMenuClickListener(this));
		// The launching intent must carry extras with a "status" string; a value other than the
		// five handled ones inflates no section layout.
		Bundle bundle = getIntent().getExtras();
		String status = bundle.getString("status");
		bundle.getString("url");
		showSelectView(status);
	};

	/**
	 * Each list entry is parsed by getJsonData into a map with "type" and "url". The url is stored
	 * in the field for its type, a later entry of the same type overwrites an earlier one, and
	 * unknown types are ignored.
	 */
	private void getUrlData(List<String> list) {
		for (int i = 0; i < BindTipDialog.getUrlList().size(); i++) {
			mapData = BindTipDialog.getJsonData(BindTipDialog.getUrlList().get(i));
			if (mapData.get("type").equals("msg")) {
				this.msgUrl = mapData.get("url").toString();
			} else if (mapData.get("type").equals("gift")) {
				this.giftUrl = mapData.get("url").toString();
			} else if (mapData.get("type").equals("zone")) {
				this.ZoneUrl = mapData.get("url").toString();
			} else if (mapData.get("type").equals("bbs")) {
				this.BbsUrl = mapData.get("url").toString();
			}
		}
	}

	private void showSelectView(String status) {
		// "usercenter" is the only section that passes a null url, so it alone gets native views
		// instead of a web view.
		if (status.equals("usercenter")) {
			baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_center"), null);
			initView();
			requestUserInfo(AppConfig.token);
		} else if (status.equals("msg")) {
			baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_gift"), msgUrl);
		} else if (status.equals("gift")) {
			baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_gift"), giftUrl);
		} else if (status.equals("zone")) {
			baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_gift"), ZoneUrl);
		} else if (status.equals("bbs")) {
			baseSetContentView(ResourceUtil.getLayoutId(this, "xd_user_gift"), BbsUrl);
		}
	}

	private void initView() {
		tv_userId = (TextView) findViewById(ResourceUtil.getId(this, "tv_user_id"));
		tv_userName = (TextView) findViewById(ResourceUtil.getId(this, "tv_user_name"));
		// Both labels are a localized prefix followed by the AppConfig value, e.g. the player
		// label plus the uid.
		tv_userId.setText(getString(ResourceUtil.getStringId(this, "xd_player_text")) + AppConfig.uid);
		tv_userName.setText(getString(ResourceUtil.getStringId(this, "xd_account_text")) + AppConfig.userName);
		iv_modify_pwd = (ImageView) findViewById(ResourceUtil.getId(this, "iv_modify_pwd"));
		iv_band_email = (ImageView) findViewById(ResourceUtil.getId(this, "iv_band_email"));
		iv_band_phone = (ImageView) findViewById(ResourceUtil.getId(this, "iv_band_phone"));
		iv_certification = (ImageView) findViewById(ResourceUtil.getId(this, "iv_certification"));
		iv_custody = (ImageView) findViewById(ResourceUtil.getId(this, "iv_custody"));

		iv_modify_pwd.setOnClickListener(this);
		iv_band_email.setOnClickListener(this);
		iv_band_phone.setOnClickListener(this);
		iv_certification.setOnClickListener(this);
		iv_custody.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(this, "iv_modify_pwd")) {

			Utils.startActivity(this, UserCenterModifyPwd.class, null);
		} else if (id == ResourceUtil.getId(this, "iv_band_email")) {
			// The bind state held in AppConfig decides whether the unbind screen or the bind
			// screen opens.
			if (AppConfig.isMailBind) {
				Utils.startActivity(this, UserCenterUnbandEmail.class, null);
			} else {
				Utils.startActivity(this, UserCenterBandEmail.class, null);
			}
		} else if (id == ResourceUtil.getId(this, "iv_band_phone")) {
			if (AppConfig.isPhoneBind) {
				Utils.startActivity(this, UserCenterUnbandPhone.class, null);
			} else {
				Utils.startActivity(this, UserCenterBandPhone.class, null);
			}
		} else if (id == ResourceUtil.getId(this, "ib_center_close")) {
			// The base class ignores the close button, so it is finished here.
			super.finish();
		} else if (id == ResourceUtil.getId(this, "bt_user")) {
			popupWindow.dismiss();
			showSelectView("usercenter");
		} else if (id == ResourceUtil.getId(this, "bt_msg")) {
			popupWindow.dismiss();
			showSelectView("msg");
		} else if (id == ResourceUtil.getId(this, "bt_gift")) {
			popupWindow.dismiss();
			showSelectView("gift");
		} else if (id == ResourceUtil.getId(this, "bt_forum")) {
			// bt_forum leads to "zone" and bt_prefecture to "bbs", matching the ZoneUrl and BbsUrl
			// checks made in showPopupWindow.
			popupWindow.dismiss();
			showSelectView("zone");
		} else if (id == ResourceUtil.getId(this, "bt_prefecture")) {
			popupWindow.dismiss();
			showSelectView("bbs");
		} else if (id == ResourceUtil.getId(this, "iv_certification")) {
			Bundle b = new Bundle();
			// appId, clientId and token are signed by ParamEncoder and Base64-encoded into the
			// param query before the page opens in UserCertification through its "url" extra.
			b.putString("url", "https://sdk.platform.example/userExt/realname?param="
					+ Utils.getBase64(ParamEncoder.getSignedParams(new String[] { AppConfig.appId, AppConfig.clientId, AppConfig.token })));
			Utils.startActivity(this, UserCertification.class, b);
		} else if (id == ResourceUtil.getId(this, "iv_custody")) {
			Bundle b = new Bundle();
			b.putString("url", "http://wap.portal.example/parent/?hidetop=1");
			Utils.startActivity(this, UserCertification.class, b);
		}

	}

	/**
	 * Posts the signed, Base64-encoded token as "param" to /userExt/info; UserInfoCallback handles
	 * the reply and receives a progress message string.
	 */
	private void requestUserInfo(String token) {
		HashMap<String, String> params = new HashMap<String, String>();
		String p = ParamEncoder.getSignedParams(new String[] { AppConfig.token });
		params.put("param", Utils.getBase64(p));
		HttpClient.doPostAsync(1, "/userExt/info", params, new UserInfoCallback(this, null, getApplicationContext().getString(ResourceUtil.getStringId(getApplicationContext(), "xd_modify_pwd_ing"))));
	}

	// 弹出Popup
	final void showPopupWindow(View view) {

		// 一个自定义的布局，作为显示的内容
		View contentView = getLayoutInflater().inflate(ResourceUtil.getLayoutId(this, "xd_popwindow_view"), null);
		// The buttons are looked up in the freshly inflated popup layout, not in the activity, so
		// each call rebinds them.
		userBtn = (Button) contentView.findViewById(ResourceUtil.getId(this, "bt_user"));
		msgBtn = (Button) contentView.findViewById(ResourceUtil.getId(this, "bt_msg"));
		giftBtn = (Button) contentView.findViewById(ResourceUtil.getId(this, "bt_gift"));
		prefectureBtn = (Button) contentView.findViewById(ResourceUtil.getId(this, "bt_forum"));
		forumBtn = (Button) contentView.findViewById(ResourceUtil.getId(this, "bt_prefecture"));
		userBtn.setOnClickListener(this);
		msgBtn.setOnClickListener(this);
		giftBtn.setOnClickListener(this);
		prefectureBtn.setOnClickListener(this);
		forumBtn.setOnClickListener(this);
		isShowButtion(msgUrl, msgBtn);
		isShowButtion(giftUrl, giftBtn);
		isShowButtion(ZoneUrl, prefectureBtn);
		isShowButtion(BbsUrl, forumBtn);

		// A new popup is built on every call; the field keeps only the latest one for onClick to
		// dismiss.
		popupWindow = new PopupWindow(this);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background together with outside touchability lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchInterceptor(new NoOpTouchListener(this));

		// 作于指定View的下方,偏移量为0
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Only hides a button and never shows one again; because the buttons are inflated anew for
	 * each popup, no hidden state carries over.
	 */
	private void isShowButtion(String str, Button button) {
		if (str.equals("")) {
			button.setVisibility(View.GONE);
		}
	}

}
