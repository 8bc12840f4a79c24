/*
 * Advances the tutorial on each click by delegating to the hosting Tutorial activity's advancePage
 * through the fragment's stored reference.
 */
package dav.monirapps.codeword.activities.tutorial;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final TutorialFragment fragment;

    NextClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.advancePage();
    }
}
