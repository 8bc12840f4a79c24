/*
 * Handles the ad-video button of the clue dialog. It first sends an analytics event (category
 * Action, action AdVideo, label ClueDialog) through the application's tracker, then asks the
 * activity to show a video ad and dismisses the dialog.
 */
package dav.monirapps.codeword.components;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import dav.monirapps.codeword.CodeWordApplication;

class ClueAdClickListener implements View.OnClickListener {
    final ClueDialog holder;

    ClueAdClickListener(ClueDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((CodeWordApplication) holder.activity.getApplication()).getTracker().send(
                new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("AdVideo")
                .setLabel("ClueDialog")
                .build());

        // on lance la vidéo publicitaire
        holder.activity.showVideoAd();
        // on ferme la boîte de dialogue
        holder.dialog.dismiss();
    }
}
