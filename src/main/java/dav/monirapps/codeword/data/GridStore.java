/*
 * Loads one language's puzzle entries, keyed by rank in a TreeMap, and organises them into
 * ClueGroups by index. The constructor reads saved progress from internal storage, falling back to
 * the bundled grids, then runs a one-time migration against the bundled grids before filling the
 * clue map. save writes entries back in rank order in the same line format the constructor reads.
 * onClueSolved carries the unlock rules forward as clues are solved.
 */
package dav.monirapps.codeword.data;

import android.content.Context;
import android.content.SharedPreferences;

import dav.monirapps.codeword.PuzzleEntry;
import dav.monirapps.codeword.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class GridStore {
	/**
	 * TreeMap keeps ranks ascending, which fixes the order of save, getCluesByGroup and
	 * rebuildGroups.
	 */
	private final Map<Integer, PuzzleEntry> clues = new TreeMap<>();
	private Map<Integer, ClueGroup> groups = new HashMap<>();

	private GridLanguage language;

	GridStore(Context context, GridLanguage language) {
		this.language = language;

		Scanner input;
		Map<Integer, PuzzleEntry> source = new TreeMap<>();
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.sharedPrefs), Context.MODE_PRIVATE);

		File file = new File(context.getFilesDir(), "grids" + this.language.getSuffix());

		// A missing or empty save file means no saved progress, so the bundled grids are read
		// instead.
		if (!file.exists() || file.length() == 0) {
			input = new Scanner(context.getResources().openRawResource(this.language.getGridsResource()));
		} else {
			try {
				input = new Scanner(new FileInputStream(file));
			} catch (IOException | IllegalArgumentException e) {
				e.printStackTrace();
				input = new Scanner(context.getResources().openRawResource(this.language.getGridsResource()));
			}
		}

		try {
			while (input.hasNext()) {
				PuzzleEntry entry = new PuzzleEntry(input.nextLine());
				// Entries sharing a rank overwrite one another; the last line read wins.
				source.put(entry.getRank(), entry);
			}
		} finally {
			input.close();
		}

		rebuildGroups();

		Map<Integer, PuzzleEntry> bundled = new TreeMap<>();

		// Migrates saved progress from versions before 1.6 onto the bundled grids, once per language
		if (!prefs.getString("version" + this.language.getSuffix(), "0").equals("1.6")) {
			input = new Scanner(context.getResources().openRawResource(this.language.getGridsResource()));

			try {
				while (input.hasNext()) {
					PuzzleEntry bundledEntry = new PuzzleEntry(input.nextLine());
					bundled.put(bundledEntry.getRank(), bundledEntry);

					// Runs over every bundled rank read so far, so an earlier rank is checked
					// again as each later line arrives.
					for (Integer number : bundled.keySet()) {
						PuzzleEntry clue = source.get(number);

						// Only unfinished saved entries are replaced by the bundled entry. It is
						// marked unlocked if the previous rank is completed, or if it opens a group
						// whose predecessor group started solved.
						if (source.containsKey(number) && !clue.isCompleted()) {
							PuzzleEntry prevClue = source.get(number - 1);

							if (prevClue != null) {
								if (prevClue.isCompleted() || (clue.getPosition().isFirstClue(clue) && prevClue.getPosition().isStartSolved())) {
									bundled.get(number).setUnlocked(true);
								}
							}

							// Unfinished saved entries are replaced by the bundled one; completed
							// saved entries are kept as they are.
							source.put(number, bundled.get(number));
						}
					}
				}
			} finally {
				// Written in finally, so the migration is marked done even if parsing fails
				// partway.
				prefs.edit().putString("version" + this.language.getSuffix(), "1.6").apply();

				input.close();
			}
		}

		// The clue map is filled only here, after migration, so the following rebuildGroups sees
		// every entry.
		clues.putAll(source);

		rebuildGroups();
	}

	public List<PuzzleEntry> getCluesByGroup(int group) {
		List<PuzzleEntry> list = new ArrayList<>();

		for (PuzzleEntry clue : clues.values()) {
			// Scans every clue, so the result is in ascending rank order.
			if (clue.getPosition().getIndex() == group)
				list.add(clue);
		}

		return list;
	}

	/**
	 * Groups are keyed by index and reuse each entry's own ClueGroup; an unlocked entry unlocks its
	 * group. Repeated calls add no duplicates because the group stores a set.
	 */
	public void rebuildGroups() {
		for (PuzzleEntry clue : clues.values()) {
			if (!groups.containsKey(clue.getPosition().getIndex())) {
				// The first entry seen for an index supplies the ClueGroup object that all its
				// index-mates are added to.
				groups.put(clue.getPosition().getIndex(), clue.getPosition());
			}

			groups.get(clue.getPosition().getIndex()).addClue(clue);

			if (clue.isUnlocked()) {
				groups.get(clue.getPosition().getIndex()).setUnlocked(true);
			}
		}
	}

	/**
	 * Overwrites the whole save file with one serialized entry per line in UTF-8; I/O errors are
	 * printed and not rethrown, so a failed save leaves no signal for the caller.
	 */
	public void save(Context context) {
		BufferedWriter writer = null;

		try {
			File file = new File(context.getFilesDir(), "grids" + this.language.getSuffix());
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			for (PuzzleEntry entry : clues.values()) {
				writer.write(entry.serialize());
				writer.newLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Solving rank 7 in group 2 unlocks rank 8. If rank 5 is also in group 2, the first clue
	 * of group 3 is revealed.
	 */
	public void onClueSolved(PuzzleEntry entry) {
		int index = entry.getPosition().getIndex() + 1;
		int number = entry.getRank() + 1;
		int twoBefore = entry.getRank() - 2;

		// Nothing is unlocked when the solved clue has the highest rank.
		if (clues.containsKey(number)) {
			clues.get(number).setUnlocked(true);
		}

		if (groups.containsKey(index)) {
			if (clues.containsKey(twoBefore) && clues.get(twoBefore)
					.getPosition().getIndex() == entry.getPosition().getIndex()) {
				// Only reached when a group with the next index exists, so the last group triggers
				// nothing; revealFirst unlocks that group's first entry in insertion order.
				groups.get(index).revealFirst();
			}
		}
	}

	public int countSolved() {
		int count = 0;

		for (PuzzleEntry entry : clues.values()) {
			if (entry.isCompleted()) {
				count++;
			}
		}

		return count;
	}

	public ClueGroup getGroup(int index) {
		return this.groups.get(index);
	}

	public void putClue(PuzzleEntry entry) {
		// Replaces any entry of the same rank; groups are not updated here, so rebuildGroups is
		// needed for the new entry to join its group.
		clues.put(entry.getRank(), entry);
	}

	public int getClueCount() {
		return clues.size();
	}

	public PuzzleEntry getClue(int number) {
		return clues.get(number);
	}

	public int getGroupCount() {
		// Counts distinct group indices found by rebuildGroups.
		return groups.size();
	}


}
