/*
 * Writes a received code into UserCenterBandPhone's input only for message what 10000 and only
 * while isCanSendMsn is set. Clearing the flag after writing lets just one code through per
 * successful request.
 */
package com.zaldezo.usercenter;

import android.os.Handler;
import android.os.Message;

final class PhoneCodeHandler extends Handler {
	private UserCenterBandPhone owner;

	PhoneCodeHandler(UserCenterBandPhone owner) {
		this.owner=owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 10000:
				if(owner.isCanSendMsn){
					String code = message.obj.toString();
					owner.etCodeInput.setText(code);
					owner.isCanSendMsn=false;
				}
				break;
		}
	}
}
