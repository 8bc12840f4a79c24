/*
 * Caches one WordDictionary per language in a static map. The first getDictionary call builds
 * every language's dictionary at once; later calls return cached ones.
 */
package dav.monirapps.codeword.data;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DictionaryCache {
    private static Map<GridLanguage, WordDictionary> dictionaries = new HashMap<>();

    /**
     * Used only for its side effect of filling the static map; the instance is discarded.
     */
    private DictionaryCache(Context context) {
        for (GridLanguage language : GridLanguage.values()) {
            dictionaries.put(language, new WordDictionary(context, language));
        }
    }

    public static WordDictionary getDictionary(Context context, GridLanguage language) {
        // The emptiness check means the context of the first call is the only one used for
        // loading.
        if (DictionaryCache.dictionaries.size() == 0)
            new DictionaryCache(context);

        return DictionaryCache.dictionaries.get(language);
    }
}
