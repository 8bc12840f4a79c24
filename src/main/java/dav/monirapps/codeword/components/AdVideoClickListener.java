package dav.monirapps.codeword.components;

import android.view.View;

import com.google.android.gms.analytics.n;

import dav.monirapps.codeword.CodeWordApplication;

class AdVideoClickListener implements View.OnClickListener {
    final AdDialog owner;

    AdVideoClickListener(AdDialog owner) {
        this.owner = owner;
    }

    /**
     * Logs the tap to the app tracker, starts loading the ad, then closes the dialog that offered
     * it.
     */
    @Override
    public void onClick(View view) {
        ((CodeWordApplication)owner.activity.getApplication()).getTracker()
                .a(new n().a("Action")
                .b("AdVideo")
                .c("ShowAdDialog")
                .a());
        owner.activity.loadAd();
        owner.dialog.dismiss();
    }
}
