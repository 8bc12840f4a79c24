package dav.monirapps.codeword.data;

import dav.monirapps.codeword.PuzzleEntry;

import java.util.LinkedHashSet;
import java.util.Set;

/*
Represents a group of clues.
 */
public class ClueGroup {
    /**
     * Insertion order is kept, so the first clue is the first one added; GridStore adds clues in
     * rank order.
     */
    private final Set<PuzzleEntry> clues = new LinkedHashSet<>();
    private final int index,
            length;
    private boolean unlocked;

    /**
     * The length is fixed here and does not depend on how many clues are added.
     */
    public ClueGroup(int index, int length) {
        this.index = index;
        this.length = length;
    }

    /**
     * Needs at least one clue, because an empty set throws NoSuchElementException.
     */
    public PuzzleEntry revealFirst() {
        return clues.iterator().next().setUnlocked(true);
    }

    public void addClue(PuzzleEntry clue) {
        this.clues.add(clue);
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /*
    Returns whether all the clues are solved
     */
    public boolean isAllSolved() {
        for (PuzzleEntry clue : clues) {
            if (!clue.isCompleted())
                return false;
        }

        return true;
    }

    /*
    Returns if it is the very first clue in a group.
    */
    public boolean isFirstClue(PuzzleEntry clue) {
        // Compares by identity, not equals.
        return this.clues != null && this.clues.size() != 0 && clue == this.clues.iterator().next();
    }

    /*
    Returns how many clues are in a group. Not to be confused with getLength.
    */
    public int getClueCount() {
        return this.clues.size();
    }

    /*
    Returns how many clues in the group are solved.
     */
    public int countSolved() {
        int count = 0;

        for (PuzzleEntry clue : clues) {
            if (clue.isCompleted()) {
                count++;
            }
        }

        return count;
    }

    /*
    Returns if the first (up to) three clues are solved
     */
    public boolean isStartSolved() {
        // Only the first three clues are checked. With five clues and the first three completed it
        // returns true, and an empty group also returns true.
        int i = 0;

        for (PuzzleEntry clue : clues) {
            if (i++ == 3)
                return true;

            if (!clue.isCompleted()) {
                return false;
            }
        }

        return true;

    }

    public int getIndex() {
        return this.index;
    }

    public int getLength() {
        return this.length;
    }

    public boolean isUnlocked() {
        return unlocked;
    }


}
