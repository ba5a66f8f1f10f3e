package com.app.montessori.models.notification;

import com.app.montessori.models.academicDetails.AcademicDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One push notification of the notification list. It travels as the "data" extra to the detail
 * screen, so AcademicDetails must stay Serializable too.
 */
public class Notification implements Serializable {

    /**
     * The detail screen requests "v1/notification/" + id, and deletion sends the ids.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * HTML text, rendered in a WebView.
     */
    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("sent_at")
    @Expose
    private String sent_at;

    /**
     * The classroom the notification was sent to; null for a school-wide one.
     */
    @SerializedName("academic_details")
    @Expose
    private AcademicDetails academicDetails;

    /**
     * Read from JSON when present, as in NoticeBoard; the list also sets it once the row is
     * opened.
     */
    @SerializedName("isNew")
    @Expose
    private boolean isNew = false;

    /**
     * Whether the row is ticked for deletion. The server never sends it.
     */
    private boolean isSelected = false;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSent_at() {
        return sent_at;
    }

    public AcademicDetails getAcademicDetails() {
        return academicDetails;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
