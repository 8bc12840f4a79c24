/*
 * Next button listener on the win dialog: closes the dialog, then calls the Game's advanceLevel.
 */
package dav.monirapps.codeword.components;

import android.view.View;

class WinNextClickListener implements View.OnClickListener {
    final WinDialog dialog;

    WinNextClickListener(WinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
        dialog.game.advanceLevel();
    }
}
