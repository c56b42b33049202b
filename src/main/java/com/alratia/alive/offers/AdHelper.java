package com.alratia.alive.offers;

/**
 * Type of FinderActivity.adHelper; the activity declares the field but never sets or uses it.
 */
class AdHelper {
}
