/*
 * When the clue dialog is cancelled, refreshes the clue count shown by the game screen from the
 * stored settings. It does nothing when the dialog's activity is not a Game.
 */
package dav.monirapps.codeword.components;

import android.content.DialogInterface;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.data.AppSettings;

class GameCancelListener implements DialogInterface.OnCancelListener {
    final ClueDialog holder;

    GameCancelListener(ClueDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // on met à jour l’indice affiché
        if (holder.activity instanceof Game) {
            ((Game) holder.activity).setClue(AppSettings.getInstance(holder.activity).getClues());
        }
    }
}
