// Stand-in for Material's DropdownMenuEndIconDelegate under its obfuscated name textfield.m:
// d = the end icon view, e = the text field, u() = showHideDropdown().
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

public class m_2 {
    public View d;
    public EditText e;

    /**
     * Unlike Material, this never toggles the end icon d.
     */
    public void u() {
        if (e instanceof AutoCompleteTextView) {
            AutoCompleteTextView textView = (AutoCompleteTextView) e;
            if (textView.isPopupShowing()) {
                textView.dismissDropDown();
            } else {
                textView.requestFocus();
                textView.showDropDown();
            }
        }
    }
}
