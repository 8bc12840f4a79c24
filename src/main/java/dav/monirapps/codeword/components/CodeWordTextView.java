/*
 * A TextView that takes the app's text font from AppSettings in every constructor, so instances
 * built in code and inflated from XML match.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import dav.monirapps.codeword.data.AppSettings;

public class CodeWordTextView extends TextView {

    public CodeWordTextView(Context context) {

        super(context);

        this.applyTypeface(context);
    }

    public CodeWordTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.applyTypeface(context);
    }

    public CodeWordTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        this.applyTypeface(context);
    }

    /**
     * Public, so the font can be taken from AppSettings again after construction.
     */
    public void applyTypeface(Context context) {

        this.setTypeface(AppSettings.getInstance(context).getTextFont());
    }
}
