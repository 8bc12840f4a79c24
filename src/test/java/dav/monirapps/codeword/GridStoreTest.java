/*
 * Checks the level store for each grid language: entry lines that survive parsing and writing,
 * unlocking as levels are solved, carrying progress over when older data is on disk, saving and
 * reloading, and that every word in the bundled grids is in its language's dictionary. Each test
 * first calls TestSupport.resetApp, and the save test calls it again so that a later store must
 * read back what was written.
 */
package dav.monirapps.codeword;

import static dav.monirapps.codeword.TestSupport.solve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;


import dav.monirapps.codeword.data.DictionaryCache;
import dav.monirapps.codeword.data.GridLanguage;
import dav.monirapps.codeword.data.GridStore;
import dav.monirapps.codeword.data.GridStoreCache;
import dav.monirapps.codeword.data.WordDictionary;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The grids file lines, the store's unlocking, migration and saving, and the bundled data.
 */
@RunWith(RobolectricTestRunner.class)
public class GridStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        prefs = app.getSharedPreferences(app.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
    }

    private GridStore english() {
        return GridStoreCache.getGridStore(app, GridLanguage.ENGLISH);
    }

    @Test
    public void entryLineRoundTripKeepsEveryFieldAndSpace() {
        // Fields are separated by pipes. The second line has a nonzero hint count, an elapsed time
        // and a partly filled last field. The trailing spaces in both lines must survive, since
        // empty cells are spaces.
        for (String line : new String[] {
                "1|1|0|1|0|0|Farm animal that gives milk|COWA@EBED|     E E |         ",
                "7|2|1|0|3|45000|Not fast|SLOWHOPEOVENTENT|  O  O EO E  E  |SL W OPE VEN T N "}) {
            assertEquals(line, new PuzzleEntry(line).serialize());
        }
    }

    @Test
    public void solvingUnlocksNextLevelAndThirdOfWorldOpensNextWorld() {
        GridStore store = english();
        assertTrue(store.getClue(1).isUnlocked());
        assertFalse(store.getClue(2).isUnlocked());

        // Solving level 1 opens only level 2, so levels within a world open one at a time.
        solve(store, 1);
        assertTrue(store.getClue(2).isUnlocked());
        assertFalse(store.getClue(3).isUnlocked());
        solve(store, 2);
        assertTrue(store.getClue(3).isUnlocked());
        assertFalse(store.getClue(5).isUnlocked());

        // Level 3 opens both level 4 and level 5, the first level of world 2, so three solved
        // levels are enough to reach the next world.
        solve(store, 3);
        assertTrue(store.getClue(4).isUnlocked());
        assertTrue(store.getClue(5).isUnlocked());
        assertFalse(store.getClue(6).isUnlocked());
        // rebuildGroups comes before the group checks so that the groups reflect the three solves.
        store.rebuildGroups();
        assertTrue(store.getGroup(2).isUnlocked());
        assertFalse(store.getGroup(3).isUnlocked());
        assertEquals(3, store.countSolved());
    }

    @Test
    public void migrationTo16KeepsCompletedAndTakesBundledEntriesInBothLanguages() throws Exception {
        // Old data for both languages: English in grids_en, French in grids. In the English file,
        // levels 1 to 3 are completed with final boards, and level 4 is unfinished with 2 hints
        // and 500 of time. The unfinished lines carry the definition Old key, which the bundled
        // data must replace.
        Files.write(new File(app.getFilesDir(), "grids_en").toPath(), List.of(
                "1|1|1|1|0|9000|Farm animal that gives milk|COWA@EBED|     E E |COWA EBED",
                "2|1|1|1|0|0|Worn on the head|HATICEMEN|     E E |HATICEMEN",
                "3|1|1|1|0|0|One plus one|TWOEARAS@|    A A  |TWOEARAS ",
                "4|1|0|1|2|500|Old key|BATUS@SKY|    S S  |B        ",
                "5|2|0|1|0|0|Old key|WASHIN@ESTARH@NO| A H      A H   |W               ",
                "6|2|0|1|0|0|Old key|PAINACRESHOESEND| A  A  E   E E  |P               "));
        Files.write(new File(app.getFilesDir(), "grids").toPath(), List.of(
                "1|1|1|1|0|0|Abri construit par l'oiseau|NIDO@UMUR|     U U |NIDO UMUR",
                "2|1|0|1|0|0|Old key|FINELUUSE|   E    E|F        "));
        prefs.edit().putString("version", "1.5").apply();

        GridStore store = english();
        // A completed entry keeps its board and elapsed time from the old file.
        PuzzleEntry kept = store.getClue(1);
        assertTrue(kept.isCompleted());
        assertEquals("COWA EBED", kept.getBoard());
        assertEquals(9000, kept.getElapsedTime());
        // An unfinished entry is taken from the bundled data, with a new definition, an empty
        // nine-cell board and zero hints. It is still unlocked because levels 1 to 3 before it are
        // completed.
        PuzzleEntry fourth = store.getClue(4);
        assertEquals("Flying mammal that sleeps upside down", fourth.getDefinition());
        assertEquals("         ", fourth.getBoard());
        assertEquals(0, fourth.getHintsUsed());
        assertTrue(fourth.isUnlocked());
        // Level 6 is unlocked in the old line but comes back locked, since level 5 is unsolved;
        // the old unlock flag is not kept.
        assertEquals("What you feel when you get hurt", store.getClue(6).getDefinition());
        assertFalse(store.getClue(6).isUnlocked());
        // The French store goes through the same migration: level 2 gets its bundled definition
        // and is unlocked by the completed level 1.
        GridStore french = GridStoreCache.getGridStore(app, GridLanguage.FRENCH);
        assertEquals("Le contraire du d\u00e9but", french.getClue(2).getDefinition());
        assertTrue(french.getClue(2).isUnlocked());
        assertEquals("1.6", prefs.getString("version_en", null));
        assertEquals("1.6", prefs.getString("version", null));
    }

    @Test
    public void savedProgressIsReadBackByAFreshStore() throws Exception {
        GridStore store = english();
        solve(store, 1);
        // Boards use spaces for empty cells. The unfinished level 2 also has its board and time
        // saved.
        store.getClue(1).setBoard("COWA EBED");
        store.getClue(2).setBoard("HAT      ");
        store.getClue(2).setElapsedTime(1234);
        store.save(app);

        TestSupport.resetApp();
        GridStore reloaded = english();
        assertTrue(reloaded.getClue(1).isCompleted());
        assertEquals("COWA EBED", reloaded.getClue(1).getBoard());
        assertTrue(reloaded.getClue(2).isUnlocked());
        assertEquals("HAT      ", reloaded.getClue(2).getBoard());
        assertEquals(1234, reloaded.getClue(2).getElapsedTime());
        // The reloaded store still holds all nine levels, not only those with progress.
        assertEquals(9, reloaded.getClueCount());
    }

    @Test
    public void everyBundledWordIsInItsDictionaryAndOthersAreNot() {
        for (GridLanguage language : GridLanguage.values()) {
            WordDictionary dictionary = DictionaryCache.getDictionary(app, language);
            GridStore store = GridStoreCache.getGridStore(app, language);
            int words = 0;
            for (int rank = 1; rank <= store.getClueCount(); rank++) {
                // Each solution is an n by n string in which '@' marks black cells.
                String grid = store.getClue(rank).getSolution();
                int n = (int) Math.sqrt(grid.length());
                // Each row and each column is appended with a trailing '@', so splitting on runs
                // of '@' gives the across and down runs; runs shorter than two letters are
                // skipped. For COWA@EBED, n is 3: rows COW, A@E, BED and columns CAB, O@E, WED
                // give the words COW, BED, CAB and WED.
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i < n; i++) {
                    for (int j = 0; j < n; j++) lines.append(grid.charAt(i * n + j));
                    lines.append('@');
                    for (int j = 0; j < n; j++) lines.append(grid.charAt(j * n + i));
                    lines.append('@');
                }
                for (String word : lines.toString().split("@+")) {
                    if (word.length() < 2) continue;
                    assertTrue(language + " rank " + rank + ": " + word, dictionary.containsWord(word));
                    words++;
                }
            }
            // Requiring more than 40 words per language means the loop really checked words. The
            // nonsense word must be rejected, so containsWord cannot simply answer true for
            // everything.
            assertTrue(words > 40);
            assertFalse(dictionary.containsWord("QZXW"));
        }
    }
}
