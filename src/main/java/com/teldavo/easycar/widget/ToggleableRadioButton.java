/*
 * A radio button that unchecks when tapped while it is checked. Inside a RadioGroup, the uncheck
 * goes through clearCheck, so the group's remembered selection is cleared too. Unchecked buttons
 * toggle as usual.
 */
package com.teldavo.easycar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 再点一次就取消选中的RadioButton
 */
public class ToggleableRadioButton extends RadioButton {

    public ToggleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            // 通过RadioGroup取消，它记住的选中项也一起清掉
            if (getParent() instanceof RadioGroup) {
                ((RadioGroup) getParent()).clearCheck();
            } else {
                // With no RadioGroup parent, only this button is unchecked.
                setChecked(false);
            }
        } else {
            super.toggle();
        }
    }
}
