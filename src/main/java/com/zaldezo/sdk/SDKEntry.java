/*
 * Singleton front end that the game calls for init, login, pay, logout, exit, lifecycle events and
 * activity results. Each flow goes either to the built-in login and pay UI or to the third-party
 * SDK, chosen by SdkConfig.thirdLogin or SdkConfig.thirdPay. Asynchronous replies come back
 * through the one shared SdkCallbackHandler, which reads and writes the package-private fields
 * here. initSdk must run before the other calls, because it stores the activity that isLogined and
 * the callback handler rely on.
 */
package com.zaldezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.third.base.BaseSDK;
import com.third.base.SdkCallback;
import com.zaldezo.common.log.Logger;
import com.zaldezo.init.InitRequester;
import com.zaldezo.permission.PermissionHelper;
import com.zaldezo.file.AssetCopier;
import com.zaldezo.file.GamePathHelper;
import com.zaldezo.bridge.ExitHelper;
import com.zaldezo.bridge.UserCenterOpener;
import com.zaldezo.bridge.UserInfoUploader;
import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.login.LoginDialog;
import com.zaldezo.login.LoginHandler;
import com.zaldezo.pay.PayInitializer;
import com.zaldezo.sdk.callback.ExitCallback;
import com.zaldezo.sdk.callback.InitCallback;
import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.sdk.callback.LogoutCallback;
import com.zaldezo.sdk.callback.PayCallback;
import com.zaldezo.usercenter.QuickLoginDialog;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.ToastUtil;

import java.util.HashMap;

import third.sdk.ThirdSDK;

public class SDKEntry {
    /**
     * Read by isLogined to gate logOut, uploadUserInfo and showUserCenter; the built-in logout
     * paths clear it.
     */
    public boolean      logined         = false;
    public LoginHandler loginManager;
    LoginCallback       loginCallback;
    PayCallback         payCallback;
    ExitCallback        exitCallback;
    LogoutCallback      logoutCallback;
    InitCallback        initCallback;
    HashMap<String, Object> payParams;
    /**
     * SdkCallbackHandler.onInitCallback sets this on success. While it is false, login requests
     * init again instead of showing any login UI.
     */
    boolean             initialized     = false;
    BaseSDK             thirdSdk        = ThirdSDK.getInstance();
    Activity            activity        = null;
    /**
     * Counts init requests made from login. It is passed to InitRequester, and onInitCallback also
     * starts a third-party login when it is above zero.
     */
    int                 initRetryCount  = 0;
    /**
     * A single handler is passed to the third-party SDK and to every helper, so all replies update
     * this instance.
     */
    SdkCallback         sdkCallback     = new SdkCallbackHandler(this);
    /**
     * Volatile is needed for the double-checked locking in getSdkInstance, so that no thread sees
     * a partly built instance.
     */
    private volatile       static SDKEntry sdkEntry        = null;

    private SDKEntry()
    {
    }

    public static SDKEntry getSdkInstance()
    {
        if (sdkEntry == null)
        {
            synchronized (SDKEntry.class)
            {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sdkEntry == null)
                {
                    sdkEntry = new SDKEntry();
                }
            }
        }
        return sdkEntry;
    }

    public void initSdk(Activity activity, boolean isLandscape,InitCallback initCallback, boolean debugMode)
    {
        // The activity and callback are stored first, because the init reply handler uses both
        // when it reports success or failure.
        this.activity = activity;
        this.initCallback = initCallback;
        PermissionHelper.requestPermission(activity,  2);
        thirdSdk = ThirdSDK.getInstance();
        // debugMode is set before initSetting so the settings load with the chosen mode.
        SdkConfig.debugMode = debugMode;
        SdkConfig.initSetting(activity);
        Logger.i("sdk init start -----XDsdkversion"+SdkConfig.sdkVersion);
        InitRequester.requestInit(activity, sdkCallback,initRetryCount);
    }

    public void login(Activity activity, LoginCallback loginCallback)
    {
        Logger.i("sdk login start");
        this.loginCallback = loginCallback;
        // Example: with init failing, the first three login calls send init requests with counts
        // 0, 1 and 2, leaving the count at 3. The fourth call only shows the init-failure toast.
        if (!initialized) {
            if (initRetryCount < 3) {
                InitRequester.requestInit(activity, sdkCallback, initRetryCount);
                initRetryCount++;
            } else
                ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity, "zaldezo_init_fail")));
        } else {
            if (!SdkConfig.thirdLogin) {
                Logger.i("sdk loginWithXD start");
                SharedPreferences sp = activity.getSharedPreferences("zenlelix", Context.MODE_PRIVATE);
                String username = sp.getString("username", "");
                LoginDialog loginDialog = new LoginDialog(activity, ResourceUtil.getStyleId(activity, "zaldezo_dialog"), loginCallback);
                // An empty saved username, which is also the default when none is stored, opens
                // the full login dialog. Any other value wraps that dialog in the quick-login
                // dialog.
                if (!username.equals("")) {
                    new QuickLoginDialog(loginDialog, ResourceUtil.getLayoutId(activity, "zaldezo_quick_login_auto_dialog"));
                } else {
                    loginDialog.initLogin();
                }
            } else {
                // Third-party mode passes no login callback; the result comes back through
                // sdkCallback.onLoginCallback.
                thirdSdk.SDKLogin(activity, sdkCallback, null);
            }
        }
    }

    public void pay(HashMap<String, Object> params, PayCallback callback, Activity activity)
    {
        Logger.i("sdk pay start");
        payCallback = callback;
        // The callback and params are kept for later use by handleResult, PayLaunchTask and
        // onPayFinishCallback. params must be non-null and writable, since the shared handler is
        // put into it.
        payParams = params;
        payParams.put("SdkCallback",sdkCallback);
        PayInitializer.requestInitPay(params,activity, callback);
    }

    /**
     * In built-in mode this logs out at once and reports success, and does nothing while
     * loginManager is null. In third-party mode it only registers with the third-party SDK, which
     * answers through onLogOutCallback.
     */
    public void setSDKLogoutListener(Activity activity, LogoutCallback logoutCallback)
    {
        Logger.i("sdk logOut");
        this.logoutCallback = logoutCallback;
        if (!SdkConfig.thirdLogin) {
            if (loginManager != null) {
                if(FloatingViewManager.getController()!= null)
                    FloatingViewManager.getController().removeAllWindow();
                loginManager.logOut();
                logoutCallback.onLogoutSuccess();
                logined = false;
            }
        } else {
            thirdSdk.setSDKLogoutListener(activity, sdkCallback, null);
        }
    }

    /**
     * Unlike setSDKLogoutListener, this first requires a login (isLogined shows a toast otherwise)
     * and accepts a null logoutCallback.
     */
    public void logOut() {
        if(isLogined())
        {
            if (!SdkConfig.thirdLogin) {
                if (loginManager != null) {
                    if(FloatingViewManager.getController()!= null)
                        FloatingViewManager.getController().removeAllWindow();
                    loginManager.logOut();
                    if (logoutCallback != null)
                        logoutCallback.onLogoutSuccess();
                    logined = false;
                }
            } else {
                thirdSdk.SDKLogout();
            }
        }
    }

    public void exitGame(Activity activity, ExitCallback exitCallback)
    {
        Logger.i("sdk exitGame");
        this.exitCallback = exitCallback;
        ExitHelper.exitGame(activity,exitCallback,sdkCallback);
    }

    public void sdkOnStart(Activity activity)
    {
        Logger.i("sdk OnStart");
        // Start, pause, resume, restart and new-intent events reach the third-party SDK only in
        // third-party login mode. onCreate and onConfigurationChanged are forwarded in both modes.
        if (SdkConfig.thirdLogin)
            thirdSdk.onStart(activity);
    }

    public void sdkOnCreate(Activity activity)
    {
        Logger.i("sdk onCreate");
        thirdSdk.onCreate(activity);
    }

    public void sdkOnPause(Activity activity)
    {
        Logger.i("sdk OnPause");
        if (SdkConfig.thirdLogin)
            thirdSdk.onPause(activity);
    }

    public void sdkOnResume(Activity activity)
    {
        Logger.i("sdk OnResume");
        if (SdkConfig.thirdLogin)
            thirdSdk.onResume(activity);
    }

    public void sdkOnRestart(Activity activity)
    {
        Logger.i("sdk onRestart");
        if (SdkConfig.thirdLogin)
            thirdSdk.onRestart(activity);
    }

    public void sdkOnNewIntent(Activity activity, Intent intent)
    {
        Logger.i("sdk OnNewIntent");
        if (SdkConfig.thirdLogin)
            thirdSdk.onNewIntent(activity, intent);
    }

    public void sdkOnStop(Activity activity)
    {
        Logger.i("sdk OnStop");
        // In built-in mode, stop and destroy events go to loginManager when one exists.
        if (!SdkConfig.thirdLogin)
        {
            if (loginManager != null)
                loginManager.onStop();
        }
        else {
            thirdSdk.onStop(activity);
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        Logger.i("sdk onConfigurationChanged");
        thirdSdk.onConfigurationChanged(newConfig);
    }

    public void sdkOnDestroy(Activity activity)
    {
        Logger.i("sdk OnDestroy");
        if (!SdkConfig.thirdLogin) {
            if (loginManager != null)
                loginManager.onDestroy();
        } else {
            thirdSdk.onDestroy(activity);
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data)
    {
        // The login side sees every result first; the request code 1 check below then handles the
        // pay window opened by PayLaunchTask.
        if (!SdkConfig.thirdLogin) {
            if (loginManager != null)
                loginManager.handleActivityResult(requestCode, resultCode, data);
        }
        else {
            thirdSdk.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode)
        {
            default:
                break;
            case 1:
                switch (resultCode)
                {
                    default:
                        break;
                    case 1:
                        // Result 1 reports success with code 1, and result 2 reports the closed
                        // window as a failure with code 1. Other result codes report nothing.
                        payCallback.onPaySuccess(1, "pay--success");
                        Logger.i("pay--success");
                        break;
                    case 2:
                       Logger.i("pay--close");
                       payCallback.onPayFailed(1,"pay--close");
                }
                break;
        }
    }

    public void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel, String serverId, String serverName, String gold, String vipLevel, String createTime)
    {
        Logger.i("sdk uploadUserInfo");
        // The upload goes ahead only for a logged-in user, and isLogined shows the need-login
        // toast when it does not.
        if(isLogined())
        {
            UserInfoUploader.uploadUserInfo(type,activity,roleId,roleName, roleLevel,  serverId, serverName, gold, vipLevel, createTime,sdkCallback);
        }
    }

    public void showUserCenter(Activity activity)
    {
        Logger.i("sdk showUserCenter");
        if(isLogined())
        {
            UserCenterOpener.OpenUserCenter(activity,sdkCallback);
        }
    }

    /**
     * Shows a toast as a side effect when not logged in, so it needs the activity stored by
     * initSdk.
     */
    public boolean isLogined()
    {
        if (!logined)
        {
            ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity, "zaldezo_need_login")));
            return false;
        }
        return true;
    }

    public String getGameLogoPath(Context applicationContext) {
        // Both getters pass a fixed relative asset path to GamePathHelper and return its result.
        return GamePathHelper.getGameDwPath(applicationContext,"shansu/SSQuickPackLogo.png");
    }

    public String getGameLoadingPath(Context applicationContext) {
        return GamePathHelper.getGameDwPath(applicationContext,"shansu/SSQuickPackLoading.png");
    }

    public boolean setGameLoadingPath(Context applicationContext, String dest) {

        // Copies the fixed asset path into dest and returns the copier's success flag.
        return AssetCopier.copyAssetDirToFiles(applicationContext,"shansu/SSQuickPackLoading.png",dest);
    }

    public boolean setGameLogoPath(Context applicationContext, String dest) {
        return AssetCopier.copyAssetDirToFiles(applicationContext, "shansu/SSQuickPackLogo.png", dest);
    }

    public LoginCallback getLoginCall() {
        return loginCallback;
    }
}
