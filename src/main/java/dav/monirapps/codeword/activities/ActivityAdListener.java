package dav.monirapps.codeword.activities;

import com.jirbo.adcolony.ab;
import com.jirbo.adcolony.ay;
import com.jirbo.adcolony.z;

import dav.monirapps.codeword.data.AppSettings;

class ActivityAdListener implements ab {

	final BaseActivity activity;

	ActivityAdListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(z ad) {

		activity.adController = new ay();

		// Give the user a clue
		AppSettings.getInstance(activity).addClues(1);
		if (activity instanceof Game)
			((Game) activity).setClue(AppSettings.getInstance(activity).getClues());
	}

	@Override
	public void b(z ad) {
		// Not implemented
	}
}
