package com.alratia.alive.iar.location;

/**
 * Has no members and nothing in this package refers to it.
 */
class LocationPlaceholder {

}
