/*
 * Bridges a plain View click to the builder's positiveListener, passing the static
 * ConfirmDialog.instance as the dialog and BUTTON_POSITIVE as the button, so that static field
 * must be set before any click arrives.
 */
package com.zenlelix.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.zenlelix.floatingView.ExitDialogBuilder;

public final class PositiveClickListener implements View.OnClickListener {
    private ExitDialogBuilder builder;

    public PositiveClickListener(ExitDialogBuilder exitDialogBuilder) {
        this.builder = exitDialogBuilder;
    }

    @Override
    public final void onClick(View arg0) {
        builder.positiveListener.onClick(ConfirmDialog.instance,
                AlertDialog.BUTTON_POSITIVE);
    }

}
