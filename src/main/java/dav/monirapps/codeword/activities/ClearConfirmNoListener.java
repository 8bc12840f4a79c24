/*
 * Handles the negative answer of the clear dialog by only dismissing it, so the grid and the win
 * check stay as they were.
 */
package dav.monirapps.codeword.activities;

import android.content.DialogInterface;

class ClearConfirmNoListener implements DialogInterface.OnClickListener {
    final ClearButtonClickListener parent;

    ClearConfirmNoListener(ClearButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
