// Stand-in for the HTTP client's URL: wraps an okhttp3.HttpUrl.
package com.c.a;

import okhttp3.HttpUrl;

public class aa {

    final HttpUrl url;

    aa(HttpUrl url) {
        this.url = url;
    }
}
