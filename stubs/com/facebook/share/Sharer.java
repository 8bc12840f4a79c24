// Stand-in for the Facebook sharer: holds the result type of a share.
package com.facebook.share;

public interface Sharer {

    /** The result of a completed share; it carries nothing. */
    final class Result {

        public Result() {
        }
    }
}
