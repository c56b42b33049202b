// Stand-in for the Fabric SDK: a kit that Fabric.with starts (Crashlytics here).
package io.fabric.sdk.android;

/**
 * This class is empty, unlike the real abstract Kit, which declares getVersion and getIdentifier.
 */
public abstract class Kit {
}
