/*
 * Shared constants: string keys and names, screen indexes, row kinds, request types and result
 * codes, menu kinds and navigation identifiers. Interface fields are implicitly public static
 * final, so these int and String values are compile-time constants inlined into the classes that
 * use them, and changing one requires rebuilding those classes. Several groups reuse the same
 * numbers, such as 0 for ATTENDANCEFRAGMENT, FIRST_PAGE and FAILURE, so a value alone does not
 * tell which group it belongs to.
 */
package com.app.montessori.interfaces;

public interface ApplicationConfig {

    String FCMTOKEN="FCMTOKEN";
    String USERNAME="username";
    String USERIONFO="USERIONFO";
    String USEID="USEID";
    String PASSWORD="password";
    String MENUSCREENDATA="MENUSCREENDATA";
    String SIDEBARHASHMAP="SIDEBARHASHMAP";
    String USERTYPE="USERTYPE";
    String ROLE_PARENT="Parent";
    String ISSYNCGCMTOKEN="ISSYNCGCMTOKEN";
    String TOKEN="token";
    String GCMTOKEN="GCMTOKEN";
    String SharedPrefName="montessoriSchool";
    String DISPLAYTITLE="DISPLAYTITLE";
    String ISLOGGEDIN="ISLOGGEDIN";
    String ISMULTILOCATIONENABLED="ISMULTILOCATIONENABLED";
    int NOINTERNETCONNECTION=606;
    int SESSIONEXPIRE=401;
     /**
      * Screen indexes run from 0 to 10 with no gaps.
      */
     int ATTENDANCEFRAGMENT=0;
    int NOTICEBOARDFRAGMENT=1;
    int CLASSSCHEDULEFRAGMENT=2;
    int ACTIVITYLOGFRAGMENT=3;
    int WEEKLYLOGFRAGMENT=4;
    int TEACHERSFRAGMENT=5;
    int FEESFRAGMENT=6;
    int CLASSMATESFRAGMENT=7;
    int EVENTSNOTIFICATIONS=8;
    int CUSTOMMESSAGE=9;
    int HOLIDAY=10;
    /**
     * WeeklyLogFragment uses FIRST_PAGE as its header row kind and LANDINGPAGE as its section row
     * kind.
     */
    int FIRST_PAGE=0;
    int PAGES=2;
    int LANDINGPAGE=1;
    int LANDINGPAGESTEP2=2;
    int SUPERVISIOR_TASK=1;
    int TEXTMESSAGE=2;
    int EMAIL=3;
    int ADD=2;
    int DELETE=3;

    int REPLACE=1;
    // success
    int ALTSUCCESS=2;

    float BIG_SCALE = 1.0f;
    float DIFF_SCALE = 0.0f;
    float SMALL_SCALE = 1.0f;


    //define the retrofit request value
    int FAILURE=0;
    int POST=1;
    int GET=2;
    int PUT=4;
    /**
     * SUCCESS and SESSIONEXPIRE match the HTTP status codes for OK and Unauthorized.
     */
    int SUCCESS=200;


    //define the permission type
    int PHONECALL=1;

    //define the id for which page need to ber navigate
    String EVENTSHOLIDAYS="eventAndHolidays";
    String LOGOUTACTION="logout";
    String BUZZBOOKACTIVITY="buzzBook";
    String PROGRAMACTIVITY="programs";
    String NEWSLETTERACTIVITY="newsletter";
    String SETTINGACTIVITY="settings";
    String PHOTOGALLERYACTIVITY="photogallery";
    String MULTILOCATIONACTIVITY="locations";
    String ADDMISSIONACTYIVITY="admission";
    String ALLTEACHERSACTIVITY="teachers";
    String CONTACTUSACTIVITY="contact";
    String DONATEACTIVITY="donation";
    String PROFILEACTIVITY="profile";
    String NOTIFICATIONACTIVITY="pushNotification";
    String MEALCALENDARACTIVITY="mealCalendar";
    String ABOUTACTIVITY="aboutSchool";
    String OURLOCATIONACTIVITY="ourLocation";
    String FEEDBACKACTIVITY="feedback";
    String NEWSLETTER="https://school.example/newsletter/Newsletter_Winter_2016.pdf";
    String playstoreURL="http://play.google.com/store/apps/details?id=";
    /**
     * A Formatter template that takes four %d arguments in positional order; each %% produces one
     * literal percent sign in the formatted result.
     */
    String staticMapUrl="http://maps.google.com/maps/api/staticmap?center=%1$d,%2$d&zoom=16&size=650x200&sensor=false&markers=size:34%%7Ccolor:0x00ACAE%%7Clabel:1%%7C%3$d,%4$d";


    int MENU_PARENT = 1;
    int MENU_COMMUNITY = 2;
    /**
     * 3 equals MENU_PARENT | MENU_COMMUNITY (1 | 2).
     */
    int MENU_BOTH = 3;
    int DATALIMIT=25;

}
