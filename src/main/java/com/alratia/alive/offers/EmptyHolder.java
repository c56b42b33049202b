/*
 * Declares an empty class with no members.
 */
package com.alratia.alive.offers;

class EmptyHolder {
}
