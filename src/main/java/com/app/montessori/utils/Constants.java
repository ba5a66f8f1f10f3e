/*
 * Holds app-wide flags and lookup arrays that list tab keys, notification type names and
 * recurrence types.
 */
package com.app.montessori.utils;

import com.app.montessori.interfaces.ApplicationConfig;

public class Constants implements ApplicationConfig {


    public static final boolean DEBUG = false;
    public static final boolean IS_MENU_LOGIN_AVAILABLE = true;
    /******************************************************
     * The below Fields are the keys related to the Tabs
     *****************************************************/
    public static String[] TabListnames = {"about",
            "programs",
            "upcomingEvents",
            "contact",
            "activityLog",
            "noticeBoard",
            "teachers",
            "tuition", "classmates",
            "ourLocations"};
    /**
     * The empty strings hold places so that each named type keeps a fixed index: 1 is noticeboard,
     * 3 is activity_log, 6 is tuition_fees, 8 is events, 9 is custom and 10 is holiday.
     */
    public static String[] NotificationTypes = {"", "noticeboard",
            "", "activity_log", "",
            "", "tuition_fees", "", "events",
            "custom", "holiday"};
    /******************************************************
     * The below Fields are the recurring types
     *****************************************************/
    public static String[] RECCURING_TYPE = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
}
