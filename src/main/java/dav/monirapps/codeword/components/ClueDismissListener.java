/*
 * Dismiss listener for a ClueDialog: once the dialog closes, a Game activity receives the clue
 * value AppSettings now reports.
 */
package dav.monirapps.codeword.components;

import android.content.DialogInterface;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.data.AppSettings;

class ClueDismissListener implements DialogInterface.OnDismissListener {
    final ClueDialog owner;

    ClueDismissListener(ClueDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The cast is guarded, so activities that are not a Game are skipped.
        if(owner.activity instanceof Game)
            ((Game)owner.activity).setClue(AppSettings.getInstance(owner.activity).getClues());
    }
}
