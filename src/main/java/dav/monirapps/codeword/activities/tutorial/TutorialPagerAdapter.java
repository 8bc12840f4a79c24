/*
 * Supplies exactly four tutorial pages, creating a fresh TutorialFragment for each requested
 * position; this count also bounds Tutorial.advancePage.
 */
package dav.monirapps.codeword.activities.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TutorialPagerAdapter extends FragmentPagerAdapter {
	protected static final int[] PADDING = new int[]{0, 0, 0, 0};

	@Override
	public Fragment getItem(int position) {
		return TutorialFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 4;
	}

	public TutorialPagerAdapter(FragmentManager fm) {
		super(fm);
	}


}
