/*
 * Holds no state and cannot be instantiated; init is an empty static method, so calling it any
 * number of times changes nothing.
 */
package com.alratia.alive.offers;

/**
 * Called by SplashConnectTask before each connect attempt. No code of the app keeps or reads a
 * network state of its own (AliveApi.isNetworkConnected asks ConnectivityManager directly, and a
 * failed connect is reported through the task's own flag), so there is nothing to reset here.
 */
public class NetworkState {

    private NetworkState() {
    }

    public static void init() {
    }
}
