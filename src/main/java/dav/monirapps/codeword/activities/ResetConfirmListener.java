/*
 * Handles the accept button of a reset prompt by storing true under the reset preference key, then
 * dismissing the dialog.
 */
package dav.monirapps.codeword.activities;

import android.content.DialogInterface;

import dav.monirapps.codeword.R;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final Game game;

    ResetConfirmListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.prefs.edit()
                .putBoolean(game.getString(R.string.reset_pref), true)
                .apply();
        dialog.dismiss();
    }
}
