/*
 * Dialog button listener that only dismisses the dialog it fired in, whichever button was pressed.
 */
package com.zenlelix.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
