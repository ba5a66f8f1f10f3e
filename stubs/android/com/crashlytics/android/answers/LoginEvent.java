// A small stand-in for Answers (com.crashlytics.android.answers.LoginEvent).
package com.crashlytics.android.answers;

/**
 * A sign-in, successful or not.
 */
public class LoginEvent extends AnswersEvent<LoginEvent> {

    private boolean success;

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "login{success=" + success + ", customAttributes=" + customAttributes + "}";
    }
}
