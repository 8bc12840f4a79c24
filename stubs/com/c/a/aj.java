// Stand-in for the HTTP client's request: wraps an okhttp3.Request.
package com.c.a;

import okhttp3.Request;

public class aj {

    final Request request;

    aj(Request request) {
        this.request = request;
    }
}
