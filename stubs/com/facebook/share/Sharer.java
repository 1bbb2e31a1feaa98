// Stand-in for the Facebook SDK (not served): the result type of a share.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private Result() {
        }
    }
}
