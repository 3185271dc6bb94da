/*
 * Dialog button listener that reports a confirmed exit by calling the SdkCallback with true and
 * the tag "exitGame"; it neither checks which button fired nor dismisses the dialog.
 */
package com.zenlelix.dialog;

import android.content.DialogInterface;

import com.zenlelix.sdk.callback.SdkCallback;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private SdkCallback callback;
    
    ExitConfirmListener(SdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onExiGameCallback(true, "exitGame");
    }

}
