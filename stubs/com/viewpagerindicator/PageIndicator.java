// Stand-in for the view-pager-indicator library's page indicator: follows a ViewPager.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);
}
