package dav.monirapps.codeword;

import dav.monirapps.codeword.data.ClueGroup;

/**
 * One puzzle of a language, read from and written to one line of a grids file:
 * rank|world|completed|unlocked|hintsUsed|elapsedTime|key|category|solution|board.
 * The category is the answer grid row by row ('@' a block), the solution holds the letters given
 * as clues and the board the player's letters, both with ' ' elsewhere.
 */
public class PuzzleEntry implements Comparable<PuzzleEntry> {
    private static final String SEPARATOR = "|";

    private final int rank;
    private final ClueGroup position;
    private final String key;
    private final String category;
    private final int level;
    private String solution;
    private String board;
    private boolean completed;
    private boolean unlocked;
    private int hintsUsed;
    private long elapsedTime;

    public PuzzleEntry(String line) {
        String[] fields = line.split("\\" + SEPARATOR, -1);

        this.rank = Integer.parseInt(fields[0]);
        this.completed = "1".equals(fields[2]);
        this.unlocked = "1".equals(fields[3]);
        this.hintsUsed = Integer.parseInt(fields[4]);
        this.elapsedTime = Long.parseLong(fields[5]);
        this.key = fields[6];
        this.category = fields[7];
        this.solution = fields[8];
        this.board = fields[9];
        // The grid is square, so its side follows from the answer's length.
        this.level = (int) Math.round(Math.sqrt(category.length()));
        this.position = new ClueGroup(Integer.parseInt(fields[1]), level);
    }

    public String serialize() {
        return rank + SEPARATOR + position.getIndex() + SEPARATOR + (completed ? 1 : 0) + SEPARATOR
                + (unlocked ? 1 : 0) + SEPARATOR + hintsUsed + SEPARATOR + elapsedTime + SEPARATOR
                + key + SEPARATOR + category + SEPARATOR + solution + SEPARATOR + board;
    }

    @Override
    public int compareTo(PuzzleEntry other) {
        return Integer.compare(rank, other.rank);
    }

    /**
     * Empties the board and zeroes the time and clues used.
     */
    public void resetBoard() {
        board = category.replaceAll(".", " ");
        resetProgress();
    }

    /**
     * Zeroes the time and clues used and keeps the board.
     */
    public void resetProgress() {
        elapsedTime = 0;
        hintsUsed = 0;
    }

    public int getRank() {
        return rank;
    }

    public ClueGroup getPosition() {
        return position;
    }

    public String getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public PuzzleEntry setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        return this;
    }

    public int getHintsUsed() {
        return hintsUsed;
    }

    public void setHintsUsed(int hintsUsed) {
        this.hintsUsed = hintsUsed;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
