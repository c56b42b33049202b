/*
 * Declares MenuStub, an empty package-private class with no fields or methods.
 */
package com.alratia.alive.offers;

class MenuStub {
}
