/*
 * Forwards clicks on the keyboard row to the keyboard button through callOnClick, so the row does
 * whatever the button's click listener does.
 */
package dav.monirapps.codeword.activities.settings;

import android.view.View;

class KeyboardButtonClickListener implements View.OnClickListener {
    final Settings settings;

    KeyboardButtonClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.keyboardButton.callOnClick();
    }
}
