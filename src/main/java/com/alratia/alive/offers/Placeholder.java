package com.alratia.alive.offers;

/**
 * Declares an empty package-private class with no members.
 */
class Placeholder {
}
