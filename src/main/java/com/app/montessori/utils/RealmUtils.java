/*
 * Collects string constants: one field named key, then one name for each kind of app data, such as
 * contacts, programs, events, fees, galleries and locations. All fields are public, static and not
 * final, so any code can reassign them while the app runs.
 */
package com.app.montessori.utils;

public class RealmUtils {
    /**
     * Its value matches the name of the primary key column in the DatabaseTable schema.
     */
    public static String key = "key";

    /***********************************************************************************************************************
     The below Fields are used for Real Objects and Json with retrieving the data from the Respective Tables Records
     *************************************************************************************************************************/

    public static String contactJson = "contactData";
    public static String aboutJson = "aboutData";
    public static String programJson = "programData";
    public static String admissionJson = "admissionData";
    public static String landingPageJson = "landingPageData";
    public static String EventsJson = "eventsData";
    public static String HolidaysJson = "holidaysData";
    public static String notificationJson = "notificationData";
    public static String feesJson = "feesData";
    public static String photoGalleryJson = "photoGalleryData";
    public static String albumListinJson = "albumListinJson";
    public static String buzzbookJson = "buzzbookJson";
    public static String buzzbookDetailJson = "buzzbookDetailJson";
    public static String locationListJson = "locationListJson";
    public static String locationDetailJson = "locationListJson";
    public static String MealCalendarJson = "MealCalendarJson";
}
