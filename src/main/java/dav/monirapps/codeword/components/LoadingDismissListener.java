/*
 * When the loading dialog is dismissed, pushes the current clue count from the settings to the
 * game screen if the dialog's context is a Game, and does nothing for any other context.
 */
package dav.monirapps.codeword.components;

import android.content.DialogInterface;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.data.AppSettings;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog loadingDialog;

    LoadingDismissListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // on met à jour l’indice affiché
        if (loadingDialog.context instanceof Game) {
            ((Game) loadingDialog.context).setClue(
                    AppSettings.getInstance(loadingDialog.context).getClues()
            );
        }
    }
}
