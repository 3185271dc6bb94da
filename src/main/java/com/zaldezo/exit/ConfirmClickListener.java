package com.zaldezo.exit;

import android.content.DialogInterface;
import android.view.View;

import com.zaldezo.floatingView.dialog.FloatingViewManager;

public final class ConfirmClickListener implements View.OnClickListener {
    private FloatingViewManager manager;

    public ConfirmClickListener(FloatingViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        manager.positiveListener.onClick(ExitGameDialog.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
