/*
 * Flips the game's focus key between set and unset on each click and saves an auto focus
 * preference derived from the new state.
 */
package dav.monirapps.codeword.activities;

import android.view.View;

import dav.monirapps.codeword.R;

class AutoFocusToggleListener implements View.OnClickListener {
    final Game game;

    AutoFocusToggleListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.focusKey.setKeySet(!game.focusKey.isKeySet());
        // The saved value is the negation of the key state after the flip, so the preference ends
        // up true when the key is left unset.
        game.prefs.edit()
                .putBoolean(game.getString(R.string.auto_focus_pref), !game.focusKey.isKeySet())
                .apply();
    }
}
