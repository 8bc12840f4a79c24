// Stand-in for the okio buffer of the old HTTP client: wraps an okio.Buffer.
package b;

import okio.Buffer;

public class f {

    private final Buffer buffer = new Buffer();

    public Buffer buffer() {
        return buffer;
    }
}
