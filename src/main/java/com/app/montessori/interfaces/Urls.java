/*
 * Server path constants. Most entries are relative paths with no leading slash, and those
 * containing %d or %s are Formatter templates that need a number or string filled in. baseUrl and
 * baseImageUrl are built by concatenating constants, so they are compile-time constants as well
 * and change whenever ip changes.
 */
package com.app.montessori.interfaces;

public interface Urls {

    String ip="https://app-server.example/api/";
    /**
     * Ends in a slash, so a relative path appended by concatenation lands under the mobile
     * segment.
     */
    String baseUrl=ip+"mobile/";

    /*
    * base url for the image
     */
    String baseImageUrl=baseUrl+"uploaded-images/";

    String noticeboardDataApi="noticeboard/student/%d";
    String noticeboardDetailsApi="noticeboard/%s";

    //activity log API
    String activityDataApi="activity/%d";

    //API for login
    String signin="signin";
    String signinGenricApp="genericapp/signin";
    String registerGcmToken="device/token";

    String contactData="school/contact";
    String admissionData="admission";

    String allTeachers="classroom/teacher";
    String allTeachersdetail="classroom/%d/teacher";

    /**
     * Unlike most paths this one ends in a slash, as do gallery, getProfile and the two buzzbook
     * classroom and student paths, so anything appended becomes a further segment.
     */
    String feeScheduleData="feeschedule/list/";
    String tutionFeesPayment="tuitionfees/payment/%d";

    String locationList="location/list";
    String locationDetails="location";

    /**
     * Some paths carry a version segment (v1, v1.2) and others none, so the version is chosen per
     * endpoint.
     */
    String event="v1/event";

    String classSchedule="classschedule/student";

    String classmatesdetails="student/%d/classmate";

    String programsData="program/basic";
    String mealCalendarList="meal";
    String mealCalendarLocationWiseList="meal/location/%d";
    String mealCalendarDataDownload="meal/%d/preview";

    String newsLetterData="newsletter";
    String newsLetterLocationWiseList="newsletter/location/%d";
    String newsLetterDataDownload="newsletter/%d/preview";
    String photoAlbumListing="gallery";
    String settingAPI="legal-document";
    String aboutData="about";
    String passwordforgotGenricApp="genericapp/password/forgot";
    String passwordforgot="password/forgot";

    //logout api
    String logout="logout";

    String loggedHome="loggedHome/1";

    String deleteNotification="notification";
    String gallery="gallery/album/";
    //Get Profile
    String getProfile = "v1.2/parent/profile/";

    //buzz book
    String buzzbookClassList="buzzbook";
    String buzzbookClassmateData="buzzbook/classroom/";
    String buzzbookstudentData="buzzbook/student/";

    String eventDetails="event/%d";
    String notifications="notification";
    String setting="setting";

    String generateQrCode="parent/%d/qr_code/generate";

    /**
     * A complete address rather than a relative path, so it does not follow ip and must be edited
     * separately if the server changes.
     */
    String home="https://app-server.example/api/mobile/v1/home";

    String feedbackUrl="feedback";

    String changePassword="password/change";
    String donation="donation";

    String getFeesByChild="tuitionfees/%d";

    String getTeacherByParent="student/%d/teacher";

    String notificationsDetails="v1/notification";

    String notificationCount="notification/count";

    String holidays="holiday";

    String updateCity="account/update-city";

}
