/*
 * Plays the owl sound from the main menu. Each click creates a new player and attaches a listener
 * that releases it when playback ends, so clicks in quick succession can overlap.
 */
package dav.monirapps.codeword.activities;

import android.media.MediaPlayer;
import android.view.View;

import dav.monirapps.codeword.R;

class OwlSoundClickListener implements View.OnClickListener {
    final MainMenu menu;

    OwlSoundClickListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        final MediaPlayer owl = MediaPlayer.create(menu, R.raw.owl);
        owl.setOnCompletionListener(new OwlSoundCompletionListener(this));
        owl.start();
    }


}
