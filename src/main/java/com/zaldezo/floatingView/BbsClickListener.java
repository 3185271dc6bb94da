/*
 * Opens UserCenterActivity when its view is tapped, handing it a bundle with status "bbs" and the
 * url fixed at construction, so the activity can tell which menu item launched it.
 */
package com.zaldezo.floatingView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldezo.usercenter.UserCenterActivity;
import com.zaldezo.util.Utils;

/**
 * 游戏论坛按钮
 *
 */
final class BbsClickListener implements View.OnClickListener {

    private String url;
    private Context context;

    BbsClickListener(MenuListView menuListView, String url, Context context) {
        this.url = url;// 首先是和传递过来的字段初始化
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "bbs");
        bundle.putString("url", url);
        // The new-task flag is passed along so the launch can work when context is not an
        // Activity.
        Utils.startActivity(context, UserCenterActivity.class, bundle,
                Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
