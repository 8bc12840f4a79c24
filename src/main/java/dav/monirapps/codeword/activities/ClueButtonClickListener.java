/*
 * Spends a clue on a click. With a clue count of zero it opens a ClueDialog instead; otherwise it
 * asks the grid to reveal a hint and, only if that succeeds, plays a clue sound and passes the
 * result of useClue to the game.
 */
package dav.monirapps.codeword.activities;

import android.media.MediaPlayer;
import android.view.View;

import dav.monirapps.codeword.R;
import dav.monirapps.codeword.components.ClueDialog;

class ClueButtonClickListener implements View.OnClickListener {
    final Game game;

    ClueButtonClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (game.settings.getClues() == 0) {
            ClueDialog dialog = new ClueDialog(game);
            dialog.show();
        }
        else if (game.grid.revealHint()) {
            final MediaPlayer clue = MediaPlayer.create(game, R.raw.clue);
            // A new player is created for each successful click, and this listener releases it
            // once the sound ends.
            clue.setOnCompletionListener(new ClueSoundCompletionListener(this));
            clue.start();
            game.setClue(game.settings.useClue());
        }


    }
}
