package com.zenlelix.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.SecondUi.login.FragmentSwitcher;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.ParamEncoder;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

import java.util.HashMap;

/**
 * 实名认证框：姓名与身份证号提交到 /userExt/act_realname
 */
public final class RealNameDialog extends Dialog implements OnClickListener
{
	static Context context;
	public static RealNameDialog instance;
	public static LimitEditText nameInput;
	public static EditText idInput;
	public static TextView tipView;
	public static ColorButton certifyButton;
	public static ColorButton cancelButton;
	public static ImageView closeButton;

	public RealNameDialog(Context context, int theme)
	{
		super(context, theme);
		RealNameDialog.context = context;
	}

	@Override
	public final void onClick(View v)
	{
		if (v.getId() == ResourceUtil.getId(context, "bt_cer"))
		{
			String name = nameInput.getEditableText().toString().trim();
			String idNo = idInput.getEditableText().toString().trim();
			if (name.equals("") || (idNo.length() != 15 && idNo.length() != 18))
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_id_certification_input_tip")));
				return;
			}
			String paramString = ParamEncoder.getRegisterAndLoginParams(
				new String[] { AppConfig.appId, AppConfig.clientId, AppConfig.token },
				new String[] { name, idNo }, null, true);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("param", Utils.getBase64(paramString));
			HttpClient.doPostAsync(1, "/userExt/act_realname", map, new CertifyCallback(this, (Activity) context,
					context.getString(ResourceUtil.getStringId(context, "xd_id_certification_ing"))));
		}
		else if (v.getId() == ResourceUtil.getId(context, "tv_switch_mode"))
		{
			dismiss();
			new FragmentSwitcher(context).Create().show();
		}
		else if (v.getId() == ResourceUtil.getId(context, "bt_uncer") || v.getId() == ResourceUtil.getId(context, "iv_close"))
		{
			dismiss();
		}
	}
}
