// A small stand-in for Answers (com.crashlytics.android.answers.ContentViewEvent).
package com.crashlytics.android.answers;

/**
 * A screen or item that the user viewed.
 */
public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    private String contentName;
    private String contentType;
    private String contentId;

    /**
     * Keeps the value unchecked, unlike Answers, which validates and truncates attribute values.
     */
    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    @Override
    public String toString() {
        return "contentView{contentName=" + contentName + ", contentType=" + contentType
                + ", contentId=" + contentId + ", customAttributes=" + customAttributes + "}";
    }
}
