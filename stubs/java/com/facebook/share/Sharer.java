// Stand-in for the Facebook share SDK's Sharer: only its result type is used (as the share
// callback's result). The stand-in share dialog never shows, so no Result is ever made.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private Result() {
        }
    }
}
