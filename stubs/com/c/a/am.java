// Stand-in for the HTTP client's request body: wraps an okhttp3.RequestBody.
package com.c.a;

import java.io.IOException;

import b.f;
import okhttp3.RequestBody;

public class am {

    final RequestBody body;

    am(RequestBody body) {
        this.body = body;
    }

    /** Writes the body into the buffer. */
    public void a(f buffer) throws IOException {
        body.writeTo(buffer.buffer());
    }
}
