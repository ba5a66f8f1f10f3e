// A small stand-in for Answers (com.crashlytics.android.answers.Answers): events go to the log
// instead of a service.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * The analytics kit. Each logged event is written to the Android log under the tag "Answers".
 */
public class Answers extends Kit {

    static final String TAG = "Answers";

    /**
     * The Answers kit that Fabric was started with.
     */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logContentView(ContentViewEvent event) {
        Log.d(TAG, "Logged content view event: " + event);
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "Logged custom event: " + event);
    }

    public void logLogin(LoginEvent event) {
        Log.d(TAG, "Logged login event: " + event);
    }
}
