/*
 * Implementations choose the colour for each position, so every tab can have its own.
 */
package com.alratia.alive.iar.widget;

/**
 * Gives SlidingTabLayout the indicator colour drawn under the tab at a position.
 */
public interface ColorSource {
	int getIndicatorColor(int position);
}
