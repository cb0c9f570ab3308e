// Stand-in for Material's PasswordToggleEndIconDelegate under its obfuscated name textfield.u:
// f = the text field, q() = refreshIconState(): the end icon is checked while the text is shown.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class u_2 {
    public EditText f;
    public Checkable endIconView;

    public void q() {
        if (endIconView != null && f != null) {
            endIconView.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
