/*
 * Builds the dialog shown when a puzzle is solved, filling it from a PuzzleEntry and routing its
 * buttons to the Game. The constructor sets up the window and binds the views. show then fills in
 * the time and hint count and attaches the listeners, so show must come after construction. The
 * share dialog and interstitial ad are passed in and kept for the share listener and returnToMenu.
 */
package dav.monirapps.codeword.components;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.InterstitialAd;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.PuzzleEntry;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.activities.Levels;
import dav.monirapps.codeword.data.AppSettings;

public class WinDialog {
    private TextView elapsedTimeView;
    private TextView usedCluesView;
    private Button menuButton;
    private Button facebookButton;
    private Button nextButton;
    final Game game;
    final PuzzleEntry state;
    final Dialog dialog;
    private final Typeface typeface;
    final ShareDialog shareDialog;
    private InterstitialAd interstitialAd;

    public WinDialog(Game game, PuzzleEntry state, ShareDialog shareDialog, InterstitialAd interstitialAd) {
        this.game = game;
        this.state = state;

        dialog = new Dialog(this.game, R.style.WinDialog);
        // Cancelling, for example with back, goes to WinDialogCancelListener, which restarts the
        // game.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new WinDialogCancelListener(this));

        typeface = AppSettings.getInstance(game).getIconFont();
        this.shareDialog = shareDialog;
        this.interstitialAd = interstitialAd;
        setupWindow();
        bindViews();
    }

    private void bindViews() {
        menuButton = (Button)dialog.findViewById(R.id.menu);
        menuButton.setTypeface(typeface);
        facebookButton = (Button)dialog.findViewById(R.id.facebook);
        facebookButton.setTypeface(typeface);
        nextButton = (Button)dialog.findViewById(R.id.next);
        nextButton.setTypeface(typeface);
        elapsedTimeView = (TextView) dialog.findViewById(R.id.elapsed_time);
        usedCluesView = (TextView) dialog.findViewById(R.id.used_clues);
    }

    /**
     * The Levels activity is started and the Game finished before the interstitial is checked;
     * interstitialAd must not be null.
     */
    final void returnToMenu() {
        goToLevels();
        if(interstitialAd.isLoaded())
            game.showInterstitial();
    }

    private void goToLevels() {
        dialog.dismiss();
        final Intent intent = new Intent(game, Levels.class);
        // Levels receives the world index and the level rank as extras.
        intent.putExtra("world", state.getPosition().getIndex());
        intent.putExtra("level", state.getRank());
        game.startActivity(intent);
        game.overridePendingTransition(R.anim.from_left, R.anim.go_right);
        game.finish();
    }

    private void setupWindow() {
        // Setup the window
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.win_dialog);
        AppSettings settings = AppSettings.getInstance(game);
        // The background bitmap is decoded and sampled to the app width for both its width and its
        // height.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(
                AppUtils.decodeSampledBitmap(game.getResources(),
                        R.drawable.win_dialog, settings.getAppWidth(), settings.getAppWidth())));
        dialog.getWindow().getAttributes().windowAnimations = R.style.WinDialogAnimation;
    }


    public void show() {
        // Integer division drops the fraction: an elapsed time of 93500 gives 93 seconds.
        final int seconds = (int) state.getElapsedTime() / 1000;
        final int cluesUsed = state.getHintsUsed();

        elapsedTimeView.setText(seconds + " s");
        usedCluesView.setText("" + state.getHintsUsed());

        // Listeners are attached here, not in the constructor, because the share listener takes
        // the values computed above.
        menuButton.setOnClickListener(new WinMenuClickListener(this));

        facebookButton.setOnClickListener(new WinShareClickListener(this, seconds, cluesUsed));

        nextButton.setOnClickListener(new WinNextClickListener(this));

        dialog.show();
    }
}
