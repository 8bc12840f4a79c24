package dav.monirapps.codeword;

import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.GridStore;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app keeps its settings, dictionaries and grid stores in statics; each test starts them anew.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetApp() throws Exception {
        Field instance = AppSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        clearStatic(Class.forName("dav.monirapps.codeword.data.DictionaryCache"), "dictionaries");
        clearStatic(Class.forName("dav.monirapps.codeword.data.GridStoreCache"), "stores");
    }

    /** What a win does to the store. */
    public static void solve(GridStore store, int rank) {
        store.getClue(rank).setCompleted(true);
        store.onClueSolved(store.getClue(rank));
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }
}
