package com.zaldezo.bridge;

import android.app.Activity;
import android.content.DialogInterface;

import com.third.base.SdkCallback;
import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.sdk.callback.ExitCallback;
import com.zaldezo.util.SdkConfig;

/**
 * 类介绍：退出游戏确认框；自有渠道确认即退出，第三方渠道交给渠道SDK
 */
public final class ExitHelper {

    public static void exitGame(Activity activity, final ExitCallback exitCallback, final SdkCallback callback) {
        new FloatingViewManager(activity).setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onExiGameCallback(true, SdkConfig.thirdLogin ? "exitGame" : "exitOwnGame");
            }
        }).setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).Create().show();
    }
}
