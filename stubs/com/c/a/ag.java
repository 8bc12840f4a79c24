// Stand-in for the HTTP client (old obfuscated OkHttp): hands requests on to okhttp3.OkHttpClient, which
// uses the default ProxySelector (so the http.proxyHost / http.proxyPort system properties apply).
package com.c.a;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ag {

    private final OkHttpClient client = new OkHttpClient();

    /** A call for the request. */
    public Call a(aj request) {
        return new Call(client.newCall(request.request));
    }

    /** One request, ready to run. */
    public static final class Call {

        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /** Executes the call on this thread and returns the HTTP status code. */
        public int a() throws IOException {
            try (Response response = call.execute()) {
                return response.code();
            }
        }
    }
}
