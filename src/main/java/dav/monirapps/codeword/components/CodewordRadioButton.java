/*
 * A RadioButton that sets the app's text font from AppSettings in its one constructor, the one
 * used when inflating from XML.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import dav.monirapps.codeword.data.AppSettings;

public class CodewordRadioButton extends RadioButton {

    public CodewordRadioButton(Context c, AttributeSet a) {

        super(c, a);

        this.setTypeface(AppSettings.getInstance(c).getTextFont());
    }
}
