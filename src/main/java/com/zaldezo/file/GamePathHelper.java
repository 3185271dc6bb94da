package com.zaldezo.file;

import android.content.Context;

import java.io.File;

/**
 * 类介绍：游戏图片（logo、加载图）在本机的保存位置
 */
public final class GamePathHelper {

    public static String getGameDwPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
