package dav.monirapps.codeword.components;

import android.view.View;

import dav.monirapps.codeword.CodeWordApplication;

/**
 * Starts the ad video from the clue dialog, then closes the dialog.
 */
class ClueAdClickListener implements View.OnClickListener {
    final ClueDialog holder;

    ClueAdClickListener(ClueDialog holder) {
        this.holder = holder;
    }

    /**
     * The event is recorded first, then the ad starts, and only then does the dialog close.
     */
    @Override
    public void onClick(View view) {
        ((CodeWordApplication) holder.activity.getApplication()).getTracker().a(
                new com.google.android.gms.analytics.n()
                .a("Action")
                .b("AdVideo")
                .c("ClueDialog")
                .a());

        // on lance la vidéo publicitaire
        holder.activity.loadAd();
        // on ferme la boîte de dialogue
        holder.dialog.dismiss();
    }
}
