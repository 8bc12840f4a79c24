/*
 * Builds a square board of cells from a puzzle entry and checks the player's letters against it.
 * init reads the solution string row by row, gives each distinct letter other than '@' a code
 * number, creates one cell per character, splits rows and columns into words at block cells, then
 * restores typed letters and clue flags from the entry's board and clue strings. Key input goes
 * through enterKey to every focused cell and then checkAll, which marks wrong words, checks the
 * top row and tells the change listener. revealHint turns a random unfinished letter into a clue,
 * and savePuzzle writes board and clues back into the same entry. init must run, through the
 * puzzle constructor or setGrid, before the other methods, since cases stays null until then.
 */
package dav.monirapps.codeword.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import dav.monirapps.codeword.PuzzleEntry;
import dav.monirapps.codeword.R;
import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.DictionaryCache;
import dav.monirapps.codeword.data.WordDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Represents a code word puzzle board with associated
 * general code word puzzle rules and helper functions
* */
public class CodeWordGridView extends TableLayout {

    /**
     * Starts at Integer.MAX_VALUE and only shrinks: onSizeChanged keeps the smallest side seen,
     * and onMeasure uses it as the wanted size.
     */
    int cellSize = Integer.MAX_VALUE;
    private CodeWordCell[][] cases;
    /**
     * Last clicked cell; getNextEmptyCase starts its search just after it, and selectFirstCase
     * resets it to the top-left cell.
     */
    private CodeWordCell lastCase = null;

    /**
     * Runs of two or more non-block cells, all rows first and then all columns, built by getWords
     * and emptied by clearGrid.
     */
    private List<List<CodeWordCell>> words;

    private String solution;
    private PuzzleEntry puzzle;
    private Context context;

    /**
     * Letter to code number, counting from 1 in order of first appearance in the solution.
     */
    private Map<Character, Integer> codeNumbers = new HashMap<>();
    private GridCellClickListener caseClickListener = new GridCellClickListener();
    /**
     * Solution letters not yet given as a clue; setClues and revealHint remove from it, and
     * revealHint reveals nothing once it is empty.
     */
    private final Set<Character> unusedLetters = new HashSet<>();
    private WordDictionary wordChecker;
    private int size;
    private SharedPreferences prefs;

    private Paint gridPaint;

    public CodeWordGridView(Context c) {

        super(c);
        this.words = new ArrayList<>();
        this.context=c;
    }

    public CodeWordGridView(Context c, AttributeSet a) {

        super(c, a);
        this.words= new ArrayList<>();
        this.context=c;
    }

    public CodeWordGridView(Context c, PuzzleEntry p) {

        this(c);
        this.init(context, p);
    }

    private void init(Context ctx, PuzzleEntry p) {

        this.context=ctx;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.puzzle= p;
        this.solution = this.puzzle.getSolution();
        // Read later by getNextEmptyCase for the auto-focus setting.
        this.prefs=context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);

        // Must run before setClues below, which removes clue letters from the set this fills.
        this.collectLetters();
        this.wordChecker = DictionaryCache.getDictionary(ctx, AppSettings.getInstance(context).getLanguage());
        this.size = this.puzzle.getSize();
        this.cases = new CodeWordCell[size][size];
        this.assignCodeNumbers();

        // Create grid
        for (int row = 0; row != size; row++) {

            TableRow tr = new TableRow(ctx);

            for(int col = 0; col != size; col++) {

                // The solution is read row-major, so it needs at least size*size characters; with
                // size 5, row 2 col 3 reads index 13.
                char c = this.solution.charAt(col+(row*size));

                // Characters with no code number, such as '@', are given code 0.
                this.cases[row][col] = new CodeWordCell(ctx, c, codeNumbers.get(c) == null ? 0 : codeNumbers.get(c));
                this.cases[row][col].setOnClickListener(this.caseClickListener);

                if(row == 0) {

                    // Only top-row cells get this flag; checkFirstRow checks that row on its own.
                    this.cases[row][col].setDefinition(true);
                }

                tr.addView(this.cases[row][col]);
            }

            this.addView(tr);
        }

        this.gridPaint = new Paint();
        this.gridPaint.setColor(Color.parseColor("#000000"));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(5);

        // These three calls need every cell in place; board and clue strings are read in the same
        // row-major order as the solution.
        this.getWords();
        this.fillLetters(this.puzzle.getBoard());
        this.setClues(this.puzzle.getClues());

        this.selectFirstCase();
    }

    /**
     * Leaves cases and lastCase as they are, since init replaces both.
     */
    private void clearGrid() {

        this.removeAllViews();
        this.unusedLetters.clear();
        this.codeNumbers.clear();
        this.words.clear();
    }

    private void notifyChanged() {

        if(this.changeListener != null) {

            this.changeListener.onChanged();
        }
    }

    private void notifyCompleted() {

        if(this.changeListener != null) {

            this.changeListener.onCompleted();
        }
    }

    /**
     * While any top-row cell is empty, returns false without marking anything. Once all are filled
     * but any is not complete, marks the whole row wrong and returns false. Returns true only when
     * every top-row cell is complete.
     */
    private boolean checkFirstRow() {

        boolean allOk = false;
        boolean allFilled = true;
        boolean isNotEmpty = true;

        for (CodeWordCell c : this.cases[0]) {

            if (c.isEmpty()) {

                isNotEmpty = false;
                break;
            }
            if (allFilled && !c.isComplete()) {

                allFilled = false;
            }
        }

        if (!allFilled && isNotEmpty) {

            allOk = false;

            for (CodeWordCell c : this.cases[0]) {

                c.setWrong(true);
            }
        }
        else {

            allOk = true;
        }

        if(isNotEmpty) {

            return allOk;
        }

        return false;
    }

    /**
     * Example: solution "BAB@A" gives B=1 and A=2; repeats keep their first code and '@' gets
     * none.
     */
    private void assignCodeNumbers() {

        int codeCount=1;

        for(int i=0; i!=this.solution.length();i++) {

            char l = this.solution.charAt(i);

            if(l != '@') {

                if(!this.codeNumbers.containsKey(l)) {

                    this.codeNumbers.put(l,codeCount);

                    codeCount++;
                }
            }
        }
    }

    private void collectLetters() {

        for(char l : this.solution.toCharArray()) {

            if(l != '@') {

                this.unusedLetters.add(l);
            }
        }
    }

    /**
     * Writes to every focused non-block cell, which after focusCode are all cells sharing one
     * code; the special key writes a blank instead of a letter. Returns what the last such cell's
     * setInputCharacter gave back, or a blank if no cell is focused, after rechecking the board.
     */
    public char enterKey(CodeWordKey key) {

        char c = ' ';

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                if(cell.isFocused() && ! cell.isBlock()) {

                    if(key.isSpecialKey()) {

                        c=cell.setInputCharacter(' ');
                    }
                    else {

                        c=cell.setInputCharacter(key.getKey());

                        // Marks the key as used and ties it to this cell's code.
                        key.setKeySet(true);
                        key.setCodedCharacter(cell.getCodedCharacter());

                    }
                }
            }
        }

        this.checkAll();

        return c;
    }

    /**
     * Also makes every cell non-clickable, so the board stops responding to taps.
     */
    public void unfocusAll() {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                cell.setFocus(false);

                cell.setClickable(false);
            }
        }
    }

    /**
     * Compares typed input only, so the letter is cleared wherever it was typed, under any code;
     * revealHint does this before turning the letter into a clue.
     */
    public void clearMatching(char c) {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                if(cell.getInputCharacter() == c) {

                    cell.clearInput();
                }
            }
        }
    }

    /**
     * Focus goes to every non-clue cell with this code and is removed from all others.
     * selectFirstCase passes -1 when no cell is empty, and init never gives a cell a negative
     * code.
     */
    public void focusCode(int code) {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                cell.setFocus(cell.getCodedCharacter() == code && ! cell.isClue());
            }
        }
    }

    /**
     * str must hold at least one character per cell, read in row-major order.
     */
    public void fillLetters(String str) {

        int pos=0;
        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                cell.setInputCharacter(str.charAt(pos));

                pos++;
            }
        }
    }

    /**
     * Words under two cells always pass. An empty cell makes the word fail without marking it, so
     * an unfinished word counts as not done rather than wrong. A full word is spelled from clue
     * letters and typed letters, and if the dictionary lacks it all its cells are marked wrong.
     */
    public boolean checkWord(List<CodeWordCell> word) {

        boolean allOk = true;

        if(word.size() >= 2) {

            StringBuilder sb = new StringBuilder();
            String wordS = "";

            for (CodeWordCell cell : word) {

                if(cell.isEmpty()) {

                    allOk = false;
                    break;
                }
                else {

                    sb.append(cell.isClue() ? cell.getRightCharacter() : cell.getInputCharacter());
                }
            }

            if(allOk) {

                wordS = sb.toString();

                if(!this.wordChecker.containsWord(wordS)) {

                    allOk=false;

                    for (CodeWordCell cell : word) {

                        cell.setWrong(true);
                    }
                }
            }
        }

        return allOk;
    }

    /**
     * The change listener is told first on every call, and old wrong marks are cleared before the
     * new checks set them again. Completion needs every word valid and the top row complete.
     */
    public void checkAll() {

        this.notifyChanged();

        this.clearWrong();

        boolean isOk = true;

        for(List<CodeWordCell> word : this.words) {

            // checkWord comes before && so every word is checked and marked, even after one has
            // failed.
            if(!checkWord(word) && isOk) {

                isOk = false;
            }
        }

        isOk = this.checkFirstRow() ? isOk : false;

        if(isOk) {

            this.notifyCompleted();
        }
    }

    /**
     * Any non-blank character makes its cell a clue; the character itself only serves to drop that
     * letter from unusedLetters.
     */
    public void setClues(String s) {

        int pos=0;
        for(CodeWordCell[] row : this.cases) {

            for (CodeWordCell cell : row) {

                char c = s.charAt(pos);

                if (c != ' ') {

                    this.unusedLetters.remove(c);

                    cell.setClue(true);
                }

                pos++;
            }
        }
    }

    public void clearWrong() {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                cell.setWrong(false);
            }
        }
    }

    /**
     * Rechecks after clearing so old wrong marks go away and the listener hears of the change.
     */
    public void clearAll() {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                cell.clearInput();
            }
        }

        this.checkAll();
    }

    public boolean isSolved() {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                if(!cell.isComplete()) {

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Writes the board as each cell's input, and the clues as clue letters with blanks
     * elsewhere. This is the same layout that setClues reads back.
     */
    public PuzzleEntry savePuzzle() {

        StringBuilder sb = new StringBuilder();
        StringBuilder clues = new StringBuilder();

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                sb.append(cell.getInputCharacter());
                clues.append(cell.isClue() ? cell.getRightCharacter() : ' ');
            }
        }

        // Changes and returns the same entry this view holds.
        this.puzzle.setClues(clues.toString());
        this.puzzle.setBoard(sb.toString());

        return this.puzzle;
    }

    /**
     * Focus moves to the code of the first empty cell in row-major order.
     */
    public void selectFirstCase() {

        this.lastCase=cases[0][0];

        focusCode(getFirstEmptyCase());
    }

    public CodeWordCell[][] getCases() {

        return this.cases;
    }

    /**
     * Code of the first empty cell scanning rows top to bottom, or -1 when none is empty.
     */
    public int getFirstEmptyCase() {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                if(cell.isEmpty()) {

                    return cell.getCodedCharacter();
                }
            }
        }

        return -1;
    }

    public int getLevel() {

        return this.puzzle.getRank();
    }

    /**
     * Gives -1 when lastCase is unset or a block, or the auto-focus setting (default true) is off.
     * The first pass looks from just after lastCase to the end of the grid; the second wraps from
     * the start and stops at lastCase, giving its code only if it is still empty. Example on a 3x3
     * grid with lastCase at index 4: an empty cell at 7 wins over one at 1; with only index 1
     * empty, the second pass returns it.
     */
    public int getNextEmptyCase() {

        if(this.lastCase != null && ! this.lastCase.isBlock() && prefs.getBoolean(context.getString(R.string.auto_focus_pref), true)) {

            boolean next=false;

            for(CodeWordCell[] row : this.cases) {

                for(CodeWordCell cell : row) {

                    if(!next) {

                        next = cell == this.lastCase;
                    }
                    else {

                        if(cell.isEmpty()) {

                            return cell.getCodedCharacter();
                        }
                    }
                }
            }

            for(CodeWordCell[] row : this.cases) {

                for(CodeWordCell cell : row) {

                    if(cell == this.lastCase) {

                        return lastCase.isEmpty() ? this.lastCase.getCodedCharacter() : -1;
                    }
                    else {

                        if (cell.isEmpty()) {

                            return cell.getCodedCharacter();
                        }
                    }
                }
            }

            return -1;
        }

        return -1;
    }

    /**
     * A block ends the current run and runs of one cell are dropped; a row of cell, cell, block,
     * cell, cell, cell gives words of 2 and 3 cells. Each call appends, so it relies on clearGrid
     * having emptied the list.
     */
    public void getWords() {

        for(CodeWordCell[] row : this.cases) {

            List<CodeWordCell> word = new ArrayList<>();

            for(CodeWordCell c: row) {

                if(c.isBlock()) {

                    if(word.size() > 1) {

                        this.words.add(word);
                    }

                    word = new ArrayList<>();
                }
                else {

                    word.add(c);
                }
            }

            if(word.size() > 1) {

                this.words.add(word);
            }
        }

        for(int i=0; i!=this.cases[0].length;i++) {

            List<CodeWordCell> word = new ArrayList<>();

            for(int y=0; y!=this.cases.length;y++) {

                if(this.cases[y][i].isBlock()) {

                    if(word.size() > 1) {

                        this.words.add(word);
                    }

                    word = new ArrayList<>();
                }
                else {

                    word.add(this.cases[y][i]);
                }
            }

            if(word.size() > 1) {

                this.words.add(word);
            }
        }
    }

    public int getWorldNumber() {

        return this.puzzle.getPosition().getIndex();
    }

    public void incrementHintsUsed() {

        this.puzzle.setHintsUsed(this.puzzle.getHintsUsed()+1);
    }

    /**
     * Collects the right letters of all unfinished cells and picks one at random, then counts a
     * hint, clears typed copies of it and turns every cell with that letter into a clue. Returns
     * false, changing nothing, when unusedLetters is empty or every cell is complete.
     */
    public boolean revealHint() {

        final Random r = new Random();
        final Set<Character> stillUnusedLetters = new HashSet<>();
        boolean result=false;

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                if(!cell.isComplete()) {

                    stillUnusedLetters.add(cell.getRightCharacter());
                }
            }
        }

        if(this.unusedLetters.size() != 0 && stillUnusedLetters.size() != 0) {

            int rn = r.nextInt(stillUnusedLetters.size());
            Iterator<Character> it = stillUnusedLetters.iterator();
            char letter=' ';

            // The iterator advances rn+1 times, so rn 0 picks the first letter in the set's
            // iteration order.
            for(int i=0; i <= rn;i++) {

                letter=it.next();
            }

            this.incrementHintsUsed();
            this.unusedLetters.remove(letter);

            clearMatching(letter);
            this.setClue(letter);

            result=true;
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas c) {

        super.onDraw(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Added in long and capped, because cellSize starts at Integer.MAX_VALUE and adding
        // padding in int would overflow.
        int calculatedWidth = (int) Math.min(Integer.MAX_VALUE, (long) getPaddingLeft() + getPaddingRight() + this.cellSize);
        int calculatedHeight = (int) Math.min(Integer.MAX_VALUE, (long) this.cellSize + this.getPaddingBottom() + this.getPaddingTop());

        int desiredWidth = calculatedWidth;
        int desiredHeight = calculatedHeight;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // EXACTLY takes the given size, AT_MOST caps the wanted size, and any other mode uses the
        // wanted size as it is.
        if (widthMode == View.MeasureSpec.EXACTLY) {

            width = widthSize;

        } else if (widthMode == View.MeasureSpec.AT_MOST) {

            width = Math.min(desiredWidth, widthSize);

        } else {

            width = desiredWidth;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {

            height = heightSize;

        } else if (heightMode == View.MeasureSpec.AT_MOST) {

            height = Math.min(desiredHeight, heightSize);

        } else {

            height = desiredHeight;
        }

        // The board is always square, sized by the smaller side; AT_MOST 1080 by 1500 with
        // cellSize still at its start value gives 1080 by 1080.
        width = height = Math.min(width, height);

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Only ever lowers cellSize, so growing the view does not raise the size later measures
        // ask for.
        this.cellSize = Math.min(Math.min(width, height), this.cellSize);
    }

    // Change listener

    private DialogActions changeListener;

    /**
     * The listener gets onChanged from each checkAll and onCompleted from each check that passes.
     */
    public void setChangeListener(DialogActions changeListener) {

        this.changeListener = changeListener;
    }

    // set right code

    public void setClue(char letter) {

        for(CodeWordCell[] row : this.cases) {

            for(CodeWordCell cell : row) {

                if(cell.getRightCharacter() == letter) {

                    cell.setClue(true);
                }
            }
        }

        this.checkAll();
    }

    // Grid setter

    public void setGrid(PuzzleEntry p) {

        // Empties the rows and collections so init starts fresh, then checks once so the listener
        // sees the restored state.
        this.clearGrid();
        this.init(context, p);
        this.checkAll();
    }

    /**
     * Sets where getNextEmptyCase resumes its search.
     */
    public void setLastCaseClicked(CodeWordCell c) {

        this.lastCase=c;
    }
}
