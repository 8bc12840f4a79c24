/*
 * Screen for choosing the keyboard layout. It shows a disabled preview of each of three keyboards,
 * wires the radio buttons to KeyboardRadioClickListener, then clicks the saved choice. The
 * preferences field is shared with those listeners, which write the chosen tag under the keyboard
 * preference key. The tags set on the radios are the same strings onCreate matches the saved value
 * against, so the two must stay in step.
 */
package dav.monirapps.codeword.activities.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.components.Keyboard;

public class KeyboardSettings extends Activity {

    private Keyboard azertyKeyboard, alphabetKeyboard, qwertyKeyboard;
    private RadioButton azertyRadio, alphabetRadio, qwertyRadio;
    SharedPreferences preferences;

    /**
     * Must run after setContentView. The tags set here are the values the listeners save and the
     * strings onCreate compares against.
     */
    private void initViews() {
        azertyKeyboard = (Keyboard)findViewById(R.id.azerty_keyboard);
        alphabetKeyboard = (Keyboard)findViewById(R.id.alphabet_keyboard);
        qwertyKeyboard = (Keyboard)findViewById(R.id.qwerty_keyboard);
        azertyRadio = (RadioButton) findViewById(R.id.azerty_radio);
        azertyRadio.setTag("Azerty");
        alphabetRadio = (RadioButton) findViewById(R.id.alphabet_radio);
        alphabetRadio.setTag("Alphabet");
        qwertyRadio = (RadioButton) findViewById(R.id.qwerty_radio);
        qwertyRadio.setTag("Qwerty");
    }

    /**
     * Each listener gets the full array so that a click can uncheck its siblings.
     */
    private void bindRadioButtons(RadioButton...buttons) {
        for(final RadioButton button : buttons) {
            button.setOnClickListener(new KeyboardRadioClickListener(this, buttons, button));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_settings);
        // Assigned before any radio is clicked, because the listeners write through this field.
        preferences = getSharedPreferences(getString(R.string.sharedPrefs), MODE_PRIVATE);
        initViews();
        // Each preview keyboard is built with null passed to buildKeys and then has its keys
        // disabled.
        azertyKeyboard.buildKeys(null);
        azertyKeyboard.disableKeys();
        alphabetKeyboard.buildKeys(null);
        alphabetKeyboard.disableKeys();
        qwertyKeyboard.buildKeys(null);
        qwertyKeyboard.disableKeys();
        // Listeners must be bound before the callOnClick calls below, since callOnClick does
        // nothing on a view with no click listener.
        bindRadioButtons(azertyRadio, alphabetRadio, qwertyRadio);
        // A missing value defaults to Qwerty. For example, a stored "Alphabet" maps to choice 1
        // and clicks alphabetRadio.
        String selectedKeyboard = preferences.getString(getString(R.string.keyboard_pref), "Qwerty");
        int choice;
        switch (selectedKeyboard) {
            case "Azerty":
                choice = 0;
                break;
            case "Alphabet":
                choice = 1;
                break;
            case "Qwerty":
                choice = 2;
                break;
            // An unknown stored string gives -1, which falls through to the Qwerty radio; its
            // click then saves "Qwerty" in place of the unknown value.
            default:
                choice = -1;
        }
        switch (choice) {
            case 0:
                // Clicking instead of calling setChecked runs the listener, which unchecks the
                // other radios and writes the value back to preferences.
                azertyRadio.callOnClick();
                break;
            case 1:
                alphabetRadio.callOnClick();
                break;
            case 2:
                qwertyRadio.callOnClick();
                break;
            default:
                qwertyRadio.callOnClick();
        }
    }
}
