/*
 * Click handler that opens UserCenterActivity with status "msg" and the url given at construction.
 */
package com.zenlelix.floatingView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenlelix.usercenter.UserCenterActivity;
import com.zenlelix.util.Utils;

final class MsgClickListener implements View.OnClickListener {
    /**
     * Copied into the Bundle under "url" each time the view is clicked.
     */
    private String url;
    private Context context;

    MsgClickListener(MenuListView menuListView, String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "msg");
        bundle.putString("url", this.url);
        Utils.startActivity(this.context, UserCenterActivity.class, bundle, 268435456);
    }
}
