// A small stand-in for Answers (com.crashlytics.android.answers.CustomEvent).
package com.crashlytics.android.answers;

/**
 * An event under a name of the app's own.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "custom{eventName=" + eventName + ", customAttributes=" + customAttributes + "}";
    }
}
