package dav.monirapps.codeword.activities.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.aq;

class TutorialPagerAdapter extends aq {
	protected static final int[] PADDING = new int[]{0, 0, 0, 0};

	@Override
	public Fragment a(int position) {
		return TutorialFragment.newInstance(position);
	}

	@Override
	public int b() {
		// Fixed at four pages; TutorialFragment's switch gives positions 0 to 3 their own text.
		return 4;
	}

	public TutorialPagerAdapter(FragmentManager fm) {
		super(fm);
	}


}
