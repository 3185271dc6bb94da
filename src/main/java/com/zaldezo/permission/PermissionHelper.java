package com.zaldezo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * 类介绍：申请SDK用到的危险权限（设备标识、短信验证码）
 */
public final class PermissionHelper {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS};

    public static void requestPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        ArrayList<String> missing = new ArrayList<String>();
        for (String p : PERMISSIONS) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
