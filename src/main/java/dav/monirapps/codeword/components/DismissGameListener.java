/*
 * Dismiss listener for an AdDialog: when the dialog closes, it gives a Game activity the clue
 * value AppSettings currently reports.
 */
package dav.monirapps.codeword.components;

import android.content.DialogInterface;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.data.AppSettings;

class DismissGameListener implements DialogInterface.OnDismissListener {
    final AdDialog owner;

    DismissGameListener(AdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Activities of other types are skipped, which keeps the cast from failing.
        if(owner.activity instanceof Game)
            ((Game)owner.activity).setClue(AppSettings.getInstance(owner.activity).getClues());
    }
}
