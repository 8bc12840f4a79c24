/*
 * Settings screen with three on/off rows, a keyboard row and button, and two language radios.
 * onCreate loads the shared preferences first, because initViews reads them to set each checkbox,
 * then binds every row and radio to listeners that write back to the same preferences. Each toggle
 * row is clicked as a whole, the keyboard row forwards to the keyboard button, and choosing a
 * language restarts the main menu.
 */
package dav.monirapps.codeword.activities.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import dav.monirapps.codeword.R;

public class Settings extends Activity {

    private LinearLayout autoFocusLayout, resetLayout, vibrateLayout, keyboardLayout;
    private CheckBox autoFocusCheck, resetCheck, vibrateCheck;
    private RadioButton englishRadio, frenchRadio;
    Button keyboardButton;
    /**
     * Shared with the row and radio listeners, which save changes through it.
     */
    SharedPreferences preferences;

    /**
     * Reads the stored states, with these defaults when a value is unset: auto focus on, reset
     * off, vibrate on.
     */
    private void initViews() {
        autoFocusLayout = (LinearLayout) findViewById(R.id.auto_focus_view);
        autoFocusCheck = (CheckBox) findViewById(R.id.auto_focus_check);
        autoFocusCheck.setChecked(preferences.getBoolean(getString(R.string.auto_focus_pref), true));
        resetLayout = (LinearLayout) findViewById(R.id.reset_view);
        resetCheck = (CheckBox) findViewById(R.id.reset_check);
        resetCheck.setChecked(preferences.getBoolean(getString(R.string.reset_pref), false));
        vibrateLayout = (LinearLayout) findViewById(R.id.vibrate_view);
        vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);
        vibrateCheck.setChecked(preferences.getBoolean(getString(R.string.vibrate_pref), true));
        keyboardLayout = (LinearLayout) findViewById(R.id.keyboard_view);
        keyboardButton = (Button) findViewById(R.id.keyboard_button);
        englishRadio = (RadioButton) findViewById(R.id.english_language);
        // The tags are the locale strings saved on selection and matched against the stored locale
        // in bindLocaleButtons.
        englishRadio.setTag("en-US");
        frenchRadio = (RadioButton) findViewById(R.id.french_language);
        frenchRadio.setTag("fr-FR");
    }

    /**
     * The checkbox is made unclickable so that taps reach only the row's listener; a clickable box
     * would take the tap itself and flip without saving.
     */
    private void bindToggleRow(LinearLayout layout, final CheckBox checkBox, final String preference) {
        checkBox.setClickable(false);
        layout.setOnClickListener(new CheckBoxToggleListener(this, checkBox, preference));
    }

    private void bindLocaleButtons(final RadioButton...buttons) {
        for (final RadioButton button : buttons) {
            final String tag = (String) button.getTag();
            // The stored locale is matched by substring. With the default "en", the tag "en-US"
            // matches and English is checked, while a stored "fr-FR" checks French.
            String locale = preferences.getString(getString(R.string.locale), "en");
            if (tag.contains(locale)) {
                button.setChecked(true);
            }
            button.setOnClickListener(new LocaleRadioClickListener(this, buttons, button, tag));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Must come before initViews, which reads the checkbox states from these preferences.
        preferences = getSharedPreferences(getString(R.string.sharedPrefs), MODE_PRIVATE);
        initViews();
        bindToggleRow(autoFocusLayout, autoFocusCheck, getString(R.string.auto_focus_pref));
        bindToggleRow(resetLayout, resetCheck, getString(R.string.reset_pref));
        bindToggleRow(vibrateLayout, vibrateCheck, getString(R.string.vibrate_pref));
        // Tapping the row forwards to the button, so both paths open keyboard settings.
        keyboardLayout.setOnClickListener(new KeyboardButtonClickListener(this));
        keyboardButton.setOnClickListener(new OpenKeyboardSettingsListener(this));
        bindLocaleButtons(englishRadio, frenchRadio);
    }

}
