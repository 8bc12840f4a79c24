/*
 * Handles the positive answer of the clear dialog: it calls clearAll on the game grid through the
 * parent listener's game, hides the win check, then closes the dialog.
 */
package dav.monirapps.codeword.activities;

import android.content.DialogInterface;

class ClearConfirmYesListener implements DialogInterface.OnClickListener {
    final ClearButtonClickListener parent;

    ClearConfirmYesListener(ClearButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.game.grid.clearAll();
        parent.game.hideCheckWin();
        dialog.dismiss();
    }
}
