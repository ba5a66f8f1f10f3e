package com.app.montessori.models.notificationsData;

import com.app.montessori.models.notification.Notification;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the notification list; the response root maps onto it.
 */
public class NotificationsData implements Serializable {

    @SerializedName("notifications")
    @Expose
    private ArrayList<Notification> notifications = new ArrayList<>();

    public ArrayList<Notification> getNotifications() {
        return notifications;
    }
}
