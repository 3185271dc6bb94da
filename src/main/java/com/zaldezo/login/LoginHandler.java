/*
 * Contract for a login provider: login starts an attempt from a parameter map and reports through
 * the LoginCallback, and the other methods forward activity results, lifecycle events and logout.
 */
package com.zaldezo.login;

import android.content.Context;
import android.content.Intent;

import com.zaldezo.sdk.callback.LoginCallback;

import java.util.HashMap;

public interface LoginHandler {

    void login(HashMap<String, Object> hashMap, Context context, LoginCallback callback);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void onStop();

    void onDestroy();

    void logOut();

}
