// A small stand-in for Fabric (io.fabric.sdk.android.Kit): the base of the kits that Fabric starts.
package io.fabric.sdk.android;

/**
 * A kit (Crashlytics, Answers) that Fabric.with registers.
 */
public abstract class Kit {
}
