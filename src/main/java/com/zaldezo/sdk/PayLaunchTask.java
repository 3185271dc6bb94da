/*
 * Starts the payment screen once payment setup has succeeded, and is posted to the UI thread by
 * SdkCallbackHandler.onPayInitCallback. When SdkConfig.thirdPay is false, it writes the activity's
 * orientation into the "bundle" pay parameter and opens the web-view pay activity with request
 * code 1. When the flag is true, it hands the pay parameters to the third-party SDK together with
 * both mode flags.
 */
package com.zaldezo.sdk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zaldezo.pay.PayXDWithWebViewWindow;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.Utils;

final class PayLaunchTask implements Runnable {

    private SdkCallbackHandler handler;
    PayLaunchTask(SdkCallbackHandler handler)
    {
        this.handler = handler;
    }

    public final void run()
    {
        if (!SdkConfig.thirdPay) {
            Bundle bundle = (Bundle) handler.entry.payParams.get("bundle");
            int ori = handler.entry.activity.getRequestedOrientation();
            if (bundle != null) {
                // Only the four portrait constants give "portrait"; every other requested
                // orientation, including unspecified, gives "landscape".
                if ((ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) || (ori == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) || (ori == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) || (ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT))
                    bundle.putString("orientation", "portrait");
                else
                    bundle.putString("orientation", "landscape");
                String activityName = PayXDWithWebViewWindow.class.getName();
                boolean isForeground = Utils.isForeground(handler.entry.activity, activityName);
                // The foreground check stops a second pay window from opening.
                // SDKEntry.handleResult reads results for request code 1.
                if (!isForeground)
                    Utils.startActivityForResult(handler.entry.activity, bundle, PayXDWithWebViewWindow.class, 1);
            }
        }
        else
        {
            // The tl and tp entries pass both mode flags to the third-party SDK inside its own
            // parameter map.
            handler.entry.payParams.put("tl", SdkConfig.thirdLogin);
            handler.entry.payParams.put("tp", SdkConfig.thirdPay);
            handler.entry.thirdSdk.SDKPay(handler.entry.activity, handler.entry.payParams, handler.entry.sdkCallback);
        }
    }
}
