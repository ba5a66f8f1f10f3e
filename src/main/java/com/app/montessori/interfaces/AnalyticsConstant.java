/*
 * Analytics key and event names; each value matches its constant's name except for EVENT_PROGRAM,
 * EVENT_EVENTS_HOLIDAY and EVENT_ACTIVITY_OPEN.
 */
package com.app.montessori.interfaces;

public interface AnalyticsConstant {
    String CONTENT_NAME="CONTENT_NAME";
    String CONTENT_DESCIPTION="CONTENT_DESCIPTION";

    String EVENT_PROGRAM="PROGRAM_EVENT";
    String EVENT_EVENTS_HOLIDAY="EVENTS_HOLIDAY_EVENT";
    String EVENT_SHARE="EVENT_SHARE";
    String EVENT_ACTIVITY_OPEN="ACTIVITY_OPEN";
}
