/*
 * Runs one codeword puzzle. onCreate loads the entry for the intent's level id from the language's
 * GridStore and binds it to the grid and keyboard. It also wires the clue, clear and focus keys
 * and posts a prompt for 30 seconds later. Play time is timed from startTime, which is reset on
 * each resume and added to the entry on pause or completion. While the round is open, each pause
 * saves the grid. Once the level is won, completeLevel records stats, marks the entry completed
 * and saves it, and finishRound locks the keys. An interstitial is loaded at start; leaving for
 * the next level or the level list shows it when loaded and more than 60000 ms have passed since
 * the last one.
 */
package dav.monirapps.codeword.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

import dav.monirapps.codeword.AppUtils;
import dav.monirapps.codeword.CodeWordApplication;
import dav.monirapps.codeword.PuzzleEntry;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.activities.tutorial.Tutorial;
import dav.monirapps.codeword.billing.StatsTask;
import dav.monirapps.codeword.components.CodeWordGridView;
import dav.monirapps.codeword.components.CodeWordTextView;
import dav.monirapps.codeword.components.Keyboard;
import dav.monirapps.codeword.components.SpecialKey;
import dav.monirapps.codeword.components.WinDialog;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;
import dav.monirapps.rate.RateDialog;

public class Game extends BaseActivity {

    /**
     * Shared store for the current language, read for the entry in onCreate and written on pause
     * and on completion.
     */
    private GridStore levelStore;

    CodeWordGridView grid;
    Keyboard keyboard;
    SpecialKey clueKey, clearKey, focusKey;
    private TextView definitionView;
    private ToolTipLayout toolTipLayout;
    private ImageView checkWinView;
    private RelativeLayout rootLayout;
    private Handler handler;
    /**
     * Start of the current timing span; accumulateTime adds the span to the entry and then
     * restarts it.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * solved is set by completeLevel and roundFinished by finishRound; while either is true,
     * onPause does not save the grid.
     */
    private boolean solved = false, roundFinished = false;
    private Typeface typeface;
    private Runnable delayedRunnable;
    private Tracker tracker;

    private CallbackManager shareCallbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super forwards to the billing and Facebook handling; the share manager exists only after
        // completeLevel has created it.
        super.onActivityResult(requestCode, resultCode, data);
        if (shareCallbackManager != null) shareCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens the level list positioned on this world and level; super has already handled the
        // back press for this activity.
        Intent intent = new Intent(this, Levels.class);
        intent.putExtra("world", grid.getWorldNumber());
        intent.putExtra("level", grid.getLevel());
        startActivity(intent);
        overridePendingTransition(R.anim.from_left, R.anim.go_right);

        // When returning, show an ad if requested
        if (interstitialAd.isLoaded() &&
                System.currentTimeMillis() - settings.getAdTime() > 60 * 1000 && roundFinished) {
            // Reached only after a finished round, with a loaded ad and more than 60000 ms since
            // the last interstitial; the time is stored before showing, so the next check counts
            // from now.
            settings.setAdTime(System.currentTimeMillis());
            showInterstitial();
        }
    }

    private void accumulateTime(PuzzleEntry level) {
        // startTime briefly holds the elapsed span: start 1000 and now 61000 give 60000 ms added
        // to the entry. startTime then becomes now, so the same span is not counted twice.
        startTime = System.currentTimeMillis() - startTime;
        level.setElapsedTime(level.getElapsedTime() + startTime);
        startTime = System.currentTimeMillis();
    }

    SharedPreferences prefs;
    AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        solved = false;
        setContentView(R.layout.game);

        typeface = AppSettings.getInstance(getApplicationContext()).getIconFont();
        prefs = getSharedPreferences(getString(R.string.sharedPrefs), Context.MODE_PRIVATE);

        // Get the global grid store
        levelStore = GridStoreCache.getGridStore(this, AppSettings.getInstance(this).getLanguage());

        settings = AppSettings.getInstance(this);

        // Keep a reference to the tracker and analytics data.
        tracker = ((CodeWordApplication) getApplication()).getTracker();

        // The interstitial and its listener are created here, before onPause, onBackPressed or
        // advanceLevel can use interstitialAd.
        initAds();
        requestAd();

        // Create a keyboard
        bindViews();
        // buildKeys runs before a puzzle is set on the grid; syncWithGrid runs further down, once
        // setGrid has loaded the entry.
        keyboard.buildKeys(grid);

        checkWinView.setImageBitmap(AppUtils.decodeSampledBitmap(getResources(), R.drawable.check, settings.getAppWidth(), settings.getAppWidth()));

        // Get the selected level
        Intent intent = getIntent();
        // Defaults to level 1 when the intent or the extra is absent; level 1 also launches the
        // tutorial on top of the game.
        int levelId = 1;
        if (intent != null) {
            levelId = intent.getIntExtra("level", 1);
        }

        if (levelId == 1) {
            startActivity(new Intent(Game.this, Tutorial.class));
        }

        // The flag is written before the dialog shows, so reaching level 5 asks about the reset
        // preference only once, whatever the answer.
        if (levelId == 5 && !prefs.getBoolean("reset_asked", false)) {
            prefs.edit().putBoolean("reset_asked", true).apply();
            // Ask the player to select an option
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.clear_grid_pref))
                    .setNegativeButton(getString(R.string.no), new ResetCancelListener(this))
                    .setPositiveButton(getString(R.string.yes), new ResetConfirmListener(this))
                    .show();
        }

        // Create a grid
        PuzzleEntry entry = levelStore.getClue(levelId);
        definitionView.setText(entry.getDefinition());
        grid.setGrid(entry);

        // An entry that is already solved shows the check mark at once and, further down, ends the
        // round through finishRound.
        if (grid.isSolved())
            checkWinView.setVisibility(View.VISIBLE);
        grid.setChangeListener(new RoundEndListener(this));

        // Configure the keyboard to use the current grid
        keyboard.syncWithGrid(grid);

        // Create the tooltip
        toolTip = createToolTip();

        // Set the correct value of the clue key
        setClue(settings.getClues());

        // Connect the special keys to functionality
        clueKey.setLongClickTip(getString(R.string.use_clue), toolTip, toolTipLayout);
        clueKey.setOnClickListener(new ClueButtonClickListener(this));

        clearKey.setLongClickTip(getString(R.string.clear_grid), toolTip, toolTipLayout);
        clearKey.setOnClickListener(new ClearButtonClickListener(this));

        // The key shows as set when auto focus is off; the preference defaults to on.
        focusKey.setKeySet(!prefs.getBoolean(getString(R.string.auto_focus_pref), true));
        focusKey.setLongClickTip(getString(R.string.autofocus), toolTip, toolTipLayout);
        focusKey.setOnClickListener(new AutoFocusToggleListener(this));

        // A grid solved before it opens ends its round
        if (grid.isSolved())
            finishRound();

        // Instantiate the handler and runnable
        handler = new Handler();
        // The prompt is posted for 30000 ms after creation; onPause clears every callback on this
        // handler and completeLevel removes this one.
        delayedRunnable = new DelayedPromptRunnable(this);

        // Post the runnable
        handler.postDelayed(delayedRunnable, 1000 * 30);
    }

    @Override
    protected void onPause() {
        // Cancel pending callbacks and detach the ad listener
        handler.removeCallbacksAndMessages(null);
        // Detached while paused and reattached in onResume.
        interstitialAd.setAdListener(null);

        // Save the current grid state
        if (!solved && !roundFinished) {
            // Only an unfinished round is saved here; a won level was already saved by
            // completeLevel.
            PuzzleEntry entry = grid.savePuzzle();
            accumulateTime(entry);
            levelStore.putClue(entry);
            levelStore.save(this);
        }

        super.onPause();
    }

    private void saveProgress(PuzzleEntry level) {
        // Applied before storing, so the saved entry is the reset one: resetBoard when the reset
        // preference is on (default off), resetProgress otherwise.
        applyResetPreference(level);

        levelStore.putClue(level);
        levelStore.save(getApplicationContext());
    }

    private void applyResetPreference(PuzzleEntry level) {
        // Check the preference
        if (prefs.getBoolean(getString(R.string.reset_pref), false))
            level.resetBoard();
        else
            level.resetProgress();
    }

    @Override
    protected void onResume() {
        // Start the timer and reattach the ad listener
        super.onResume();
        // Restarting the span here leaves time spent paused out of the total.
        startTime = System.currentTimeMillis();
        interstitialAd.setAdListener(interstitialListener);
    }

    /**
     * Disables the special keys and removes the focus from the grid.
     */
    private void disableKeys() {
        // Called by finishRound, so no further clue, clear or focus input reaches a finished
        // round.
        focusKey.setClickable(false);
        clearKey.setClickable(false);
        clueKey.setClickable(false);
        grid.unfocusAll();
    }

    private void goToNextLevel() {
        // Cache the current level id
        Intent intent = new Intent(Game.this, Game.class);
        // Example: level 10 of 10 takes the else branch and only finishes; level 9 of 10 opens
        // level 10 in a new Game and finishes this one.
        int levelCount = levelStore.getClueCount();
        int levelId = grid.getLevel();

        // Create the next level
        if (levelId + 1 <= levelCount) {
            intent.putExtra("level", levelId + 1);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.from_right, R.anim.go_left);
        } else
            finish();
    }

    private ToolTip toolTip;

    /**
     * Built once in onCreate and shared by the long-press tips of all three special keys, anchored
     * above the focus key.
     */
    private ToolTip createToolTip() {
        CodeWordTextView tv = new CodeWordTextView(getApplicationContext());
        tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = AppUtils.dpToPx(this, 5);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
        return new ToolTip.Builder(getApplicationContext())
                .anchor(focusKey).gravity(Gravity.TOP)
                .color(getResources().getColor(R.color.secondaryColor))
                .pointerSize(25).contentView(tv).build();
    }

    // Ad code
    GameAdListener interstitialListener;
    InterstitialAd interstitialAd;

    private void initAds() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialListener = new GameAdListener(this);
        interstitialAd.setAdListener(interstitialListener);
    }

    private void requestAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    final PuzzleEntry completeLevel() {
        // The pending prompt is cancelled once the level is won.
        handler.removeCallbacks(delayedRunnable);
        PuzzleEntry entry = grid.savePuzzle();
        accumulateTime(entry);
        // Reward the user and show a congratulations dialog
        shareCallbackManager = CallbackManager.Factory.create();
        new WinDialog(this, entry, createShareDialog(), interstitialAd).show();

        // An entry not yet marked completed means a first solve, so analytics and the stats task
        // run once per level. setCompleted below must stay after this check.
        if (!entry.isCompleted()) {
            // Build and send an Event.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Win")
                    .setAction("Stats")
                    .setLabel("Level")
                    .setValue(entry.getRank())
                    .build());

            new StatsTask(entry.getRank(), entry.getSolution(), "1.6",
                    entry.getHintsUsed(), entry.getElapsedTime()).execute();
        }

        entry.setCompleted(true);
        solved = true;

        // Record the solved level and save the grid state
        levelStore.onClueSolved(entry);
        // saveProgress applies the reset preference and persists the store, after onClueSolved has
        // recorded the solve.
        saveProgress(entry);

        // Rate dialog
        new RateDialog(this, typeface, getString(R.string.sharedPrefs), getString(R.string.url))
                .onAppOpened(10);

        return entry;
    }

    private ShareDialog createShareDialog() {
        // Stays null when the Facebook SDK is not initialized, and WinDialog then receives null.
        ShareDialog shareDialog = null;
        if (FacebookSdk.isInitialized()) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShouldFailOnDataError(true);
        }
        return shareDialog;
    }

    private void bindViews() {
        grid = (CodeWordGridView) findViewById(R.id.grid);
        keyboard = (Keyboard) findViewById(R.id.keyboard);
        clueKey = (SpecialKey) findViewById(R.id.clue);
        clearKey = (SpecialKey) findViewById(R.id.clear);
        focusKey = (SpecialKey) findViewById(R.id.change_focus);
        definitionView = (TextView) findViewById(R.id.definition);
        toolTipLayout = (ToolTipLayout) findViewById(R.id.tooltip);
        checkWinView = (ImageView) findViewById(R.id.check_win);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
    }

    public void setClue(int amount) {
        // Shows the clue count on the clue key; ActivityAdListener calls this after granting a
        // reward clue.
        clueKey.setCodedCharacter(amount);
    }


    public void finishRound() {
        // Also called from onCreate for a grid that was already solved, so roundFinished stops
        // onPause from saving it again.
        disableKeys();
        roundFinished = true;
        rootLayout.setOnClickListener(new GameButtonClickListener(this));
    }

    public void advanceLevel() {
        // Show an ad if none was shown during the last minute
        if (interstitialAd.isLoaded() &&
                System.currentTimeMillis() - settings.getAdTime() > 60 * 1000) {
            // The time is stored and the next level started before show is called, so another call
            // within 60000 ms skips the ad.
            settings.setAdTime(System.currentTimeMillis());
            goToNextLevel();
            showInterstitial();
        } else
            goToNextLevel();
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    public void hideCheckWin() {
        // Fades alpha to 0 but leaves visibility unchanged; showCheckWin treats alpha 0 like GONE,
        // so the pop-in can replay.
        checkWinView.animate().setDuration(200).alpha(0).setStartDelay(0);
    }

    public void showCheckWin() {
        // Runs only when hidden, so repeated calls do not restart the pop-in. It starts
        // transparent at double size and settles to full size and opacity in 200 ms.
        if (checkWinView.getVisibility() == View.GONE || checkWinView.getAlpha() == 0) {
            checkWinView.setAlpha(0);
            checkWinView.setScaleX(2);
            checkWinView.setScaleY(2);
            checkWinView.setVisibility(View.VISIBLE);
            checkWinView.animate().setDuration(200).alpha(1).scaleY(1).scaleX(1).setStartDelay(0);
        }
    }
}
