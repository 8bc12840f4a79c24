package dav.monirapps.codeword;

import dav.monirapps.codeword.data.ClueGroup;

/**
 * One puzzle of a language, read from and written to one line of a grids file:
 * rank|world|completed|unlocked|hintsUsed|elapsedTime|definition|solution|clues|board.
 * The solution is the answer grid row by row ('@' a block), the clues hold the letters given as
 * clues and the board the player's letters, both with ' ' elsewhere.
 */
public class PuzzleEntry implements Comparable<PuzzleEntry> {
    private static final String SEPARATOR = "|";

    private final int rank;
    private final ClueGroup position;
    private final String definition;
    private final String solution;
    private final int size;
    private String clues;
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
        this.definition = fields[6];
        this.solution = fields[7];
        this.clues = fields[8];
        this.board = fields[9];
        // The grid is square, so its side follows from the solution's length.
        this.size = (int) Math.round(Math.sqrt(solution.length()));
        this.position = new ClueGroup(Integer.parseInt(fields[1]), size);
    }

    public String serialize() {
        return rank + SEPARATOR + position.getIndex() + SEPARATOR + (completed ? 1 : 0) + SEPARATOR
                + (unlocked ? 1 : 0) + SEPARATOR + hintsUsed + SEPARATOR + elapsedTime + SEPARATOR
                + definition + SEPARATOR + solution + SEPARATOR + clues + SEPARATOR + board;
    }

    @Override
    public int compareTo(PuzzleEntry other) {
        return Integer.compare(rank, other.rank);
    }

    /**
     * Empties the board and zeroes the time and clues used.
     */
    public void resetBoard() {
        board = solution.replaceAll(".", " ");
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

    public String getDefinition() {
        return definition;
    }

    public String getSolution() {
        return solution;
    }

    public int getSize() {
        return size;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getClues() {
        return clues;
    }

    public void setClues(String clues) {
        this.clues = clues;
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
