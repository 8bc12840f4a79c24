/*
 * On cancel of the win dialog, such as a back press, closes it and restarts the Game activity.
 */
package dav.monirapps.codeword.components;

import android.content.DialogInterface;

class WinDialogCancelListener implements DialogInterface.OnCancelListener{
    final WinDialog dialog;

    WinDialogCancelListener(WinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dialog.dismiss();
        dialog.game.restartActivity();
    }
}
