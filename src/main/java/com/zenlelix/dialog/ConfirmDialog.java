/*
 * A themed Dialog subclass whose static fields hold one shared dialog and its two ColorButtons;
 * the click listeners pass that shared instance to the builder's handlers.
 */
package com.zenlelix.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zenlelix.util.widget.ColorButton;

public final class ConfirmDialog extends Dialog {
    public static ConfirmDialog instance;

    public static ColorButton positiveButton;

    public static ColorButton negativeButton;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
}
