package dav.monirapps.codeword.activities;

import com.google.android.gms.ads.AdListener;

/**
 * When onAdClosed is invoked, the game activity finishes.
 */
class GameAdListener extends AdListener {
    final Game game;

    GameAdListener(Game game) {
        this.game = game;
    }

    @Override
    public void onAdClosed() {
        game.finish();
    }
}
