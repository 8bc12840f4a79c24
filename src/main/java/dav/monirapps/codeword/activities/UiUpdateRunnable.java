/*
 * Runs on the UI thread after a round ends and tells the game to finish the level through
 * completeLevel.
 */
package dav.monirapps.codeword.activities;

class UiUpdateRunnable implements Runnable {
    final DelayedUiPostRunnable runnable;

    UiUpdateRunnable(DelayedUiPostRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.listener.game.completeLevel();
    }
}
