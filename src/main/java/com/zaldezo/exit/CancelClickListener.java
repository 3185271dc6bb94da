package com.zaldezo.exit;

import android.content.DialogInterface;
import android.view.View;

import com.zaldezo.floatingView.dialog.FloatingViewManager;

public final class CancelClickListener implements View.OnClickListener {
    private FloatingViewManager manager;

    public CancelClickListener(FloatingViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        manager.negativeListener.onClick(ExitGameDialog.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
