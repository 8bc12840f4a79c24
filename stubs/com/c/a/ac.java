// Stand-in for the HTTP client's URL builder: wraps okhttp3.HttpUrl.Builder.
package com.c.a;

import okhttp3.HttpUrl;

public class ac {

    private final HttpUrl.Builder builder = new HttpUrl.Builder();

    /** Scheme. */
    public ac a(String scheme) {
        builder.scheme(scheme);
        return this;
    }

    /** Host. */
    public ac b(String host) {
        builder.host(host);
        return this;
    }

    /** Adds a path segment. */
    public ac c(String segment) {
        builder.addPathSegment(segment);
        return this;
    }

    /** Builds the URL. */
    public aa b() {
        return new aa(builder.build());
    }
}
