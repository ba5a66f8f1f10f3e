/*
 * Analytics attribute keys and content names, matched as exact strings, so editing a value changes
 * what gets recorded; being compile-time constants, they are inlined into callers. Several names
 * share one value and cannot be told apart at runtime. CATEGORY, CATEGORY_ADDTOCAL and
 * CATEGORY_LOCATION are all "category", the PROGRAMS and PROGRAM content names are both
 * "Programs", and LOCATION_CONTENTNAME equals LOCATIONCONTENTNAME.
 */
package com.app.montessori.interfaces;

public interface FabricAnalyticsConstants {

    String CATEGORY="category";
    /**
     * Content names mix spaced and underscored forms ("Home Screen", "Users_Login"), so keep each
     * exactly as written when adding or comparing.
     */
    String HOMESCREEN_CONTENTNAME="Home Screen";
    String USERSLOGIN_CONTENTNAME="Users_Login";
    String USERSLOGOUT_CONTENTNAME="Users_Logout";
    String EVENTS_CONTENTNAME="Events";
    String HOLIDAYS_CONTENTNAME="Holidays";
    String PROGRAMS_CONTENTNAME="Programs";
    String PROGRAM_CONTENTNAME="Programs";


    String NOTICEBOARD_CONTENTNAME="Notice Board";
    String CLASSMATES_CONTENTNAME="Classmates";
    String TEACHERS_CONTENTNAME="Teachers";
    String SOCIALMEDIA_CONTENTNAME="Social Media";
    String MEALCALENDAR_CONTENTNAME="Meal Calendar";
    String CONTACT_CONTENTNAME="Contact";
    String ACTIVITYLOG_CONTENTNAME="Activity Log";
    String APPSHARE_CONTENTNAME="App Share";
    String SETTINGS_CONTENTNAME="Settings";
    String NOTIFICATION_CONTENTNAME="Notifications";
    String LOCATION_CONTENTNAME="Locations";
    String NEWSLETTER_CONTENTNAME="Newsletter";
    String DONATE_CONTENTNAME="Donate";
    String ADMISSION_CONTENTNAME="Admission";
    String ADMISSIONNAME="admissionName";
    String PHOTOGALLERY_CONTENTNAME="Photo Gallery";
    String TEACHERSDETAILVIEW="isTeacherDetailViewed";
    String ALLTEACHERSDETAILVIEW="isAllTeachersDetailViewed";
    String CLASSMATEDETAILVIEW="isClassmateDetailViewed";
    String EVENTADDEDTOCALENDAR="isEventAddedToCalendar";
    String HOLIDATADDEDTOCALENDAR="isHolidayAddedToCalendar";
    /**
     * The three content-type values are capitalized words, unlike the camelCase attribute keys
     * around them.
     */
    String CONTENTTYPE_IMAGE="Image";
    String CONTENTTYPE_URL="Url";
    String CONTENTTYPE_TEXT="Text";
    String MEDIATYPE="mediaType";
    String PROGRAMNAME="programName";
    String ALBUMNAME="albumName";
    String MEALNAME="mealName";
    String ADDTOCALENDAR_CONTENTNAME="Added_To_Calendar";
    String CATEGORY_ADDTOCAL="category";
    String CATEGORY_LOCATION="category";
    String LOCATIONNAME="locationName";
    String LOCATIONCONTENTNAME="Locations";
    String BUZZBOOKDETAILVIEW="isBuzzbookDetailViewed";
    String NOTIFICATIONDETAILVIEW="isNotificationDetailViewed";
    String ISDOWNLOADED="isDownloaded";
    String BUZZBOOK_CONTENTNAME="Buzzbook";
    String CHANGEPASSWORD_CONTENTNAME="Change_Password";
    String FORGOTPASSWORD_CONTENTNAME="Forgot Password";

    /**
     * The login, logout and change-password pairs all use the same two keys, "account_id" and
     * "UserName", so these attributes line up across the three groups.
     */
    String ACCOUNTID_LOGIN="account_id";
    String USERNAME_LOGIN="UserName";

    String ACCOUNTID_LOGOUT="account_id";
    String USERNAME_LOGOUT="UserName";

    String ACCOUNTID_CHANGEPWD="account_id";
    String USERNAME_CHANGEPWD="UserName";

    String ABOUT_CONTENTNAME="About";
    String ABOUTNAME="aboutName";
    String ALLTEACHERS_CONTENTNAME="All Teachers";
}
