/*
 * Implemented by the activity that hosts ShopFragment, which casts it on attach to report failed
 * ad loads.
 */
package com.alratia.alive.iar.camera;

public interface ShopCallback {
    void onAdLoadFailed();
}
