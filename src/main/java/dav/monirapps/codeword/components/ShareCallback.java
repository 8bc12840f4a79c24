/*
 * Receives the Facebook share result for the clue dialog. A successful share marks the share as
 * done and adds 12 clues in the settings, and success, cancellation and error all close the
 * dialog.
 */
package dav.monirapps.codeword.components;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result> {
    final ClueDialog holder;

    ShareCallback(ClueDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // si le partage a été effectué, on ajoute 12 indices
        holder.settings.setFacebookDone(true);
        holder.settings.addClues(12);
        holder.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        holder.dialog.dismiss();
    }

    @Override
    public void onError(FacebookException error) {
        holder.dialog.dismiss();
    }
}
