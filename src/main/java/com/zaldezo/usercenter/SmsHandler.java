/*
 * Handler on the looper of the thread that creates BindPhoneDialog, fed by that page's SMS
 * observer. A message with what 10000 puts its object's text into the code field, but only while
 * the owner is expecting a code.
 */
package com.zaldezo.usercenter;

import android.os.Handler;
import android.os.Message;

final class SmsHandler extends Handler {
	
	private BindPhoneDialog owner;
	
	SmsHandler(BindPhoneDialog mBindPhoneDialog){
		super();
		this.owner= mBindPhoneDialog;
	}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 10000:    //短信中的验证码
	                if(owner.isCanSendMsn){
						String content = msg.obj.toString();
						owner.codeEdit.setText(content);
						// Cleared so that later messages cannot overwrite the field until a new
						// code is requested.
						owner.isCanSendMsn = false;
					}
					break;
				default:
		        	break;
			}
	    }
	}
