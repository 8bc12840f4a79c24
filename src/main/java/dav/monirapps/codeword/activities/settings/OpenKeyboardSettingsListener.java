/*
 * Opens the keyboard layout screen: each click starts the KeyboardSettings activity from the
 * settings screen with an explicit intent.
 */
package dav.monirapps.codeword.activities.settings;

import android.content.Intent;
import android.view.View;

class OpenKeyboardSettingsListener implements View.OnClickListener {
    final Settings settings;

    OpenKeyboardSettingsListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        Intent toKeyboardSettings = new Intent(settings, KeyboardSettings.class);
        settings.startActivity(toKeyboardSettings);
    }
}
