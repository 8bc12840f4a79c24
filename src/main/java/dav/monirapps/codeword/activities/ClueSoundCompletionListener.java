/*
 * Releases a clue sound player when its clip finishes, freeing the player that the clue button
 * creates on each successful hint.
 */
package dav.monirapps.codeword.activities;

import android.media.MediaPlayer;

class ClueSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final ClueButtonClickListener clueListener;

    ClueSoundCompletionListener(ClueButtonClickListener clueListener) {
        this.clueListener = clueListener;
    }

    @Override
    public void onCompletion(MediaPlayer clip) {
        clip.release();
    }
}
