/*
 * Declares an empty final class with no members, so nothing can extend it.
 */
package com.alratia.alive.offers;

public final class ConstantsHolder {
}
