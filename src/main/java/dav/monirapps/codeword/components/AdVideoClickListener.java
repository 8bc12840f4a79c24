package dav.monirapps.codeword.components;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import dav.monirapps.codeword.CodeWordApplication;

class AdVideoClickListener implements View.OnClickListener {
    final AdDialog owner;

    AdVideoClickListener(AdDialog owner) {
        this.owner = owner;
    }

    /**
     * Logs the tap to the app tracker, shows the video ad, then closes the dialog that offered
     * it.
     */
    @Override
    public void onClick(View view) {
        ((CodeWordApplication)owner.activity.getApplication()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("Action")
                .setAction("AdVideo")
                .setLabel("ShowAdDialog")
                .build());
        owner.activity.showVideoAd();
        owner.dialog.dismiss();
    }
}
