/*
 * Asks before clearing the game grid. A click opens a yes/no dialog, and each of its buttons gets
 * a listener holding this object, through which the yes path reaches the game.
 */
package dav.monirapps.codeword.activities;

import android.app.AlertDialog;
import android.view.View;

import dav.monirapps.codeword.R;

class ClearButtonClickListener implements View.OnClickListener {
    final Game game;

    ClearButtonClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Nothing is cleared here; the grid changes only if the positive button runs
        // ClearConfirmYesListener.
        new AlertDialog.Builder(game)
                .setMessage(R.string.sure_clear)
                .setNegativeButton(game.getString(R.string.no),
                        new ClearConfirmNoListener(this))
                .setPositiveButton(game.getString(R.string.yes),
                        new ClearConfirmYesListener(this))
                .show();
    }
}
