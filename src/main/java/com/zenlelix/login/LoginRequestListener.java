/*
 * Contract for a login request. login starts it with a parameter map, a context and the SDK
 * callback. RequestResult receives the server status code once a response has been handled.
 */
package com.zenlelix.login;

import android.content.Context;

import com.zenlelix.sdk.callback.SdkCallback;

import java.util.HashMap;

public interface LoginRequestListener
{
    public abstract void login(HashMap<String, Object> params, Context context, SdkCallback callback);

    public abstract void RequestResult(int status);
}
