package com.zaldezo.exit;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

public final class ExitGameDialog extends Dialog {
    public static ExitGameDialog dialog;

    public static Button confirmButton;

    public static Button cancelButton;

    public ExitGameDialog(Context context, int theme) {
        super(context, theme);
    }
}
