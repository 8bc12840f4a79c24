// Stand-in for the Google analytics event builder: collects category, action, label and value into
// the hit map that a() returns.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {

    private final Map<String, String> hit = new LinkedHashMap<>();

    public n() {
        hit.put("type", "event");
    }

    /** Category. */
    public n a(String category) {
        hit.put("category", category);
        return this;
    }

    /** Action. */
    public n b(String action) {
        hit.put("action", action);
        return this;
    }

    /** Label. */
    public n c(String label) {
        hit.put("label", label);
        return this;
    }

    /** Value. */
    public n a(long value) {
        hit.put("value", Long.toString(value));
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
