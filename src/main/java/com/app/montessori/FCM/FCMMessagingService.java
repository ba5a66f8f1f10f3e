/*
 * Turns Firebase data messages into system notifications. `onMessageReceived` reads the "message"
 * payload as JSON and picks a branch by its "type". It then asks `getActivityIntent` to build the
 * screen intent from the "details" JSON, and `displayNotification` posts the notification with a
 * fresh id. A payload with no type, or any exception while parsing or building the intent, still
 * shows a generic app-name notification that opens `Splashscreen`. `getIcon` supplies the large
 * icon, and the static `notificationManager` is refreshed on every `displayNotification` call.
 */
package com.app.montessori.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.app.montessori.R;
import com.app.montessori.activities.EventsAndHolidaysActivity;
import com.app.montessori.activities.EventsDetailActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.NoticeBoardDeatilActivity;
import com.app.montessori.activities.NotificationDetailsActvity;
import com.app.montessori.activities.Splashscreen;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.utils.Constants;
import com.app.montessori.utils.Loggers;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Shared by every notification posted through `displayNotification`; on Android O and later,
     * all of them land in this single channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "35465454525";
    public static CharSequence channelName = "notificationChanelName";
    public static int importance = NotificationManager.IMPORTANCE_DEFAULT;
    /**
     * Overwritten on each `displayNotification` call; it holds no state that is needed between
     * calls.
     */
    public static NotificationManager notificationManager;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Loggers.D(TAG, "NotificationData: " + remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null) {
            Loggers.D(TAG, "From: " + remoteMessage.getData().get("message"));
        }


        if (remoteMessage.getData() != null) {
            // `data` holds the JSON text that picks the notification type; `detailsData` is parsed
            // only inside the branches, and a malformed value in either lands in the catch below.
            String data = remoteMessage.getData().get("message");
            String detailsData = remoteMessage.getData().get("details");

            try {
                JSONObject obj = new JSONObject(data);
                if (obj.has("type")) {

                    // The type is matched case-insensitively here, but `getActivityIntent` is
                    // handed the array element itself, not the received string, because that
                    // method compares by reference.
                    if (obj.getString("type").equalsIgnoreCase(Constants.NotificationTypes[ApplicationConfig.ACTIVITYLOGFRAGMENT])) {
                        displayNotification(this, obj.getString("body"), obj.getString("title"), getActivityIntent(new JSONObject(detailsData), Constants.NotificationTypes[ApplicationConfig.ACTIVITYLOGFRAGMENT]));
                    } else if (obj.getString("type").equalsIgnoreCase(Constants.NotificationTypes[ApplicationConfig.FEESFRAGMENT])) {

                    } else if (obj.getString("type").equalsIgnoreCase(Constants.NotificationTypes[ApplicationConfig.NOTICEBOARDFRAGMENT])) {
                        displayNotification(this, obj.getString("body"), obj.getString("title"), getActivityIntent(new JSONObject(detailsData), Constants.NotificationTypes[ApplicationConfig.NOTICEBOARDFRAGMENT]));
                    } else if (obj.getString("type").equalsIgnoreCase(Constants.NotificationTypes[ApplicationConfig.EVENTSNOTIFICATIONS])) {
                        displayNotification(this, obj.getString("body"), obj.getString("title"), getActivityIntent(new JSONObject(detailsData), Constants.NotificationTypes[ApplicationConfig.EVENTSNOTIFICATIONS]));
                    } else if (obj.getString("type").equalsIgnoreCase(Constants.NotificationTypes[ApplicationConfig.HOLIDAY])) {
                        displayNotification(this, obj.getString("body"), obj.getString("title"), getActivityIntent(new JSONObject(detailsData), Constants.NotificationTypes[ApplicationConfig.HOLIDAY]));
                    } else if (obj.getString("type").equalsIgnoreCase(Constants.NotificationTypes[ApplicationConfig.CUSTOMMESSAGE])) {
                        displayNotification(this, obj.getString("body"), obj.getString("title"), getActivityIntent(new JSONObject(detailsData), Constants.NotificationTypes[ApplicationConfig.CUSTOMMESSAGE]));
                    } else
                        displayNotification(this, obj.getString("body"), obj.getString("title"), getActivityIntent(new JSONObject(detailsData), ""));
                } else {
                    // A message without "type" shows the app name as both title and body and opens
                    // the splash screen.
                    displayNotification(this, getString(R.string.app_name), getString(R.string.app_name), new Intent(this, Splashscreen.class));
                }
            } catch (Exception ex) {
                // Catches JSON errors, missing keys and number-parsing failures from
                // `getActivityIntent`, so a bad payload still produces a generic notification
                // instead of being dropped.
                Loggers.D("Action log - Appdev -", "PushListenerService - " + ex.getMessage() + " " + data);
                displayNotification(this, getString(R.string.app_name), getString(R.string.app_name), new Intent(this, Splashscreen.class));
            }
        } else {
            displayNotification(this, getString(R.string.app_name), getString(R.string.app_name), new Intent(this, Splashscreen.class));
        }
    }

    public static void displayNotification(
            Context context, String message, String title, Intent notificationIntent) {
        notificationIntent.putExtra("track", 0);
        // The cast keeps only the low 32 bits of the clock, so the id can be negative. The same id
        // serves as the PendingIntent request code and the notification id, so each post gets its
        // own entry, and `FLAG_UPDATE_CURRENT` does not overwrite an earlier notification's
        // extras. Two posts within the same millisecond share an id, and the second replaces the
        // first.
        int notificationId = (int) System.currentTimeMillis();

        PendingIntent appIntent = PendingIntent.getActivity(
                context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel with an existing id does not add a
        // second channel, so repeating this on every notification keeps one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
        }

        // The large icon is chosen from the "NotificationTypes" extra that `getActivityIntent`
        // adds. Splash-screen fallback intents built in `onMessageReceived` lack that extra, so
        // `getIcon` gets null and takes its final return.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notifications_push)
                        .setContentTitle(title)
                        .setChannelId(NOTIFICATION_CHANNEL_ID)
                        .setLargeIcon(getIcon(context, notificationIntent.getStringExtra("NotificationTypes")))
                        .setContentText(message)
                        .setColor(ContextCompat.getColor(context, R.color.white))
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message)
                                .setBigContentTitle(title))
                        .setContentIntent(appIntent);
        notificationManager.notify(notificationId, mBuilder.build());

    }

    /**
     * Branches are chosen with `==`, that is, by reference, so only the exact array element passed
     * from `onMessageReceived` selects a branch; any other string keeps the `Splashscreen`
     * default. A missing key throws `JSONException`, and a non-numeric id throws
     * `NumberFormatException`; both propagate to the caller's catch.
     */
    public Intent getActivityIntent(JSONObject details, String notificationType) throws JSONException {
        Intent intent = new Intent(this, Splashscreen.class);
        if (notificationType == Constants.NotificationTypes[ApplicationConfig.ACTIVITYLOGFRAGMENT]) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("student_id", details.getString("student_id"));
        }
        else if (notificationType == Constants.NotificationTypes[ApplicationConfig.FEESFRAGMENT]) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("student_id", details.getString("student_id"));
        }
        else if (notificationType == Constants.NotificationTypes[ApplicationConfig.NOTICEBOARDFRAGMENT]) {
            intent = new Intent(this, NoticeBoardDeatilActivity.class);
            intent.putExtra("notice_board_id", details.getString("notice_board_id"));
        } else if (notificationType == Constants.NotificationTypes[ApplicationConfig.EVENTSNOTIFICATIONS]) {
            intent = new Intent(this, EventsDetailActivity.class);
            intent.putExtra("event_id", Integer.parseInt(details.getString("event_id")));

        } else if (notificationType == Constants.NotificationTypes[ApplicationConfig.HOLIDAY]) {
            intent = new Intent(this, EventsAndHolidaysActivity.class);
            intent.putExtra("hoildayId", Integer.parseInt(details.getString("hoildayId")));
            // Opens the holidays screen on its third tab (index 2).
            intent.putExtra("tabPosition", 2);

        } else if (notificationType == Constants.NotificationTypes[ApplicationConfig.CUSTOMMESSAGE]) {
            intent = new Intent(this, NotificationDetailsActvity.class);
            intent.putExtra("notification_id", details.getString("notification_id"));
            // The broadcast is sent while the intent is being built, before the notification is
            // shown or tapped.
            MainActivity.callNotificationBroadCast(this);

        }
        // Added to every intent, the `Splashscreen` default included, so the opened screen can
        // tell it was launched from a notification.
        intent.putExtra("isFromNotification", true);
        intent.putExtra("NotificationTypes", notificationType);
        // `NEW_TASK` is needed because the intent is started outside an activity, and `CLEAR_TASK`
        // discards whatever task stack was already open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    /**
     * Like `getActivityIntent`, this matches by reference. Every branch, and the final return,
     * decodes the same launcher icon, so the type currently has no effect on the bitmap.
     */
    public static Bitmap getIcon(Context context, String notificationType) {
        if (notificationType == Constants.NotificationTypes[ApplicationConfig.ACTIVITYLOGFRAGMENT]) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        } else if (notificationType == Constants.NotificationTypes[ApplicationConfig.NOTICEBOARDFRAGMENT]) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        } else if (notificationType == Constants.NotificationTypes[ApplicationConfig.EVENTSNOTIFICATIONS]) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        } else if (notificationType == Constants.NotificationTypes[ApplicationConfig.CUSTOMMESSAGE]) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        }
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

    }


    /**
     * Uses fixed request code 0 and notification id 0, so each call replaces the previous
     * notification. `FLAG_ONE_SHOT` lets its PendingIntent fire only once.
     */
    void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, Splashscreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // An empty title falls back to the app name; a null title throws a `NullPointerException`
        // here.
        if (title.length() == 0) {
            title = getString(R.string.app_name);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
