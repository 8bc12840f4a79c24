/*
 * Lists the purchasable clue packs, each with a string key and a clue count. The static lookup
 * maps each key back to its constant for fromKey, and toString returns the key.
 */
package dav.monirapps.codeword.data;

import java.util.HashMap;
import java.util.Map;

public enum ClueAmount {
    CLUE_12("clue.12", 12),
    CLUE_25("clue.25", 25),
    CLUE_50("clue.50", 50),
    CLUE_100("clue.100", 100);
    private static final Map<String, ClueAmount> lookup = new HashMap<>();

    static {
        for (ClueAmount amt : ClueAmount.values())
            lookup.put(amt.getKey(), amt);
    }

    private final String key;
    private final int value;

    ClueAmount(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public static ClueAmount fromKey(String key) {
        // Returns null for any key not listed above, such as "clue.10".
        return lookup.get(key);
    }

    public String getKey() {
        return this.key;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return key;
    }


}
