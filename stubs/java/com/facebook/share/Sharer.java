// Stand-in for the Facebook share SDK's Sharer: only its result type is used (as the share
// callback's result); the stand-in share dialog makes one with the new post's id.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
