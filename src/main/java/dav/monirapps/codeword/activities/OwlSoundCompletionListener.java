/*
 * Frees an owl sound player when its clip ends, so players created by repeated clicks do not stay
 * allocated.
 */
package dav.monirapps.codeword.activities;

import android.media.MediaPlayer;

class OwlSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final OwlSoundClickListener sound;

    OwlSoundCompletionListener(OwlSoundClickListener sound) {
        this.sound = sound;
    }

    @Override
    public void onCompletion(MediaPlayer clip) {
        clip.release();
    }
}
