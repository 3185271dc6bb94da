/*
 * RadioButton that, from every constructor, colors its text by checked state and underlines the
 * text while checked through RadioStrikeListener.
 */
package com.zenlelix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class ColorRadioButton extends RadioButton {

    public ColorRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initStyle(context);
    }

    public ColorRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyle(context);
    }

    public ColorRadioButton(Context context) {
        super(context);

        initStyle(context);
    }

    private void initStyle(Context context) {
        setTextColor(ButtonDrawables.createColorStateList(context));
        // This replaces any listener set earlier. A checked state applied during super() fires no
        // listener, so the underline only tracks changes made after construction.
        setOnCheckedChangeListener(new RadioStrikeListener(this));
    }
}
