package com.zaldezo.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.third.base.SdkCallback;
import com.zaldezo.usercenter.UserCenterActivity;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.Utils;

/**
 * 类介绍：打开用户中心；第三方渠道交给渠道SDK
 */
public final class UserCenterOpener {

    public static void OpenUserCenter(Activity activity, SdkCallback callback) {
        if (SdkConfig.thirdLogin) {
            callback.onUserCenterCallback(true, "openThirdUserCenter");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", "usercenter");
        Utils.startActivity(activity, UserCenterActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
