/*
 * Handles the reply to the menu-list request. On response code 0 it parses the body as a JSON
 * array, keeps each element as its JSON text, and publishes that list through FloatingViewManager.
 * It then builds and initializes the FloatingViewController for the game activity and registers it
 * there. Any other code does nothing.
 */
package com.zaldezo.floatingView;

import android.app.Activity;

import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.util.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取悬浮菜单url列表并初始化悬浮窗<br>
 */
final class NavListCallback extends ResponseHandler {

    private Activity gameActivity;

    NavListCallback(Activity activity, String message,
                           Activity gameActivity) {
        super(null, message);
        this.gameActivity = gameActivity;
    }

    /**
     * The list lives on this instance and is never cleared, so a second successful reply to the
     * same callback would append after the first; FloatingViewManager holds this same list object.
     */
    private List<String> urlItems = new ArrayList<String>();

    @Override
    public final void onSuccess(int responseCode, String result) {
        switch (responseCode) {
            case 0:
                // 请求成功
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(result);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String jsonValue = jsonObj.toString();
                        urlItems.add(jsonValue);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop early, but the code below still runs, so the
                    // controller is set up with whatever entries were read, possibly none.
                    e.printStackTrace();
                }
                FloatingViewManager.setUrlList(urlItems);

                FloatingViewController sdkInstance = FloatingViewController
                        .getSdkInstance(gameActivity);
                sdkInstance.init();
                FloatingViewManager.setController(sdkInstance);
                break;

            default:
                break;
        }

    }

    @Override
    public final void onError(int errortype, String msg) {

    }

}
