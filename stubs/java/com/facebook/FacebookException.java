// Stand-in for the Facebook SDK's error type, handed to FacebookCallback.onError.
// The stand-ins never fail this way (no login screen, no network), so nothing throws it.
package com.facebook;

/**
 * Only a no-argument constructor here; the real class also takes a message.
 */
public class FacebookException extends RuntimeException {
}
