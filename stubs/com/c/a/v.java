// Stand-in for the HTTP client's form body builder: wraps okhttp3.FormBody.Builder.
package com.c.a;

import okhttp3.FormBody;

public class v {

    private final FormBody.Builder builder = new FormBody.Builder();

    /** Adds a field. */
    public v a(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** Builds the body. */
    public am a() {
        return new am(builder.build());
    }
}
