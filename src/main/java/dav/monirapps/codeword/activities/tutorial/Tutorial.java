package dav.monirapps.codeword.activities.tutorial;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;

public class Tutorial extends FragmentActivity {
	private ViewPager pager;
	private Typeface typeface;
	private TutorialPagerAdapter adapter;
	private PageIndicator indicator;
	private int appWidth,
		screenHeight;

	/**
	 * Moves forward one page with animation and stays put on the last page. getCount() returns 4, so
	 * from page 3 nextPage is 4, which is not below 4, and the pager remains on page 3.
	 */
	public void advancePage() {
		int nextPage = pager.getCurrentItem() + 1;

		pager.setCurrentItem(nextPage < adapter.getCount() ? nextPage : pager.getCurrentItem(), true);
	}

	public Typeface getTypeface() {
		return this.typeface;
	}

	public int getAppWidth() {
		return appWidth;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.tutorial);

		AppSettings settings = AppSettings.getInstance(this);
		typeface = settings.getIconFont();
		appWidth = settings.getAppWidth();
		screenHeight = settings.getScreenHeight();

		adapter = new TutorialPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}


}
