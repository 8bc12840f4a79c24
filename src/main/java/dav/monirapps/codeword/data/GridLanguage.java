/*
 * Names the supported grid languages, each tied to its grid and dictionary raw resources and to a
 * suffix used in saved file names and preference keys.
 */
package dav.monirapps.codeword.data;

import dav.monirapps.codeword.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum GridLanguage {
    ENGLISH("_en", R.raw.grids_en, R.raw.dico_en, "English"),
    /**
     * The empty suffix makes French use the file "grids" and the preference key "version", while
     * English uses "grids_en" and "version_en".
     */
    FRENCH("", R.raw.grids_fr, R.raw.dico_fr, "Fran\u00e7ais");
    private static final Map<Locale, GridLanguage> byLocale = new HashMap<>();

    static {
        byLocale.put(Locale.US, ENGLISH);
        byLocale.put(Locale.FRANCE, FRENCH);
    }

    private final String suffix;
    private final int gridsResource,
            dictionaryResource;
    private final String displayName;

    GridLanguage(String suffix, int gridsResource, int dictionaryResource, String displayName) {
        this.suffix = suffix;
        this.gridsResource = gridsResource;
        this.dictionaryResource = dictionaryResource;
        this.displayName = displayName;
    }

    public int getGridsResource() {
        return gridsResource;
    }

    public int getDictionaryResource() {
        return dictionaryResource;
    }

    /**
     * GridStore appends this to "grids" and "version", so changing it points an existing install
     * at different saved data.
     */
    public String getSuffix() {
        return suffix;
    }


}
