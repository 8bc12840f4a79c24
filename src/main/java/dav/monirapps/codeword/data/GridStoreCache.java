/*
 * Caches one GridStore per language in a static map. The first getGridStore call builds every
 * language's store, each reading its saved or bundled grids and possibly migrating; later calls
 * return the same stores.
 */
package dav.monirapps.codeword.data;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GridStoreCache {
    private static Map<GridLanguage, GridStore> stores = new HashMap<>();

    /**
     * Used only to fill the static map; the constructed instance itself is discarded.
     */
    private GridStoreCache(Context context) {
        for (GridLanguage language : GridLanguage.values()) {
            stores.put(language, new GridStore(context, language));
        }
    }

    public static GridStore getGridStore(Context context, GridLanguage language) {
        if (GridStoreCache.stores.size() == 0)
            new GridStoreCache(context);

        return GridStoreCache.stores.get(language);
    }
}
