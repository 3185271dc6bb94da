package com.zaldezo.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 类介绍：把assets中的游戏图片复制到本机保存位置
 */
public final class AssetCopier {

    public static boolean copyAssetDirToFiles(Context context, String assetPath, String dest) {
        try {
            File file = new File(dest);
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(assetPath);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
