/*
 * Checks words against one language's dictionary, loaded once as a set of hashed long values from
 * the language's raw resource.
 */
package dav.monirapps.codeword.data;

import android.content.Context;

import dav.monirapps.codeword.AppUtils;

import java.util.Set;

public class WordDictionary {
    private Set<Long> words;
    private GridLanguage language;

    WordDictionary(Context context, GridLanguage language) {
        this.language = language;

        words = AppUtils.loadHashedWords(context.getResources().openRawResource(this.language.getDictionaryResource()), 33);
    }

    public boolean containsWord(String word) {
        // Hashes with the same parameter 33 used when loading, which the lookup depends on to
        // match stored values.
        return words.contains(AppUtils.hashWord(word, 33));
    }
}
