/*
 * Drives the app's screens as Robolectric activities and checks what they show, what they store in
 * shared preferences, and which activity or dialog each tap opens. Tests set progress through the
 * English GridStore, build an activity, and idle the main looper so lists and posted work settle.
 * They then read views with texts and row and check launches with started or assertView. Both of
 * these take the intent they read off the queue, so successive calls check successive launches in
 * order.
 */
package dav.monirapps.codeword;

import static dav.monirapps.codeword.TestSupport.solve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import dav.monirapps.codeword.activities.Game;
import dav.monirapps.codeword.activities.Levels;
import dav.monirapps.codeword.activities.MainMenu;
import dav.monirapps.codeword.activities.Worlds;
import dav.monirapps.codeword.activities.settings.KeyboardSettings;
import dav.monirapps.codeword.activities.settings.Settings;
import dav.monirapps.codeword.activities.tutorial.Tutorial;
import dav.monirapps.codeword.components.CodeWordKey;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridLanguage;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screens around the game: main menu, worlds, levels, settings, tutorial and both menus.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        prefs = app.getSharedPreferences(app.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
    }

    /**
     * Used after building list screens, before their rows are read, and after taps whose effects
     * are posted to the looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of all TextViews under the view, joined with "|". */
    private static String texts(View view) {
        // Any TextView counts as a leaf, including buttons, check boxes and radio buttons. A view
        // that is neither a TextView nor a group gives the empty string. Groups join their
        // children depth first, so a row with a status text and two labels reads
        // status|label|label.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> parts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            parts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join("|", parts);
    }

    private static View row(Activity activity, int list, int position) {
        // getChildAt counts only the rows the ListView has laid out, so the looper must be idled
        // first. The row's R.id.button view is the one that takes the tap.
        return ((ListView) activity.findViewById(list)).getChildAt(position).findViewById(R.id.button);
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // Takes the next launch off the activity's queue, so a later call sees the following
        // launch. With no launch, this fails on a null intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertView(Activity activity, String action, int url) {
        // Like started, but for launches that open a page given by a string resource with a given
        // action.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, next.getAction());
        assertEquals(activity.getString(url), next.getDataString());
    }

    private static Game openLevel(int rank) {
        return Robolectric.buildActivity(Game.class,
                new Intent().putExtra("level", rank)).setup().get();
    }

    private GridStore english() {
        // Stores the language first, so that Worlds, Levels and Game show the English levels.
        AppSettings.getInstance(app).setLanguage(GridLanguage.ENGLISH);
        return GridStoreCache.getGridStore(app, GridLanguage.ENGLISH);
    }

    @Test
    public void mainMenuStoresLanguageOpensWorldsPlaysOwlAndOpensMenu() {
        // Every media source gets a 250 ms length so that players can be prepared. Each created
        // player is recorded, so the title tap can be checked to start exactly one.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(250, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

        // Each language button stores its language before launching Worlds. French is tapped
        // first, so the English tap must actually change the stored value back.
        menu.findViewById(R.id.french_version).findViewById(R.id.career).performClick();
        assertEquals(GridLanguage.FRENCH, AppSettings.getInstance(app).getLanguage());
        started(menu, Worlds.class);
        menu.findViewById(R.id.english_version).findViewById(R.id.career).performClick();
        assertEquals(GridLanguage.ENGLISH, AppSettings.getInstance(app).getLanguage());
        started(menu, Worlds.class);

        menu.findViewById(R.id.app_title).performClick();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());

        menu.findViewById(R.id.menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tutorial));
    }

    @Test
    public void worldsShowProgressAndLockedWorldNamesTheOneToFinish() {
        GridStore store = english();
        // Solving levels 1 to 4 finishes world 1, which holds four levels, so world 2 is open and
        // world 3 is locked.
        for (int rank = 1; rank <= 4; rank++) solve(store, rank);
        Worlds worlds = Robolectric.buildActivity(Worlds.class).setup().get();
        idle();

        assertEquals(3, ((ListView) worlds.findViewById(R.id.worlds)).getChildCount());
        // Each row reads status text, grid size, then done count over world size. The totals 4, 3
        // and 2 add up to the nine English levels.
        assertEquals(worlds.getString(R.string.check) + "|Classic : 3 x 3|Grids done : 4 / 4",
                texts(row(worlds, R.id.worlds, 0)));
        assertEquals(worlds.getString(R.string.next) + "|Classic : 4 x 4|Grids done : 0 / 3",
                texts(row(worlds, R.id.worlds, 1)));
        assertEquals(worlds.getString(R.string.lock) + "|Classic : 5 x 5|Grids done : 0 / 2",
                texts(row(worlds, R.id.worlds, 2)));

        // A locked world shows a message naming the world to finish and launches nothing.
        row(worlds, R.id.worlds, 2).performClick();
        assertEquals("Finish the world 4 x 4 first", texts(worlds.findViewById(R.id.mLyout)));
        assertNull(shadowOf(worlds).getNextStartedActivity());

        row(worlds, R.id.worlds, 1).performClick();
        // The world extra counts from 1, so the second row passes 2.
        assertEquals(2, started(worlds, Levels.class).getIntExtra("world", 0));
    }

    @Test
    public void levelsShowRanksAndOpenAvailableLevelWithLoadingDialog() {
        // With level 1 solved, level 2 is the next level and level 3 stays locked.
        solve(english(), 1);
        ActivityController<Levels> controller = Robolectric.buildActivity(Levels.class,
                new Intent().putExtra("world", 1)).setup();
        Levels levels = controller.get();
        idle();

        assertEquals(4, ((ListView) levels.findViewById(R.id.levels)).getChildCount());
        assertEquals(levels.getString(R.string.check) + "|1. Farm animal that gives milk",
                texts(row(levels, R.id.levels, 0)));
        assertEquals(levels.getString(R.string.next) + "|2. Worn on the head",
                texts(row(levels, R.id.levels, 1)));
        assertEquals(levels.getString(R.string.lock) + "|3. One plus one",
                texts(row(levels, R.id.levels, 2)));

        // A locked level names the level to finish first and leaves the screen open.
        row(levels, R.id.levels, 2).performClick();
        assertEquals("Finish level 2 first", texts(levels.findViewById(R.id.mLyout)));
        assertFalse(levels.isFinishing());

        // Opening a playable level shows a loading dialog, starts Game with that level's rank and
        // finishes Levels. Once the activity is destroyed, the dialog is no longer showing.
        row(levels, R.id.levels, 1).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.dialog_layout));
        assertEquals(2, started(levels, Game.class).getIntExtra("level", 0));
        assertTrue(levels.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void settingsRowsToggleAndStoreAndFrenchRestartsMainMenuInFrench() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

        // One tap each turns auto focus and vibration off and reset on. The reads use defaults
        // opposite to the expected values, so a value that was never written would fail. A second
        // tap on reset turns it off again, and the reset check box follows its preference.
        settings.findViewById(R.id.auto_focus_view).performClick();
        settings.findViewById(R.id.reset_view).performClick();
        settings.findViewById(R.id.vibrate_view).performClick();
        assertFalse(prefs.getBoolean(app.getString(R.string.auto_focus_pref), true));
        assertTrue(prefs.getBoolean(app.getString(R.string.reset_pref), false));
        assertFalse(prefs.getBoolean(app.getString(R.string.vibrate_pref), true));
        assertTrue(((CheckBox) settings.findViewById(R.id.reset_check)).isChecked());
        settings.findViewById(R.id.reset_view).performClick();
        assertFalse(prefs.getBoolean(app.getString(R.string.reset_pref), true));

        settings.findViewById(R.id.keyboard_view).performClick();
        started(settings, KeyboardSettings.class);

        // Choosing French stores the fr-FR locale, finishes Settings and relaunches MainMenu in a
        // new task. Building MainMenu from that intent shows the French label.
        settings.findViewById(R.id.french_language).performClick();
        assertEquals("fr-FR", prefs.getString(app.getString(R.string.locale), null));
        assertTrue(settings.isFinishing());
        Intent restart = started(settings, MainMenu.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, restart).setup().get();
        assertEquals("Jouer en français", texts(menu.findViewById(R.id.french_version).findViewById(R.id.career)));
    }

    @Test
    public void keyboardChoiceIsStoredAndUsedByTheGameKeyboard() {
        KeyboardSettings screen = Robolectric.buildActivity(KeyboardSettings.class).setup().get();
        String key = app.getString(R.string.keyboard_pref);

        // Each radio button stores its keyboard name as soon as it is tapped, and checking Azerty
        // leaves Qwerty unchecked.
        screen.findViewById(R.id.alphabet_radio).performClick();
        assertEquals("Alphabet", prefs.getString(key, null));
        screen.findViewById(R.id.qwerty_radio).performClick();
        assertEquals("Qwerty", prefs.getString(key, null));
        screen.findViewById(R.id.azerty_radio).performClick();
        assertEquals("Azerty", prefs.getString(key, null));
        assertTrue(((RadioButton) screen.findViewById(R.id.azerty_radio)).isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.qwerty_radio)).isChecked());

        // The game keyboard reads the stored choice, so its first row begins with A, Z, E. Level 2
        // is opened, since level 1 also launches the tutorial.
        english();
        LinearLayout firstRow = (LinearLayout) ((ViewGroup) openLevel(2).findViewById(R.id.keyboard)).getChildAt(0);
        StringBuilder start = new StringBuilder();
        for (int i = 0; i < 3; i++) start.append(((CodeWordKey) firstRow.getChildAt(i)).getKey());
        assertEquals("AZE", start.toString());
    }

    @Test
    public void levelOneOpensTutorialWhosePagesAdvanceToTheCloseButton() {
        english();
        // Level 1 launches the tutorial, and the launched intent is used to build it.
        Intent intent = started(openLevel(1), Tutorial.class);
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, intent).setup().get();

        // The pages come in this order, and tapping the page area advances one page, so three taps
        // reach the last. The close button is visible only on that last page, and tapping it
        // finishes the tutorial.
        int[] pages = {R.string.tuto1, R.string.tuto2, R.string.tuto3, R.string.tuto4};
        for (int page = 0; page < 4; page++) {
            assertEquals(app.getString(pages[page]), texts(tutorial.findViewById(R.id.tutorial_text)));
            assertEquals(page == 3, tutorial.findViewById(R.id.check).getVisibility() == View.VISIBLE);
            if (page < 3) tutorial.findViewById(R.id.fragment).performClick();
            idle();
        }
        assertFalse(tutorial.isFinishing());
        tutorial.findViewById(R.id.check).performClick();
        assertTrue(tutorial.isFinishing());
    }

    /** Opens the menu dialog with the menu button and taps one of its buttons. */
    private static Dialog tapMenu(Activity activity, int button) {
        // Every menu button checked through this helper also dismisses the menu dialog.
        activity.findViewById(R.id.menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(button).performClick();
        assertFalse(menu.isShowing());
        return menu;
    }

    @Test
    public void menuDialogButtonsOpenTheirScreens() {
        MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();

        tapMenu(main, R.id.settings);
        started(main, Settings.class);
        // The dialog's rate button opens R.string.app_url, while the options menu's rate item
        // opens R.string.url.
        tapMenu(main, R.id.rate);
        assertView(main, Intent.ACTION_VIEW, R.string.app_url);
        tapMenu(main, R.id.tutorial);
        started(main, Tutorial.class);
        tapMenu(main, R.id.apps);
        assertView(main, Intent.ACTION_VIEW, R.string.apps);
        // The clues button closes the menu and opens a separate dialog, the one holding the ad
        // row.
        Dialog menu = tapMenu(main, R.id.clues);
        Dialog clues = ShadowDialog.getLatestDialog();
        assertNotSame(menu, clues);
        assertTrue(clues.isShowing());
        assertNotNull(clues.findViewById(R.id.ad_row));
    }

    @Test
    public void optionsMenuItemsOpenTheirScreens() {
        MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
        // The options menu is inflated into a RoboMenu and each item is selected directly. Its
        // five items lead to the same screens as the dialog buttons.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals(5, menu.size());

        main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        started(main, Settings.class);
        main.onOptionsItemSelected(menu.findItem(R.id.action_rate));
        assertView(main, Intent.ACTION_VIEW, R.string.url);
        main.onOptionsItemSelected(menu.findItem(R.id.action_tutorial));
        started(main, Tutorial.class);
        main.onOptionsItemSelected(menu.findItem(R.id.action_monirapps));
        assertView(main, Intent.ACTION_VIEW, R.string.apps);
        main.onOptionsItemSelected(menu.findItem(R.id.action_clue));
        Dialog clues = ShadowDialog.getLatestDialog();
        assertTrue(clues.isShowing());
        assertNotNull(clues.findViewById(R.id.ad_row));
    }

    @Test
    public void changingStoredLocaleRestartsEachOpenScreen() {
        english();
        MainMenu main = Robolectric.buildActivity(MainMenu.class).setup().get();
        Worlds worlds = Robolectric.buildActivity(Worlds.class).setup().get();

        // Changing an unrelated preference finishes no screen.
        prefs.edit().putBoolean(app.getString(R.string.vibrate_pref), false).apply();
        idle();
        assertFalse(main.isFinishing() || worlds.isFinishing());

        // A new stored locale finishes every open screen and starts each one again through the
        // application. The test does not rely on the order of the two relaunches, so it sorts the
        // names before comparing.
        prefs.edit().putString(app.getString(R.string.locale), "fr-FR").apply();
        idle();
        assertTrue(main.isFinishing() && worlds.isFinishing());
        List<String> restarted = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            restarted.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        restarted.sort(null);
        assertEquals(List.of(MainMenu.class.getName(), Worlds.class.getName()), restarted);
    }
}
