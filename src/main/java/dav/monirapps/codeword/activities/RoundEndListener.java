package dav.monirapps.codeword.activities;

import android.os.Handler;

import dav.monirapps.codeword.components.DialogActions;

/**
 * Runs the end of a round: input is locked and the check-win state is shown, then the level
 * completes after a short pause.
 */
class RoundEndListener implements DialogActions {
    final Game game;

    RoundEndListener(Game game) {
        this.game = game;
    }

    @Override
    public void onChanged() {
        // Keyboard state is brought in line with the current grid whenever the grid changes.
        game.keyboard.syncWithGrid(game.grid);
    }

    @Override
    public void onCompleted() {
        // All input is locked first, so nothing can change the grid during the 600 ms pause.
        game.keyboard.disableKeys();
        game.clueKey.setClickable(false);
        game.clearKey.setClickable(false);
        game.focusKey.setClickable(false);
        game.showCheckWin();
        // The Handler uses the looper of the thread calling onCompleted.
        new Handler().postDelayed(new DelayedUiPostRunnable(this), 600);
    }


}
