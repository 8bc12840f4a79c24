/*
 * Advances the game activity on each click by calling its advanceLevel method.
 */
package dav.monirapps.codeword.activities;

import android.view.View;

class GameButtonClickListener implements View.OnClickListener {
    final Game activity;

    GameButtonClickListener(Game activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.advanceLevel();
    }
}
