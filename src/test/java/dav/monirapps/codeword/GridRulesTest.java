/*
 * Robolectric tests that build views straight from the context rather than through a screen.
 * grid() makes each grid from a PuzzleEntry line, with a listener that counts onCompleted calls,
 * and the private wrong flag a cell is drawn with is read by reflection. The word and completion
 * tests use level 1's answer and the hint test uses a 4 by 4 grid. Other tests check which
 * keyboard layout is built, measured sizes with padding, and the label colours of buttons and
 * world items with and without a labelColor attribute.
 */
package dav.monirapps.codeword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import dav.monirapps.codeword.components.CodeWordButtonDrawable;
import dav.monirapps.codeword.components.CodeWordButtonImage;
import dav.monirapps.codeword.components.CodeWordCell;
import dav.monirapps.codeword.components.CodeWordGridView;
import dav.monirapps.codeword.components.CodeWordKey;
import dav.monirapps.codeword.components.DialogActions;
import dav.monirapps.codeword.components.Keyboard;
import dav.monirapps.codeword.components.SpecialKey;
import dav.monirapps.codeword.components.WorldItem;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridLanguage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The grid's rules (level 1 of the English grids: COW / A@E / BED, E given), the keyboard's layout choice,
 * and how the grid, keys and buttons size and colour themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class GridRulesTest {
    /**
     * GIVEN puts the clue E at indexes 5 and 7, which are cells [1][2] and [2][1].
     */
    private static final String ANSWER = "COWA@EBED", GIVEN = "     E E ";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test, so this starts at 0 every time.
     */
    private int completed;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        AppSettings.getInstance(ctx).setLanguage(GridLanguage.ENGLISH);
    }

    /** The red mark a cell is drawn with. */
    static boolean wrong(CodeWordCell cell) throws Exception {
        // Reading the field by name ties the test to it keeping the name wrong.
        Field field = CodeWordCell.class.getDeclaredField("wrong");
        field.setAccessible(true);
        return field.getBoolean(cell);
    }

    private CodeWordGridView grid(String answer, String given, String board) {
        // Rank 1, world 1, not completed, unlocked, no hints and no time; the board must be as
        // long as the answer.
        CodeWordGridView grid = new CodeWordGridView(ctx, new PuzzleEntry("1|1|0|1|0|0|k|" + answer + "|" + given + "|" + board));
        grid.setChangeListener(new DialogActions() {
            public void onCompleted() {
                completed++;
            }

            public void onChanged() {
            }
        });
        return grid;
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences(ctx.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);
    }

    @Test
    public void wordCheckFailsEmptyWordsUnmarkedAndMarksUnknownOnes() throws Exception {
        CodeWordGridView grid = grid(ANSWER, GIVEN, "CO       ");
        CodeWordCell[][] c = grid.getCases();
        List<CodeWordCell> top = List.of(c[0][0], c[0][1], c[0][2]);

        // With the top word still incomplete, the check fails and marks nothing.
        assertFalse(grid.checkWord(top));
        assertFalse(wrong(c[0][0]));

        c[0][2].setInputCharacter('X');
        // COX is not a word, so all three cells are marked.
        assertFalse(grid.checkWord(top));
        assertTrue(wrong(c[0][0]) && wrong(c[0][1]) && wrong(c[0][2]));

        c[0][2].setInputCharacter('W');
        c[2][2].setInputCharacter('D');
        assertTrue(grid.checkWord(top));
        // The column reads W, the given E, then D.
        assertTrue(grid.checkWord(List.of(c[0][2], c[1][2], c[2][2])));
    }

    @Test
    public void firstRowMustBeTheAnswerEvenWhenAllWordsExist() throws Exception {
        CodeWordGridView grid = grid(ANSWER, GIVEN, "LOWA EBED");
        CodeWordCell[][] c = grid.getCases();

        grid.checkAll();
        // LOW is a word but not the answer, so the whole top row is marked while the bottom row is
        // not.
        assertTrue(wrong(c[0][0]) && wrong(c[0][2]));
        assertFalse(wrong(c[2][0]));
        assertEquals(0, completed);

        c[0][0].setInputCharacter(' ');
        grid.checkAll();
        // An incomplete top word is left unmarked and still does not complete the grid.
        assertFalse(wrong(c[0][1]));
        assertEquals(0, completed);

        grid.fillLetters("COWA EBED");
        grid.checkAll();
        assertFalse(wrong(c[0][0]));
        // Only the full answer calls onCompleted, and only once.
        assertEquals(1, completed);
    }

    @Test
    public void nextEmptyCodeSearchesOnThenWrapsAndIsNoneWhenFullOrOff() {
        CodeWordGridView grid = grid(ANSWER, GIVEN, "         ");
        CodeWordCell[][] c = grid.getCases();

        // With nothing clicked the search starts from the front; after the last cell it wraps back
        // to the front.
        assertEquals(2, grid.getNextEmptyCase());
        grid.setLastCaseClicked(c[2][2]);
        assertEquals(1, grid.getNextEmptyCase());
        grid.fillLetters("COWA EBE ");
        assertEquals(7, grid.getNextEmptyCase());
        grid.fillLetters("COWA EBED");
        // With no empty code left, the result is -1.
        assertEquals(-1, grid.getNextEmptyCase());

        grid.fillLetters("         ");
        prefs().edit().putBoolean(ctx.getString(R.string.auto_focus_pref), false).commit();
        // With auto focus off the result is also -1, even though every code is empty.
        assertEquals(-1, grid.getNextEmptyCase());
    }

    @Test
    public void clearAllEmptiesTheBoardAndKeepsGivenLetters() {
        CodeWordGridView grid = grid(ANSWER, GIVEN, "COWA EBED");

        grid.clearAll();

        // The given letters live in clues, so the board is all spaces while the clue cell remains.
        assertEquals("         ", grid.savePuzzle().getBoard());
        assertTrue(grid.getCases()[1][2].isClue());
    }

    @Test
    public void hintRevealsEveryCellOfOneMissingLetterUntilNoneIsLeft() {
        CodeWordGridView grid = grid("PAINACRESHOESEND", " A  A  E   E E  ", "PAINACRE HOE END");
        CodeWordCell[][] c = grid.getCases();

        // Only S is missing from PAIN / ACRE / SHOE / SEND, so one hint reveals both S cells and
        // counts 1.
        assertTrue(grid.revealHint());
        assertTrue(c[2][0].isClue() && c[3][0].isClue());
        assertEquals(1, grid.savePuzzle().getHintsUsed());

        // With nothing missing, the hint returns false and the count stays at 1.
        assertFalse(grid.revealHint());
        assertEquals(1, grid.savePuzzle().getHintsUsed());
    }

    private static char secondKey(Keyboard keyboard) {
        // The key at position 1 of the first row is enough to tell the layouts apart.
        return ((CodeWordKey) ((ViewGroup) keyboard.getChildAt(0)).getChildAt(1)).getKey();
    }

    @Test
    public void keyboardLayoutFollowsThePreferenceUnlessTheXmlNamesOne() {
        // Each preference value is paired with the second key its layout is expected to have.
        String[] names = {"Azerty", "Alphabet", "Qwerty", "Dvorak"};
        char[] seconds = {'Z', 'B', 'W', 'W'};
        for (int i = 0; i < names.length; i++) {
            prefs().edit().putString(ctx.getString(R.string.keyboard_pref), names[i]).commit();
            Keyboard keyboard = new Keyboard(ctx);
            keyboard.buildKeys(null);
            assertEquals(names[i], seconds[i], secondKey(keyboard));
        }

        prefs().edit().putString(ctx.getString(R.string.keyboard_pref), "Azerty").commit();
        // The settings layout names its own layout for this keyboard, so the Azerty preference is
        // ignored.
        View settings = LayoutInflater.from(ctx).inflate(R.layout.keyboard_settings, null);
        Keyboard alphabet = settings.findViewById(R.id.alphabet_keyboard);
        alphabet.buildKeys(null);
        assertEquals('B', secondKey(alphabet));
    }

    @Test
    public void gridAndKeysWithPaddingMeasureFromTheSpecBeforeTheirFirstSize() {
        View[] views = {new CodeWordGridView(ctx), new CodeWordKey(ctx), new SpecialKey(ctx)};
        // The expected width and height for the grid, the letter key and the special key, in that
        // order, under a 200 by 300 AT_MOST spec with 4 px padding.
        int[][] sizes = {{200, 200}, {200, 309}, {193, 300}};
        for (int i = 0; i < views.length; i++) {
            views[i].setPadding(4, 4, 4, 4);
            views[i].measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
            assertEquals(sizes[i][0], views[i].getMeasuredWidth());
            assertEquals(sizes[i][1], views[i].getMeasuredHeight());
        }
    }

    private static int textColor(ViewGroup parent, int child) {
        return ((TextView) parent.getChildAt(child)).getCurrentTextColor();
    }

    @Test
    public void buttonsKeepTheirTextColourUnlessGivenOneAndWhiteIsApplied() {
        // The default text colour a plain TextView gets in this context.
        int plain = new TextView(ctx).getCurrentTextColor();
        CodeWordButtonImage image = new CodeWordButtonImage(ctx);
        assertEquals(plain, textColor(image, 1));
        assertEquals(plain, textColor(image, 0));
        assertEquals(plain, textColor(new CodeWordButtonDrawable(ctx), 1));
        WorldItem world = new WorldItem(ctx);
        assertEquals(plain, textColor(world, 0));

        AttributeSet white = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.labelColor, "#ffffffff").addAttribute(R.attr.icon, "x").build();
        assertEquals(Color.WHITE, textColor(new CodeWordButtonImage(ctx, white), 1));
        assertEquals(Color.WHITE, textColor(new CodeWordButtonDrawable(ctx, white), 1));
        world = new WorldItem(ctx, white);
        assertEquals(Color.WHITE, textColor(world, 0));
        // The world item's first child shows the icon text.
        assertEquals("x", ((TextView) world.getChildAt(0)).getText().toString());
    }
}
