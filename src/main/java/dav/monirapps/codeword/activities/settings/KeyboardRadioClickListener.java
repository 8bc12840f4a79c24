/*
 * Makes the keyboard layout radios act as one group: a click unchecks every button in the shared
 * array, checks this one, and saves its tag as the chosen layout.
 */
package dav.monirapps.codeword.activities.settings;

import android.view.View;
import android.widget.RadioButton;

import dav.monirapps.codeword.R;

class KeyboardRadioClickListener implements View.OnClickListener {
    final KeyboardSettings settings;
    final RadioButton[] buttons;
    final RadioButton button;

    KeyboardRadioClickListener(KeyboardSettings settings, RadioButton[] buttons, RadioButton button) {
        this.settings = settings;
        this.buttons = buttons;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The loop variable shadows the field; after the loop, button again means the one bound to
        // this listener.
        for (RadioButton button : buttons) {
            button.setChecked(false);
        }
        button.setChecked(true);
        // The tag must be a String, as set in KeyboardSettings.initViews, or this cast throws.
        String keyboardLayout = (String) button.getTag();
        settings.preferences.edit()
                .putString(settings.getString(R.string.keyboard_pref), keyboardLayout)
                .apply();
    }
}
