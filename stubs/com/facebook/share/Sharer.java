// Stand-in for the Facebook SDK (not served): the result type of a share, the new post's id.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
