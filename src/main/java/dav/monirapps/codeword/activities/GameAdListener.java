package dav.monirapps.codeword.activities;

/**
 * When c is invoked, the game activity finishes.
 */
class GameAdListener extends com.google.android.gms.ads.a_2 {
    final Game game;

    GameAdListener(Game game) {
        this.game = game;
    }

    @Override
    public void c() {
        game.finish();
    }
}
