/*
 * Lets a whole settings row toggle its checkbox: a click flips the box, then saves its new checked
 * state as a boolean under the row's preference key.
 */
package dav.monirapps.codeword.activities.settings;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
    final Settings settings;
    final CheckBox checkBox;
    final String preference;

    CheckBoxToggleListener(Settings settings, CheckBox checkBox, String preference) {
        this.settings = settings;
        this.checkBox = checkBox;
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        // Toggling before reading isChecked means the stored value matches the state the user now
        // sees.
        checkBox.toggle();
        settings.preferences.edit()
                .putBoolean(preference,
                        checkBox.isChecked())
                .apply();
    }
}
