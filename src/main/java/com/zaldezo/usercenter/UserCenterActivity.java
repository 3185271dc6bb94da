/*
 * Hosts every user-center page in one activity and picks which to show from the "status" extra of
 * the launching intent. It first reads FloatingViewManager's URL list and keeps one URL each for
 * the msg, gift, zone and bbs types. Status "usercenter" shows a native account page filled from
 * SdkConfig and starts a user-info request, while the other four statuses load their URL in a web
 * page. Clicks from the account icons, the popup buttons and the base close button all arrive at
 * one onClick, which opens other activities or switches page through showSelectView.
 * showPopupWindow builds the page-switch popup and hides any button whose URL is empty.
 */
package com.zaldezo.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterActivity extends BaseUserActivity implements View.OnClickListener {

	TextView tv_userId,tv_userName;
	ImageView iv_modify_pwd,iv_band_email,iv_band_phone,iv_certification,iv_custody;  //读取控件
	/**
	 * An empty string means the URL list had no entry of that type; isShowButton then hides the
	 * matching popup button.
	 */
	String msgUrl="",giftUrl="" ,zoneUrl="" ,bbsUrl="" ;
	/**
	 * After getUrlData runs, holds the parsed map of the last list entry.
	 */
	Map mapData ;
	Button userBtn,msgBtn,giftBtn,prefectureBtn,forumBtn;
	/**
	 * Null until showPopupWindow runs; the popup-button branches of onClick dismiss it, and those
	 * buttons exist only inside the popup.
	 */
	PopupWindow   popupWindow=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before showSelectView, because the msg, gift, zone and bbs pages pass these
		// fields as their url.
		getUrlData(FloatingViewManager.getUrlList());
		getLeftButton().setVisibility(View.INVISIBLE);
		// Replaces the base listener, so the left button no longer finishes the activity; it is
		// also hidden on the line above.
		getLeftButton().setOnClickListener(new PopupClickListener(UserCenterActivity.this));
		// getExtras returns null when the intent carries no extras, so the launcher must supply a
		// Bundle with a non-null "status".
		Bundle data = this.getIntent().getExtras();
		String status = data.getString("status");
		data.getString("url");
		showSelectView(status);
		
	}
		
	  /**
	   * FloatingViewManager.getJsonData parses each entry into a map. Every entry needs a "type"
	   * key, and matched types a "url" key, or a NullPointerException is thrown. A later entry of
	   * the same type overwrites an earlier one, and unknown types are ignored.
	   */
	  private void  getUrlData(List<String> dataUrl){
		    for(int i=0;i<FloatingViewManager.getUrlList().size();i++){
		    	mapData = FloatingViewManager.getJsonData((String) FloatingViewManager.getUrlList().get(i));
		    	if(mapData.get("type").equals("msg")){
		    		msgUrl=mapData.get("url").toString();
		    	}else if(mapData.get("type").equals("gift")){
		    		giftUrl=mapData.get("url").toString();
		    	}else if(mapData.get("type").equals("zone")){
		    		zoneUrl=mapData.get("url").toString();
		    	}else if(mapData.get("type").equals("bbs")){
		    		bbsUrl=mapData.get("url").toString();
		    	}
		    }
	  }

	/**
	 * An unknown status leaves the content area empty; the four web statuses share the
	 * zaldezo_user_gift layout, which must contain wb_user_info.
	 */
	private void showSelectView(String status) {
		if(status.equals("usercenter")){
			baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_center"),null); 
			initView();
			requestUserInfo(SdkConfig.token); 
		}else if(status.equals("msg")){
			 baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_gift"),msgUrl); 
		}else if(status.equals("gift")){
			 baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_gift"),giftUrl); 
		}else if(status.equals("zone")){
			 baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_gift"),zoneUrl); 
		}else if(status.equals("bbs")){
			 baseSetContentView(ResourceUtil.getLayoutId(this, "zaldezo_user_gift"),bbsUrl); 
		}
	}

	/**
	 * Must run after the usercenter layout is inflated, because these ids live there. Each label
	 * is a localized prefix followed by the SdkConfig value, such as the prefix plus the uid.
	 */
	private void initView() {
		tv_userId = (TextView) findViewById( ResourceUtil.getId(this, "tv_user_id"));
		tv_userName = (TextView) findViewById( ResourceUtil.getId(this, "tv_user_name"));
		tv_userId.setText(getString(ResourceUtil.getStringId(this, "zaldezo_player_text"))+SdkConfig.uid);
		tv_userName.setText(getString(ResourceUtil.getStringId(this, "zaldezo_account_text"))+SdkConfig.userName);
		iv_modify_pwd = (ImageView) findViewById( ResourceUtil.getId(this, "iv_modify_pwd"));
		iv_band_email = (ImageView) findViewById( ResourceUtil.getId(this, "iv_band_email"));
		iv_band_phone = (ImageView) findViewById( ResourceUtil.getId(this, "iv_band_phone"));
		iv_certification = (ImageView) findViewById( ResourceUtil.getId(this, "iv_certification"));
		iv_custody = (ImageView) findViewById( ResourceUtil.getId(this, "iv_custody"));
		iv_modify_pwd.setOnClickListener(this);
		iv_band_email.setOnClickListener(this);
		iv_band_phone.setOnClickListener(this);
		iv_certification.setOnClickListener(this);
		iv_custody.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// View ids are resolved by name on every click and compared in order until one matches.
		if(v.getId()==ResourceUtil.getId(this, "iv_modify_pwd")){
			Utils.startActivity(this, UserCenterModifyPwd.class, null);
		}else if(v.getId()==ResourceUtil.getId(this, "iv_band_email")){
			// The current bound state picks the screen: unbinding when an email is already bound,
			// binding otherwise.
			if(SdkConfig.mailBound){
			   Utils.startActivity(this, UserCenterUnbandEmail.class, null);  
			}else{
				Utils.startActivity(this, UserCenterBandEmail.class, null); 
			}
		}else if(v.getId()==ResourceUtil.getId(this, "iv_band_phone")){
			if(SdkConfig.phoneBound ){
				Utils.startActivity(this, UserCenterUnbandPhone.class, null);  
			}else{
				Utils.startActivity(this, UserCenterBandPhone.class, null); 
			}
		}else if(v.getId()==ResourceUtil.getId(this, "ib_center_close")){
			super.finish();
		}else if(v.getId()==ResourceUtil.getId(this, "bt_user")){
			popupWindow.dismiss();
			showSelectView("usercenter");
		}else if(v.getId()==ResourceUtil.getId(this, "bt_msg")){
			popupWindow.dismiss();
			showSelectView("msg");
		}else if(v.getId()==ResourceUtil.getId(this, "bt_gift")){
			popupWindow.dismiss();
			showSelectView("gift");
		}else if(v.getId()==ResourceUtil.getId(this, "bt_forum")){
			popupWindow.dismiss();
			showSelectView("zone");
		}else if(v.getId()==ResourceUtil.getId(this, "bt_prefecture")){
			popupWindow.dismiss();
			showSelectView("bbs");
		}else if(v.getId()==ResourceUtil.getId(this, "iv_certification")){
			Bundle data = new Bundle();
			String url ;
			// gameId, channelId and token are signed by SignedParams, Base64-encoded and sent as
			// the param query value. UserCertification receives the page address through the "url"
			// extra.
			url="https://api.sdkhost.example/userExt/realname?param="+
					Utils.getBase64(SignedParams.getSignedParams(new String[]{SdkConfig.gameId , SdkConfig.channelId , SdkConfig.token})); 
			data.putString("url", url);
			Utils.startActivity(this, UserCertification.class, data);
		}else if(v.getId()==ResourceUtil.getId(this, "iv_custody")){
			Bundle data = new Bundle();
			String url ;
			// The guardian page is opened the same way, with a fixed address and no signed
			// parameters.
			url="http://wap.parentsite.example/parent/?hidetop=1";
			data.putString("url", url);
			Utils.startActivity(this, UserCertification.class, data);
		}
	}
	
	/**
	 * Posts the signed, Base64-encoded token under "param" to userExt/info asynchronously.
	 * UserInfoCallback handles the reply and shows the given progress text meanwhile.
	 */
	private void requestUserInfo(String token){
		HashMap<String, String> map = new HashMap<String, String>();
		String params = Utils.getBase64(SignedParams.getSignedParams(new String[]{SdkConfig.token}));
		map.put("param", params);
		HttpUtil.doPostAsync(1,"userExt/info", map,
				new UserInfoCallback(UserCenterActivity.this, null ,
						getApplicationContext().getString(ResourceUtil.getStringId(getApplicationContext(), "zaldezo_modify_pwd_ing"))));
	}
	
	
	 /**
	  * Builds a new popup on every call and replaces the popupWindow field. It wires the five
	  * buttons to this activity's onClick, hides those without a URL, and shows the popup as a
	  * drop-down below v.
	  */
	 final void showPopupWindow(View v) {  
       //获取自定义布局的视图  
         View view=getLayoutInflater().inflate(ResourceUtil.getLayoutId(this, "zaldezo_popwindow_view"),null);  
         userBtn=(Button)view.findViewById(ResourceUtil.getId(this, "bt_user"));
         msgBtn=(Button)view.findViewById(ResourceUtil.getId(this, "bt_msg"));
         giftBtn=(Button)view.findViewById(ResourceUtil.getId(this, "bt_gift"));
         // The field names are crossed with their ids: prefectureBtn holds bt_forum and forumBtn
         // holds bt_prefecture. Their visibility follows zoneUrl and bbsUrl, matching how onClick
         // maps those buttons.
         prefectureBtn=(Button)view.findViewById(ResourceUtil.getId(this, "bt_forum"));
         forumBtn=(Button)view.findViewById(ResourceUtil.getId(this, "bt_prefecture"));
         
         userBtn.setOnClickListener(this);
         msgBtn.setOnClickListener(this);
         giftBtn.setOnClickListener(this);
         prefectureBtn.setOnClickListener(this);
         forumBtn.setOnClickListener(this);
         
          isShowButton(msgUrl, msgBtn);
	      isShowButton(giftUrl, giftBtn);
	      isShowButton(zoneUrl, prefectureBtn);
	      isShowButton(bbsUrl, forumBtn);
         
         
           
         //创建PopupWindow实例  
         popupWindow=new PopupWindow(this);
         popupWindow.setContentView(view);	 
 	     popupWindow.setWidth(LayoutParams.MATCH_PARENT);
 	 	 popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
 	 	 popupWindow.setFocusable(true);
 	 	 popupWindow.setTouchable(true);
 		 popupWindow.setOutsideTouchable(true);
 		 popupWindow.setBackgroundDrawable(new BitmapDrawable());
 		 popupWindow.setTouchInterceptor(new NoopTouchListener(this));
       
  
       //如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框  
       popupWindow.showAsDropDown(v);
   } 
	 
	 /**
	  * Only hides and never re-shows a button, which works because each popup is freshly inflated;
	  * url must be non-null, and the fields start as "".
	  */
	 private void isShowButton(String url,Button btn){
			if(url.equals("")){
				btn.setVisibility(View.GONE);
			}
	} 
	 

	
}
