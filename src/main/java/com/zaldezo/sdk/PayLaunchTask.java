package com.zaldezo.sdk;

import android.os.Bundle;

import com.zaldezo.pay.PayXDWithWebViewWindow;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.Utils;

final class PayLaunchTask implements Runnable {

    private SdkCallbackHandler entry;
    PayLaunchTask(SdkCallbackHandler parmSdkCallbackHandler)
    {
        this.entry = parmSdkCallbackHandler;
    }

    public final void run()
    {
        if (!SdkConfig.thirdPay) {
            Bundle bundle = (Bundle) entry.entry.payParams.get("bundle");
            int ori = entry.entry.activity.getRequestedOrientation();
            if (bundle != null) {
                if ((ori == 1) || (ori == 7) || (ori == 12) || (ori == 9))
                    bundle.putString("orientation", "portrait");
                else
                    bundle.putString("orientation", "landscape");
                String activityName = PayXDWithWebViewWindow.class.getName();
                boolean isForeground = Utils.isForeground(entry.entry.activity, activityName);
                if (!isForeground)
                    Utils.startActivityForResult(entry.entry.activity, bundle, PayXDWithWebViewWindow.class, 1);
            }
        }
        else
        {
            entry.entry.payParams.put("tl", SdkConfig.thirdLogin);
            entry.entry.payParams.put("tp", SdkConfig.thirdPay);
            entry.entry.thirdSdk.SDKPay(entry.entry.activity, entry.entry.payParams, entry.entry.sdkCallback);
        }
    }
}
