// A small stand-in for Crashlytics (com.crashlytics.android.Crashlytics): a kit that reports
// nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit handed to Fabric.
 */
public class Crashlytics extends Kit {
}
