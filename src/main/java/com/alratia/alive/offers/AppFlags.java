/*
 * Single static boolean in this package, false until assigned.
 */
package com.alratia.alive.offers;

/**
 * Global switch read by ZBarScannerActivity.onPause; nothing sets it, so it stays false.
 */
public class AppFlags {
	public static boolean enabled;
}
