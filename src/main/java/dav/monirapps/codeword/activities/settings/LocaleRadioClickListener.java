/*
 * Switches the app language from the settings screen. A click makes this radio the only checked
 * one, saves its tag under the locale preference, starts the main menu and finishes the settings
 * activity.
 */
package dav.monirapps.codeword.activities.settings;

import android.view.View;
import android.widget.RadioButton;

import dav.monirapps.codeword.CodeWordApplication;
import dav.monirapps.codeword.R;

class LocaleRadioClickListener implements View.OnClickListener {
    final Settings settings;
    final RadioButton[] buttons;
    final RadioButton button;
    final String tag;

    LocaleRadioClickListener(Settings settings, RadioButton[] buttons, RadioButton button, String tag) {
        this.settings = settings;
        this.buttons = buttons;
        this.button = button;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        for (RadioButton otherButton : buttons) {
            otherButton.setChecked(false);
        }
        button.setChecked(true);
        // apply updates the in-memory preferences at once, so a later read of the same
        // preferences, such as one during the menu restart, sees the new tag.
        settings.preferences.edit()
                .putString(settings.getString(R.string.locale), tag)
                .apply();
        CodeWordApplication.startMainMenu(settings);
        // Finishing after starting the menu removes this settings screen, which still shows the
        // old language.
        settings.finish();
    }
}
