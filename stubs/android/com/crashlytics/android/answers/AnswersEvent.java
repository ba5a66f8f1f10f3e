// A small stand-in for Answers (com.crashlytics.android.answers.AnswersEvent): the custom
// attributes that every event carries.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the events; each put method returns the event itself so calls can be chained.
 */
public abstract class AnswersEvent<T extends AnswersEvent> {

    final Map<String, Object> customAttributes = new LinkedHashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return (T) this;
    }
}
