/*
 * Builds and shows the exit prompt: its positive button forwards the confirmation to the given
 * SdkCallback, and its negative button only dismisses the dialog. The answer arrives only through
 * the callback, after this method has returned.
 */
package com.zenlelix.dialog;

import android.app.Activity;

import com.zenlelix.floatingView.ExitDialogBuilder;
import com.zenlelix.sdk.callback.SdkCallback;

public final class ExitGameHelper {

    public static void exitGame(Activity activity , SdkCallback callback) {
        ExitDialogBuilder bui =  new ExitDialogBuilder(activity);
        bui.setPositiveButton(new ExitConfirmListener(callback));
        bui.setnegativeButton(new  DismissClickListener());
        bui.Create().show();
    }
}
