/*
 * Starts the payment through PayManager with the activity and parameters that SDKEntry.pay stored;
 * runs on the UI thread.
 */
package com.zenlelix.sdk;

import com.zenlelix.pay.PayManager;

final class PayInitRunnable implements Runnable {
	private SdkEventHandler callback;
	PayInitRunnable(SdkEventHandler handler) {
		this.callback = handler;
	}
	@Override
	public final void run() {
		PayManager.getInstance().pay(callback.entry.activity,
				callback.entry.payParams);
	}

}
