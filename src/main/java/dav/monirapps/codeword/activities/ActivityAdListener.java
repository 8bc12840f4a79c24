/*
 * Handles the end of each AdColony video attempt. It puts a fresh video ad on the activity and
 * grants one clue. When the host activity is a Game, it also updates the clue key.
 */
package dav.monirapps.codeword.activities;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import dav.monirapps.codeword.data.AppSettings;

class ActivityAdListener implements AdColonyAdListener {

	final BaseActivity activity;

	ActivityAdListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

		activity.videoAd = new AdColonyVideoAd();

		// Give the user a clue
		AppSettings.getInstance(activity).addClues(1);
		if (activity instanceof Game)
			((Game) activity).setClue(AppSettings.getInstance(activity).getClues());
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		// Not implemented
	}
}
