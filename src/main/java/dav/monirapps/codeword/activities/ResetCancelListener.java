/*
 * Handles the decline button of a reset prompt by storing false under the reset preference key,
 * then dismissing the dialog.
 */
package dav.monirapps.codeword.activities;

import android.content.DialogInterface;

import dav.monirapps.codeword.R;

class ResetCancelListener implements DialogInterface.OnClickListener {
    final Game game;

    ResetCancelListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.prefs.edit()
                .putBoolean(game.getString(R.string.reset_pref), false)
                .apply();
        dialog.dismiss();
    }
}
