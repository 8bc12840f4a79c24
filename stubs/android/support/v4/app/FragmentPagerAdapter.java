// Stand-in for the support library's fragment pager adapter: getItem(int) gives the fragment of a
// page, getCount() the page count; showPage puts a page's fragment into the pager's container.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /**
     * Shows the fragment of the given page inside the container, which needs an id. The fragment
     * already shown for that page is kept; any other one is replaced.
     */
    public void showPage(ViewGroup container, int position) {
        android.app.FragmentManager manager = fragmentManager.manager;
        String tag = "pager:" + container.getId() + ":" + position;
        android.app.Fragment shown = manager.findFragmentById(container.getId());
        if (shown != null && tag.equals(shown.getTag())) {
            return;
        }
        manager.beginTransaction()
                .replace(container.getId(), getItem(position), tag)
                .commitNowAllowingStateLoss();
    }
}
