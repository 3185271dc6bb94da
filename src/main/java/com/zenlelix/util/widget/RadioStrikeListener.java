/*
 * Checked-change listener that turns underlined text on or off for the button whose state changed.
 */
package com.zenlelix.util.widget;

import android.graphics.Paint;
import android.widget.CompoundButton;

final class RadioStrikeListener implements CompoundButton.OnCheckedChangeListener {

    RadioStrikeListener(ColorRadioButton mColorRadioButton) {
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (view.isChecked()) {
            view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            view.getPaint().setAntiAlias(true);
        } else {
            // Clearing the flags to 0 also drops anti-aliasing, and the next line turns it back
            // on.
            view.getPaint().setFlags(0);
            view.getPaint().setAntiAlias(true);
        }
    }
}
