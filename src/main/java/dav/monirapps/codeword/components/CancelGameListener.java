/*
 * Cancel listener that, when the dialog owned by an AdDialog is cancelled, hands a Game activity
 * the clue value AppSettings currently reports.
 */
package dav.monirapps.codeword.components;

import android.content.DialogInterface;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.data.AppSettings;

class CancelGameListener implements DialogInterface.OnCancelListener {
    final AdDialog owner;

    CancelGameListener(AdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Activities of other types get nothing.
        if(owner.activity instanceof Game)
            ((Game)owner.activity).setClue(AppSettings.getInstance(owner.activity).getClues());
    }
}
