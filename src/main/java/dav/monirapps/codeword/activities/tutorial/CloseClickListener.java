/*
 * Closes the tutorial: a click finishes the hosting Tutorial activity through the fragment's
 * stored activity reference.
 */
package dav.monirapps.codeword.activities.tutorial;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TutorialFragment fragment;

    CloseClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
