/*
 * Bridges a plain View click to the builder's negativeListener, passing the static
 * ConfirmDialog.instance as the dialog and BUTTON_NEGATIVE as the button, so that static field
 * must be set before any click arrives.
 */
package com.zenlelix.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.zenlelix.floatingView.ExitDialogBuilder;

public final class NegativeClickListener implements View.OnClickListener {
    private ExitDialogBuilder builder;

    public NegativeClickListener(ExitDialogBuilder exitDialogBuilder) {
        this.builder = exitDialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        builder.negativeListener.onClick(ConfirmDialog.instance,
                AlertDialog.BUTTON_NEGATIVE);
    }

}
