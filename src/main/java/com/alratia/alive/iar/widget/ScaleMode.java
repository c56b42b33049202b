/*
 * Single-constant enum passed along to ImageLoader's decode and scale calls.
 */
package com.alratia.alive.iar.widget;

/**
 * How ImageLoader fits a bitmap into a target box. FIT keeps the aspect ratio and makes the whole
 * image lie inside the box.
 */
public enum ScaleMode {
	FIT
}
