/*
 * Moves level completion onto the UI thread: run hands a UiUpdateRunnable to the game's
 * runOnUiThread, which runs it at once if already on that thread.
 */
package dav.monirapps.codeword.activities;

class DelayedUiPostRunnable implements Runnable {
    final RoundEndListener listener;

    DelayedUiPostRunnable(RoundEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.game.runOnUiThread(new UiUpdateRunnable(this));
    }
}
