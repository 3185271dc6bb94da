/*
 * Holds the id-to-fragment table used by FragmentSwitcher, plus a builder for the shared real-name
 * dialog. getInstanceById compares an id in order against the tab view ids rl_1 to rl_4 and then
 * several layout ids; it returns a fresh fragment for the first match and null when none matches.
 * The Context-based side mirrors FragmentSwitcher: Create builds a RealNameDialog and publishes it
 * and its views through RealNameDialog's static fields, and dialogDismiss dismisses that stored
 * instance.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.certification.LimitEditText;
import com.zenlelix.certification.RealNameDialog;
import com.zenlelix.init.ConfigParser;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public class IdCertDialogHelper {
	public Context context;

	public IdCertDialogHelper() {
	}
	/**
	 * View ids are resolved through getId and layout ids through getLayoutId, so both a checked
	 * tab's id and a layout id such as xd_login_fragment_kf can be passed in. A new fragment is
	 * created on every call.
	 */
	public static Fragment getInstanceById(Activity activity, int id) {
		LoginBaseFragment fragment = null;
		// For example, TabCheckedListener passes the checked button's id, so checking rl_2 matches
		// on the second test and yields FindPwdFragment.
		if (id == ResourceUtil.getId(activity, "rl_1")) {
			fragment = new ModifyPwdFragment();
		} else if (id == ResourceUtil.getId(activity, "rl_2")) {
			fragment = new FindPwdFragment();
		} else if (id == ResourceUtil.getId(activity, "rl_3")) {
			fragment = new BindEmailFragment();
		} else if (id == ResourceUtil.getId(activity, "rl_4")) {
			fragment = new BindPhoneFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_login_fragment_register")) {
			fragment = new RegisterFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_login_ui_second")) {
			fragment = new SecondLoginFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_login_fragment_register_phone")) {
			fragment = new PhoneRegisterFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_login_fragment_kf")) {
			fragment = new CustomerServiceFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_login_fragment_register_item")) {
			fragment = new RegisterItemFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_login_fragment_set_pwd")) {
			fragment = new SetPwdFragment();
		} else if (id == ResourceUtil.getLayoutId(activity,
				"xd_lb_content_dialog")) {
			fragment = new AnnouncementFragment();
		}
		return fragment;
	}

	public IdCertDialogHelper(Context context) {
		this.context = context;
	}

	public void dialogDismiss() {
		RealNameDialog.instance.dismiss();
	}

	public RealNameDialog Create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RealNameDialog.instance = new RealNameDialog(context, ResourceUtil
				.getStyleId(context, "xd_dialog"));
		View layout = inflater.inflate(ResourceUtil.getLayoutId(context,
				"xd_id_certification_dialog"), null);
		RealNameDialog.instance.addContentView(layout,
				new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		ConfigParser.isShowLogo(RealNameDialog.instance, context);
		// These lookups find views only because the inflated layout was added as content just
		// above. The name field is cast to LimitEditText, so et_name_input in the layout must be
		// that widget.
		RealNameDialog.nameInput = (LimitEditText) RealNameDialog.instance
				.findViewById(ResourceUtil.getId(context, "et_name_input"));
		RealNameDialog.idInput = (EditText) RealNameDialog.instance
				.findViewById(ResourceUtil.getId(context, "et_id_input"));
		RealNameDialog.tipView = (TextView) RealNameDialog.instance
				.findViewById(ResourceUtil.getId(context, "tv_switch_mode"));
		RealNameDialog.certifyButton = (ColorButton) RealNameDialog.instance
				.findViewById(ResourceUtil.getId(context, "bt_uncer"));
		RealNameDialog.cancelButton = (ColorButton) RealNameDialog.instance
				.findViewById(ResourceUtil.getId(context, "bt_cer"));
		RealNameDialog.closeButton = (ImageView) RealNameDialog.instance
				.findViewById(ResourceUtil.getId(context, "iv_close"));
		// Underlines the tip text and turns on anti-aliasing. setFlags replaces all paint flags,
		// so both flags are set together.
		RealNameDialog.tipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		RealNameDialog.tipView.getPaint().setAntiAlias(true);
		
		RealNameDialog.certifyButton.setOnClickListener(RealNameDialog.instance);
		RealNameDialog.cancelButton.setOnClickListener(RealNameDialog.instance);
		RealNameDialog.tipView.setOnClickListener(RealNameDialog.instance);
		RealNameDialog.closeButton.setOnClickListener(RealNameDialog.instance);
		return RealNameDialog.instance;
	}

}
