/*
 * Runnable that, when run, shows a new ad dialog only if the game reports through shouldShowAd
 * that one should appear; otherwise it does nothing.
 */
package dav.monirapps.codeword.activities;

import dav.monirapps.codeword.components.AdDialog;

class DelayedPromptRunnable implements Runnable {
    final Game game;

    DelayedPromptRunnable(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        if(game.shouldShowAd()) {
            AdDialog dialog = new AdDialog(game);
            dialog.show();
        }
    }
}
