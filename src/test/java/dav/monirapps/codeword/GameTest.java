/*
 * Robolectric tests that open the Game activity on an English level through the "level" extra and
 * drive it by clicking cells and keyboard keys. Helpers find a key by its character, type a string
 * key by key, move the main looper clock forward, and read grids_en. In that file the tests take
 * line n-1 as level n, in the pipe-separated PuzzleEntry layout. The tests cover focus and typing,
 * winning and the unlocks it triggers, clue use, clearing, auto focus, tooltips, saving on leave,
 * the level five prompt and how often the interstitial is logged. A solved level's result dialog
 * only appears after the clock is moved on 600 ms.
 */
package dav.monirapps.codeword;

import static dav.monirapps.codeword.GridRulesTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.activities.Levels;
import dav.monirapps.codeword.components.CodeWordCell;
import dav.monirapps.codeword.components.CodeWordGridView;
import dav.monirapps.codeword.components.CodeWordKey;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridLanguage;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Playing a level: the game screen opened on a level, as Levels opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The value getKey reports for the keyboard key that erases a code; key() finds it like a
     * letter.
     */
    private static final char ERASER = '\uf12d';
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        // Any sound source reports a 250 ms length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(250, 0));
        // The first-solve stats post is the stats test's; here it is not sent.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    private ActivityController<Game> open(int level) {
        // Set before building, so the activity loads the English grids.
        AppSettings.getInstance(ctx).setLanguage(GridLanguage.ENGLISH);
        // setup() takes the activity through create, start and resume, so its views are ready when
        // it returns.
        return Robolectric.buildActivity(Game.class, new Intent(ctx, Game.class).putExtra("level", level)).setup();
    }

    private static CodeWordCell[][] cells(Game game) {
        // Cells are indexed [row][column].
        return ((CodeWordGridView) game.findViewById(R.id.grid)).getCases();
    }

    private static CodeWordKey key(Game game, char letter) {
        ViewGroup keyboard = game.findViewById(R.id.keyboard);
        // The keyboard holds one ViewGroup per row, and each row holds the keys.
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((CodeWordKey) keys.getChildAt(i)).getKey() == letter) {
                    return (CodeWordKey) keys.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no key " + letter);
    }

    /** Types the letters; auto focus moves on to the next empty code after each. */
    private static void type(Game game, String letters) {
        for (char letter : letters.toCharArray()) {
            key(game, letter).performClick();
        }
    }

    private static void idle(long millis) {
        // Runs the delayed tasks that fall due within that span on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets the work the click posted run without moving time on.
        idle(0);
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences(ctx.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
    }

    private List<String> savedGrids() throws Exception {
        // The saved file holds one line per level, in rank order.
        return Files.readAllLines(new File(ctx.getFilesDir(), "grids_en").toPath());
    }

    @Test
    public void tappingAndTypingFillsCodesAndMarksUnknownWords() throws Exception {
        Game game = open(6).get();
        CodeWordCell[][] c = cells(game);

        // Tapping a cell also focuses the other cell with the same code, here c[3][0], but not
        // unrelated cells.
        c[2][0].performClick();
        assertTrue(c[2][0].isFocused() && c[3][0].isFocused() && !c[0][0].isFocused());

        CodeWordKey s = key(game, 'S');
        // One key press fills every cell of the focused code, and the S key shows code 8 as bound
        // to it.
        s.performClick();
        assertEquals('S', c[2][0].getInputCharacter());
        assertEquals('S', c[3][0].getInputCharacter());
        assertTrue(s.isKeySet());
        assertEquals(8, s.getCodedCharacter());
        // Focus then lands on the code of c[2][1].
        assertTrue(c[2][1].isFocused());

        c[3][0].performClick();
        // Erasing from either cell of the code clears both cells and frees the S key.
        key(game, ERASER).performClick();
        assertEquals(' ', c[2][0].getInputCharacter());
        assertFalse(s.isKeySet());

        c[1][1].performClick();
        // X goes to the tapped code and Y to the next empty one, at c[1][2].
        type(game, "XY");
        assertEquals('Y', c[1][2].getInputCharacter());
        // The row word they make is unknown, so its cells are marked wrong, while the cell c[2][1]
        // stays unmarked.
        assertTrue(wrong(c[1][0]) && wrong(c[1][2]));
        assertFalse(wrong(c[2][1]));
    }

    @Test
    public void typingTheAnswerWinsTheLevel() throws Exception {
        // The game counts wall-clock time, added to the time of earlier visits.
        GridStore store = GridStoreCache.getGridStore(ctx, GridLanguage.ENGLISH);
        // Forty-two seconds are stored before opening, to be carried into the result.
        store.getClue(1).setElapsedTime(42_000);
        Game game = open(1).get();
        // C, O, W, A, B and D fill level 1's codes; E is given.
        type(game, "COWABD");

        // After the win the keyboard and the clue key stop taking clicks and the win mark shows,
        // but no dialog appears yet.
        assertFalse(key(game, 'Q').isClickable());
        assertFalse(game.findViewById(R.id.clue).isClickable());
        assertEquals(View.VISIBLE, game.findViewById(R.id.check_win).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // The result dialog appears after the 600 ms wait.
        idle(600);
        Dialog win = ShadowDialog.getLatestDialog();
        String seconds = ((TextView) win.findViewById(R.id.elapsed_time)).getText().toString();
        // The 42 stored seconds plus this run's wall time, so anything from 42 to 49.
        assertTrue(seconds, seconds.matches("4[2-9] s"));
        assertEquals("0", ((TextView) win.findViewById(R.id.used_clues)).getText().toString());
        assertTrue(store.getClue(1).isCompleted());
        assertTrue(store.getClue(2).isUnlocked());
        // Level 1 is saved completed and unlocked, and level 2 is saved unlocked but not
        // completed.
        assertTrue(savedGrids().get(0).startsWith("1|1|1|1|"));
        assertTrue(savedGrids().get(1).startsWith("2|1|0|1|"));

        win.findViewById(R.id.menu).performClick();
        Intent levels = shadowOf(game).getNextStartedActivity();
        assertEquals(Levels.class.getName(), levels.getComponent().getClassName());
        // The menu button goes back to the levels of world 1.
        assertEquals(1, levels.getIntExtra("world", 0));
    }

    @Test
    public void solvingTheThirdLevelOfAWorldOpensTheNextWorld() {
        GridStore store = GridStoreCache.getGridStore(ctx, GridLanguage.ENGLISH);
        // Level 5 starts locked.
        assertFalse(store.getClue(5).isUnlocked());

        // TWOERS solves level 3, the third level of its world.
        type(open(3).get(), "TWOERS");
        idle(600);

        assertTrue(store.getClue(5).isUnlocked());
    }

    @Test
    public void clueKeyRevealsALetterForAClueAndOpensTheClueDialogAtNone() {
        // One clue is put in stock through the "clues" preference.
        prefs().edit().putInt("clues", 1).commit();
        Game game = open(2).get();
        CodeWordCell[][] c = cells(game);
        CodeWordKey clue = game.findViewById(R.id.clue);
        assertEquals(1, clue.getCodedCharacter());

        // Using the clue turns cells into clues, leaving 3 clue cells, and drops both the key's
        // count and the stored count to 0.
        clue.performClick();
        int given = 0;
        for (CodeWordCell[] row : c) {
            for (CodeWordCell cell : row) {
                given += cell.isClue() ? 1 : 0;
            }
        }
        assertEquals(3, given);
        assertEquals(0, clue.getCodedCharacter());
        assertEquals(0, prefs().getInt("clues", -1));

        // With no clues left, the clue key opens the dialog holding the clues view instead.
        clue.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.clues) != null);
    }

    @Test
    public void clearKeyAsksAndOnlyYesEmptiesTheGrid() {
        Game game = open(2).get();
        CodeWordCell[][] c = cells(game);
        type(game, "H");

        game.findViewById(R.id.clear).performClick();
        // Answering no leaves the typed H in place.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals('H', c[0][0].getInputCharacter());

        game.findViewById(R.id.clear).performClick();
        // Answering yes clears it.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(' ', c[0][0].getInputCharacter());
    }

    @Test
    public void autoFocusKeyTogglesAndStoresTheSetting() {
        Game game = open(2).get();
        CodeWordCell[][] c = cells(game);
        CodeWordKey focus = game.findViewById(R.id.change_focus);
        String pref = ctx.getString(R.string.auto_focus_pref);

        // The first press turns auto focus off: the key shows as set and false is stored.
        focus.performClick();
        assertTrue(focus.isKeySet());
        assertFalse(prefs().getBoolean(pref, true));
        type(game, "H");
        // With auto focus off, focus stays on the cell just typed.
        assertTrue(c[0][0].isFocused() && !c[0][1].isFocused());

        // A second press turns auto focus back on.
        focus.performClick();
        assertFalse(focus.isKeySet());
        assertTrue(prefs().getBoolean(pref, false));
    }

    @Test
    public void longPressOnASpecialKeyShowsItsTooltip() {
        Game game = open(2).get();
        ViewGroup tooltip = game.findViewById(R.id.tooltip);
        int[] keys = {R.id.clue, R.id.clear, R.id.change_focus};
        int[] tips = {R.string.use_clue, R.string.clear_grid, R.string.autofocus};

        for (int i = 0; i < keys.length; i++) {
            // Each long press is consumed and leaves exactly one tooltip text, so a new tooltip
            // replaces the last one.
            assertTrue(game.findViewById(keys[i]).performLongClick());
            assertEquals(1, tooltip.getChildCount());
            assertEquals(game.getString(tips[i]), ((TextView) tooltip.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void leavingALevelSavesItsLettersAndTimeForTheNextVisit() throws Exception {
        GridStoreCache.getGridStore(ctx, GridLanguage.ENGLISH).getClue(2).setElapsedTime(42_000);
        ActivityController<Game> controller = open(2);
        Game game = controller.get();
        type(game, "H");

        // Back leads to the level list, which is given the level just left.
        game.onBackPressed();
        Intent levels = shadowOf(game).getNextStartedActivity();
        assertEquals(Levels.class.getName(), levels.getComponent().getClassName());
        assertEquals(2, levels.getIntExtra("level", 0));
        // The save is checked only after the activity is torn down.
        controller.pause().stop().destroy();
        String[] saved = savedGrids().get(1).split("\\|");
        // Field 9 is the 3 by 3 board, holding only the typed H.
        assertEquals("H        ", saved[9]);
        // Field 5, the time, includes the 42 stored seconds.
        assertTrue(Long.parseLong(saved[5]) >= 42_000);

        TestSupport.resetApp();
        // The letter comes back on a fresh open after TestSupport.resetApp.
        assertEquals('H', cells(open(2).get())[0][0].getInputCharacter());
    }

    @Test
    public void levelFiveAsksOnceWhetherSolvedGridsAreCleared() throws Exception {
        Game game = open(5).get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Opening level 5 asks whether solved grids should be cleared.
        assertEquals(game.getString(R.string.clear_grid_pref), shadowOf(ask).getMessage().toString());

        answer(ask, DialogInterface.BUTTON_POSITIVE);
        // Yes stores the reset preference as true.
        assertTrue(prefs().getBoolean(ctx.getString(R.string.reset_pref), false));

        type(game, "WSINETRO");
        idle(600);
        String saved = savedGrids().get(4);
        // Level 5 is saved completed in world 2 with its 4 by 4 board emptied, since reset is on.
        assertTrue(saved, saved.startsWith("5|2|1|") && saved.endsWith("|" + " ".repeat(16)));

        open(5);
        // Reopening shows no new alert, so the question is asked only once.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void nextLevelShowsTheInterstitialAtMostOnceAMinute() throws Exception {
        Game first = open(1).get();
        type(first, "COWABD");
        idle(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Game.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("level", 0));
        // The first move to the next level logs one interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());

        Game second = Robolectric.buildActivity(Game.class, next).setup().get();
        type(second, "HATICMN");
        idle(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        assertEquals(3, shadowOf(second).getNextStartedActivity().getIntExtra("level", 0));
        // A second move within the minute logs none.
        assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());

        // Level 2 reopened, already solved, over a minute later: its round is over
        AppSettings.getInstance(ctx).setAdTime(0);
        // The saved line is kept to show that leaving a finished level leaves it unchanged.
        String line = savedGrids().get(1);
        ActivityController<Game> controller = open(2);
        Game finished = controller.get();
        // A solved level reopens finished: the win mark is shown and the clue key is off.
        assertEquals(View.VISIBLE, finished.findViewById(R.id.check_win).getVisibility());
        assertFalse(finished.findViewById(R.id.clue).isClickable());
        finished.onBackPressed();
        assertEquals(Levels.class.getName(), shadowOf(finished).getNextStartedActivity().getComponent().getClassName());
        // Back from it logs a second interstitial, since the last one is over a minute old.
        assertEquals(2, ShadowLog.getLogsForTag("Interstitial").size());
        controller.pause().stop().destroy();
        assertEquals(line, savedGrids().get(1));

        // Setting the ad time to 0 again makes an interstitial due.
        AppSettings.getInstance(ctx).setAdTime(0);
        Game tapped = open(2).get();
        // Tapping the root of a finished level goes on to level 3 and logs a third interstitial.
        tapped.findViewById(R.id.root).performClick();
        assertEquals(3, shadowOf(tapped).getNextStartedActivity().getIntExtra("level", 0));
        assertEquals(3, ShadowLog.getLogsForTag("Interstitial").size());
    }
}
